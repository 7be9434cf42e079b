package com.obverio.aio6.v6.ui.fragment.casino

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.casino.home.HomeGameAdapter
import app.casino.lobby.LobbyAdapter
import app.casino.lobby.OnCategoryClickListener
import app.ui.casino.inject.CasinoFragmentBase
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.casino.CasinoViewModel
import com.game6.`in`.r1.R

/**
 * The casino (slots) lobby (casinoFragment): the lobbies in a row, the one named by the "lobbyId" argument
 * chosen first, and the chosen lobby's coming activities and games (HomeGameAdapter) in a grid; a tapped game opens
 * (logged out, the login screen).
 */
class CasinoFragment : CasinoFragmentBase(), OnCategoryClickListener {

    private val gameAdapter by lazy { HomeGameAdapter(mainViewModel, viewModel) }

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
        viewModel.selectLobby(gameKind)
        viewModel.fetchGames()
    }

    override fun onCategorySelected(category: String) = viewModel.selectLobby(category)
}
