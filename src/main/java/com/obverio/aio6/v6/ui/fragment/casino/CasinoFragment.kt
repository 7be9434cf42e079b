package com.obverio.aio6.v6.ui.fragment.casino

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.casino.game.adapter.CasinoGameAdapter
import app.casino.home.HomeGameAdapter
import app.home.category.CasinoAdapter
import app.casino.lobby.LobbyAdapter
import app.casino.lobby.OnCategoryClickListener
import app.ui.casino.inject.CasinoFragmentBase
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import bbin.mobile.viewmodel.casino.CasinoViewModel
import com.game6.`in`.r1.R

/**
 * The casino (slots) lobby (casinoFragment): the lobbies in a row, the one named by the "lobbyId" argument
 * chosen first, and the chosen lobby's coming activities and games (HomeGameAdapter) in a grid, a tapped game opens
 * (logged out, the login screen); above them the carousel's games, below them the tenant's casino categories with
 * their games, which open for a member.
 */
class CasinoFragment : CasinoFragmentBase(), OnCategoryClickListener {

    private val gameAdapter by lazy { HomeGameAdapter(mainViewModel, viewModel) }
    private val carouselAdapter by lazy { CasinoGameAdapter(mainViewModel) }

    override fun getLayoutId(): Int = R.layout.fragment_casino

    override fun getViewModelClass(): Class<CasinoViewModel> = CasinoViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gameKind = arguments?.getString("lobbyId").orEmpty()
        setToolBarConfig(ToolBarConfig(mainViewModel.getGameName(gameKind), ToolBarType.ONLY_BACK))

        binding.rvLobby.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvGame.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvGame.adapter = gameAdapter

        viewModel.lobbies.observe(viewLifecycleOwner) { lobbies ->
            binding.rvLobby.adapter = LobbyAdapter(lobbies, mainViewModel, gameKind).apply {
                setItemClickListener(this@CasinoFragment)
            }
        }
        viewModel.items.observe(viewLifecycleOwner) { gameAdapter.submitList(it) }
        binding.rvCarousel.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvCarousel.adapter = carouselAdapter
        viewModel.carousel.observe(viewLifecycleOwner) { carouselAdapter.setRecommendations(it) }
        viewModel.categories.observe(viewLifecycleOwner) { showCategories(it) }
        viewModel.selectLobby(gameKind)
        viewModel.fetchGames()
    }

    override fun onCategorySelected(category: String) = viewModel.selectLobby(category)

    /** Each casino category under its name, its games in a grid (CasinoAdapter). */
    private fun showCategories(categories: Map<String, List<CasinoCategoryEntity>>) {
        binding.llCategories.removeAllViews()
        categories.forEach { (name, games) ->
            binding.llCategories.addView(TextView(requireContext()).apply { text = name })
            binding.llCategories.addView(RecyclerView(requireContext()).apply {
                layoutManager = GridLayoutManager(requireContext(), 3)
                adapter = CasinoAdapter(mainViewModel).apply { setItems(games) }
            })
        }
    }
}
