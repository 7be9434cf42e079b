package activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.di.core.presentation.game.dice.fishprawncrab.AnimationViewModel
import app.di.core.presentation.game.dice.fishprawncrab.PokerViewModel
import app.di.core.ui.game.fantan.poker.FantanPokerViewModel
import app.di.game.client.core.viewmodel.video.TableView
import app.di.mvvm.base.view.ViewComponent
import app.di.presentation.game.poker.viewmodel.fishprawncrab.FishprawncrabViewModel
import app.game.BettingConfig
import app.game3.GameType
import app.table.AppSettings
import app.table.BetRepository
import app.table.TableInfo2
import brinevo.mvvm.game.bet.InsuranceBet
import brinevo.mvvm.game.bet_sedie.BetView
import com.rd7.xbb_game.R
import core.app.ui.game.live.table.pokersicbo.SediePokerViewModel
import core.app.ui.game.live.table.pokersicbo.SicboPokerViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import util.MoneyFormatter
import xbb.core.game.ui.common.viewmodel.roulette.RouletteViewModel

/**
 * The live table screen the hall opens with the extras "TableID", "TableType" (game type code) and
 * "SiteType" (the hall group). It shows the table of the hall's game connection (BetRepository): the
 * balance, the game type's own views (gameViewLayouts: video, and the cards, dice, discs, pieces or wheel of
 * the round), the bet areas and the insurance offer bound to the table; a bet the server refuses is told in a
 * toast.
 */
class XBBActivity : AppCompatActivity() {

    companion object {
        /** The table backgrounds the game banner shows (main, sub, loading). */
        val gameBackground: BehaviorSubject<Drawable> = BehaviorSubject.create()
        val gameBackgroundSub: BehaviorSubject<Drawable> = BehaviorSubject.create()
        val gameBackgroundLoading: BehaviorSubject<Drawable> = BehaviorSubject.create()

        private var overlay: View? = null

        /** The view laid over the table while a bet dialog is open, when a table screen is shown. */
        fun getOverlayView(): View? = overlay
    }

    val tableId: Int get() = intent.getIntExtra("TableID", 0)
    val tableType: Int get() = intent.getIntExtra("TableType", 0)

    private val bag = CompositeDisposable()
    private lateinit var betView: BetView
    private lateinit var insuranceBet: InsuranceBet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xbb_table_baccarat)
        betView = findViewById(R.id.betView)
        insuranceBet = findViewById(R.id.insuranceBet)
        val balance = findViewById<TextView>(R.id.table_balance)
        val gameViews = findViewById<LinearLayout>(R.id.gameViews)
        GameType.fromCode(tableType.toString())?.let { type ->
            gameViewLayouts(type).forEach { layoutInflater.inflate(it, gameViews, true) }
        }

        AppSettings.holder.getTableStats().observeScale()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { balance.text = MoneyFormatter.format(it) }
            .addTo(bag)

        BetRepository.instance.uiReady.filter { it }.take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                val table = BetRepository.instance.tables()[tableId]
                if (table == null) finish() else showTable(table)
            }.addTo(bag)
    }

    private fun showTable(table: TableInfo2) {
        BettingConfig.instance.currentTable.onNext(table)
        betView.viewModel.updateTable(table)
        insuranceBet.viewModel.updateTable(table)
        bindTableViews(findViewById(R.id.gameViews), table)
        table.betStatus().errors()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { Toast.makeText(this, getString(R.string.table_bet_refused, it), Toast.LENGTH_SHORT).show() }
            .addTo(bag)
    }

    /**
     * The views of each game type, by the game's views in the tree: the live video (the dragon tiger and
     * three face players hold the round's cards), and for the blockchain tables (the "BC" views) the
     * round's dice, discs, pieces or wheel; fish-prawn-crab tables show the last dice faces.
     */
    private fun gameViewLayouts(type: GameType): List<Int> = when (type) {
        GameType.DragonTiger, GameType.BlockchainDragonTiger -> listOf(R.layout.view_dragon_tiger_video)
        GameType.ThreeFace, GameType.BlockchainThreeFace -> listOf(R.layout.view_three_face_video)
        GameType.Sicbo -> listOf(R.layout.view_sicbo_video)
        GameType.BlockchainSicbo -> listOf(R.layout.view_sicbo_video, R.layout.view_bc_sicbo_poker_animation)
        GameType.Roulette -> listOf(R.layout.view_roulette_video)
        GameType.BlockchainRoulette -> listOf(R.layout.view_roulette_video, R.layout.view_bc_roulette_poker_spine)
        GameType.Sedie -> listOf(R.layout.view_sedie_video)
        GameType.BlockchainSedie -> listOf(R.layout.view_sedie_video, R.layout.view_bc_sedie_poker_animation)
        GameType.Fantan -> listOf(R.layout.view_fantan_video)
        GameType.BlockChainFantan -> listOf(R.layout.view_fantan_video, R.layout.view_bc_fantan_poker_animation)
        GameType.FishPrawnCrab, GameType.ThaiFishPrawnCrab ->
            listOf(R.layout.view_fish_prawn_crab_video, R.layout.view_poker_fishprawncrab)
        GameType.BlockChainFishPrawnCrab -> listOf(R.layout.view_fish_prawn_crab_video,
            R.layout.view_bc_fishprawncrab_poker, R.layout.view_bc_fishprawncrab_poker_animation)
        GameType.BlockChainThaiFishPrawnCrab -> listOf(R.layout.view_fish_prawn_crab_video,
            R.layout.view_bc_thai_fishprawncrab_poker, R.layout.view_bc_thai_fishprawncrab_poker_animation)
        else -> emptyList()
    }

    /** Gives the table to each game view (a ViewComponent) under [root]. */
    private fun bindTableViews(root: ViewGroup, table: TableInfo2) {
        for (i in 0 until root.childCount) {
            val view = root.getChildAt(i)
            if (view is ViewComponent) {
                when (val model = view.viewModel) {
                    is TableView -> model.updateTable(table)
                    is RouletteViewModel -> model.updateTable(table)
                    is SicboPokerViewModel -> model.updateTable(table)
                    is SediePokerViewModel -> model.updateTable(table)
                    is FantanPokerViewModel -> model.updateTable(table)
                    is PokerViewModel -> model.updateTable(table)
                    is AnimationViewModel -> model.updateTable(table)
                    is FishprawncrabViewModel -> model.updateTable(table)
                }
            }
        }
    }

    override fun onDestroy() {
        bag.clear()
        val gameViews = findViewById<ViewGroup>(R.id.gameViews)
        for (i in 0 until gameViews.childCount) (gameViews.getChildAt(i) as? ViewComponent)?.onDestroy()
        betView.onDestroy()
        insuranceBet.onDestroy()
        super.onDestroy()
    }
}
