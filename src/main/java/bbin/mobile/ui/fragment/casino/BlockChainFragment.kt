/*
 * Lists every blockchain table as one row and opens that table's game when the row is tapped. The
 * view model loads the tables with the all-types label, and the first entry of the observed list
 * feeds the adapter. The adapter flattens each game into one row per table. A tap stores the table
 * as the activity's passed data before the game is launched.
 */
package bbin.mobile.ui.fragment.casino

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TableItemBinding
import bbin.mobile.data.api.lobby.BlockChainResponse
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.ui.activity.BaseMainActivity
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.casino.BlockChainViewModel
import com.game6.`in`.r1.R

/**
 * The blockchain tables entry (blockChainFragment): the tables of the blockchain games (BlockChainArea), all types
 * first; a table opens its game (kind 75) at that table.
 */
class BlockChainFragment : Fragment() {

    /**
     * Uses the activity's default factory instead of this fragment's.
     */
    private val viewModel: BlockChainViewModel by lazy {
        ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory).get(BlockChainViewModel::class.java)
    }

    /**
     * Scoped to the activity, so this is the activity's own main view model.
     */
    private val mainViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }

    private val adapter = TableAdapter { game, table -> openTable(game, table) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_block_chain, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.setToolBarConfig(ToolBarConfig(getString(R.string.block_chain_title), ToolBarType.BACK))
        view.findViewById<RecyclerView>(R.id.rvBlockChainTables).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BlockChainFragment.adapter
        }
        // Only the first entry's games are shown; an empty list or a missing entity clears the
        // rows.
        viewModel.blockChains.observe(viewLifecycleOwner) { list ->
            adapter.setGames(list.firstOrNull()?.entity?.games.orEmpty())
        }
        viewModel.loadBlockChains(getString(R.string.block_chain_all))
    }

    /**
     * Opens the table's game (kind 75) at the table, which the main activity takes as the game's passed data: the
     * live hall (open method "3", NaviResolver) opens at the table (XbbLiveFragment), another method the game's link.
     */
    private fun openTable(game: BlockChainResponse.Game, table: BlockChainResponse.Table) {
        (activity as BaseMainActivity).setDataPassed(table)
        // Kind 75 goes through the navigation launcher only when the main view model counts it as
        // a third-party game; every other case opens the game by kind and type, with an empty
        // third argument.
        if (game.gameKind == "75" && mainViewModel.isThirdPartyGame(game.gameKind)) mainViewModel.launchGameWithNavi(game.gameKind)
        else mainViewModel.openGame(game.gameKind, game.gameType, "", null, game.gameName)
    }

    class TableAdapter(private val onClick: (BlockChainResponse.Game, BlockChainResponse.Table) -> Unit) :
        RecyclerView.Adapter<TableAdapter.Holder>() {

        private var rows: List<Pair<BlockChainResponse.Game, BlockChainResponse.Table>> = emptyList()

        fun setGames(games: List<BlockChainResponse.Game>) {
            // One row per table: a game with tables A and B gives the rows (game, A) and (game,
            // B), and a game with no table list adds none.
            rows = games.flatMap { game -> game.tableList.orEmpty().map { game to it } }
            // The whole list is redrawn, since both the count and the order of rows can change.
            notifyDataSetChanged()
        }

        class Holder(val binding: TableItemBinding) : RecyclerView.ViewHolder(binding.getRoot())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
            TableItemBinding(
                DataBindingUtil.getDefaultComponent(),
                LayoutInflater.from(parent.context).inflate(R.layout.item_block_chain_table, parent, false)
            )
        )

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val (game, table) = rows[position]
            // The row shows the game name and the table name, separated by a space.
            holder.binding.tvTable.text = "${game.gameName} ${table.name}"
            // The listener is set again on each bind, so a reused holder opens the table of its
            // current row.
            holder.binding.clTable.setOnClickListener { onClick(game, table) }
        }
    }
}
