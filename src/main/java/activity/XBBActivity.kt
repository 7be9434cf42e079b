package activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import app.di.mvvm.base.view.ViewComponent
import app.game3.GameType
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.game.BettingConfig
import app.di.ui.mobile.core.state.HallUiState
import app.di.core.ui.base.TableManager
import app.table.AppSettings
import app.table.BetRepository
import app.table.TableInfo2
import app.roulette.statistics.CaseController
import app.selection.TableSelection
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.game.table.GameTableViewModel
import hall.banner.GameBannerAdapter
import hall.banner.TableItem
import brinevo.mvvm.game.bet.InsuranceBet
import brinevo.mvvm.game.calreDorChange.CalreDorChangeRV
import brinevo.mvvm.game.circleMenu.XbbCircleMenuLayout
import brinevo.mvvm.game.bet_sedie.BetView
import bbin.mobile.xbb.application.mvvm.views.setting.SettingLimitView
import bbin.mobile.xbb.application.mvvm.views.setting.SettingSystemView
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import util.MoneyFormatter

/**
 * The live table screen the hall opens with the extras "TableID", "TableType" (game type code) and
 * "SiteType" (the hall group). It shows the table of the hall's game connection (BetRepository): the
 * balance, the game type's own views (gameViewLayouts: video, and the cards, dice, discs, pieces or wheel of
 * the round), the bet areas and the insurance offer bound to the table; a bet the server refuses is told in a
 * toast. The side menu's chip opens the chip selector, whose chip tapped is the one the bet areas take. The
 * settings button opens the table settings (system settings with the chips to bet with, and the table's bet
 * limits); closing them saves the chips chosen to the game server. The table pager lists the game's
 * tables by group (site); a tap on one shows it.
 */
class XBBActivity : AppCompatActivity() {

    companion object {
        /** The table backgrounds the game banner shows (main, sub, loading). */
        val gameBackground: BehaviorSubject<Drawable> = BehaviorSubject.create()
        val gameBackgroundSub: BehaviorSubject<Drawable> = BehaviorSubject.create()
        val gameBackgroundLoading: BehaviorSubject<Drawable> = BehaviorSubject.create()

        private var overlay: View? = null

        private val BACCARAT_GAMES = listOf(GameType.Baccarat, GameType.BlockchainBaccarat, GameType.InsuranceBaccarat, GameType.BcInsuranceBaccarat)
        private val THREE_FACE_GAMES = listOf(GameType.ThreeFace, GameType.BlockchainThreeFace)

        /** The view laid over the table while a bet dialog is open, when a table screen is shown. */
        fun getOverlayView(): View? = overlay
    }

    val tableId: Int get() = intent.getIntExtra("TableID", 0)
    val tableType: Int get() = intent.getIntExtra("TableType", 0)

    private val bag = CompositeDisposable()
    private val tableBag = CompositeDisposable()
    /** The table on show as the bet case that bets by name go to. */
    val caseController = CaseController()
    private lateinit var betView: BetView
    private lateinit var insuranceBet: InsuranceBet
    private lateinit var settingPanel: View
    private lateinit var settingSystem: SettingSystemView
    private lateinit var settingLimit: SettingLimitView
    private lateinit var chipSelect: XbbCircleMenuLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the table the screen is opened for is the player's table from the start: views read it as they inflate
        BetRepository.instance.tables()[tableId]?.let { HallUiState.instance.currentTable.onNext(it) }
        setContentView(R.layout.xbb_table_baccarat)
        betView = findViewById(R.id.betView)
        insuranceBet = findViewById(R.id.insuranceBet)
        val balance = findViewById<TextView>(R.id.table_balance)
        settingPanel = findViewById(R.id.table_setting_panel)
        settingSystem = findViewById(R.id.settingSystem)
        settingLimit = findViewById(R.id.settingLimit)
        findViewById<View>(R.id.table_setting_btn).setOnClickListener { toggleSettings() }
        // the chip selector shows while the chip menu is open (the side menu's chip opens it, a chip chosen closes it)
        chipSelect = findViewById(R.id.newChipSelect)
        BettingConfig.instance.showChipMenu
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { if (it) chipSelect.showMenu() else chipSelect.hideMenu() }
            .addTo(bag)
        // the game type's own views join the views that follow the table
        val tableViews = findViewById<ViewGroup>(R.id.tableViews)
        val tableVideo = findViewById<ViewGroup>(R.id.tableVideo)
        GameType.fromCode(tableType.toString())?.let { type ->
            gameViewLayouts(type).forEach { layoutInflater.inflate(it, if (it == R.layout.view_roulette_video) tableVideo else tableViews, true) }
        }

        AppSettings.holder.getTableStats().observeScale()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { balance.text = MoneyFormatter.format(it) }
            .addTo(bag)

        // the quick table change: the button lists the tables of the game on show; the one chosen is shown
        val quickChange = findViewById<CalreDorChangeRV>(R.id.quickChange)
        findViewById<View>(R.id.quickChangeButton).setOnClickListener {
            quickChange.showTables()
            quickChange.isVisible = true
        }
        BettingConfig.GameSession.instance().tableSelection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { (_, id) ->
                quickChange.isVisible = false
                BetRepository.instance.tables()[id as Int]?.let { showTable(it) }
            }.addTo(bag)
        // the table pager: a page per group (site) of the game's tables; the table tapped is shown
        val tableModel = GameTableViewModel(this)
        val tablePager = findViewById<ViewPager>(R.id.tablePager)
        tableModel.tableInfoSubject.observeOn(AndroidSchedulers.mainThread()).subscribeBy { tablePager.adapter = it }.addTo(bag)
        tableModel.siteSelectSubject.observeOn(AndroidSchedulers.mainThread()).subscribeBy { tablePager.currentItem = it }.addTo(bag)
        BettingConfig.GameSession.instance.changeTable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { (_, id) ->
                BetRepository.instance.tables()[id]?.let { showTable(it) }
                tableModel.tableIdSubject.onNext(id)
            }.addTo(bag)

        BetRepository.instance.uiReady.filter { it }.take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                val table = BetRepository.instance.tables()[tableId]
                if (table == null) finish() else showTable(table)
            }.addTo(bag)
    }

    private fun showTable(table: TableInfo2) {
        BettingConfig.instance.currentTable.onNext(table)
        HallUiState.instance.currentTable.onNext(table)
        TableManager.instance.selectedTable().onNext(table)
        caseController.emitCase(table)
        betView.viewModel.updateTable(table)
        insuranceBet.viewModel.updateTable(table)
        // the views that follow the table (statistic, road map, gesture hint); each game shows its own
        findViewById<View>(R.id.baccaratStatistic).isVisible = table.gameType in BACCARAT_GAMES
        findViewById<View>(R.id.threefaceRoadMap).isVisible = table.gameType in THREE_FACE_GAMES
        tableViews().forEach { it.viewModel.updateTable(table) }
        // the game banner, a background per table: the tables of the chosen table's game show the screen's own
        // background while the table loads
        TableSelection.instance().tableUseCase.onNext(table)
        val banner = findViewById<RecyclerView>(R.id.gameBanner)
        banner.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        banner.adapter = GameBannerAdapter(ArrayList(BetRepository.instance.tables().values.map { TableItem(it) }), this, table.gameType)
        window.decorView.background?.let { gameBackgroundLoading.onNext(it) }
        settingLimit.viewModel.bind(table)
        tableBag.clear()
        table.betStatus().errors()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { Toast.makeText(this, getString(R.string.table_bet_refused, it), Toast.LENGTH_SHORT).show() }
            .addTo(tableBag)
    }

    /**
     * The views of each game type, by the game's views in the tree: the live video (the roulette video in a
     * ConstraintLayout of its own, as it floats by its layout params; the dragon tiger and
     * three face players hold the round's cards; sedie tables add their countdown), and for the blockchain
     * tables (the "BC" views) the round's dice, discs, pieces or wheel and the round's verification panel (its
     * hash, seed and the encryption verifying computes); fish-prawn-crab tables show the last dice faces;
     * blockchain baccarat tables show the cards the shoe discards.
     */
    private fun gameViewLayouts(type: GameType): List<Int> = when (type) {
        GameType.BlockchainBaccarat, GameType.BcInsuranceBaccarat -> listOf(R.layout.view_block_chain_discard_poker)
        GameType.DragonTiger, GameType.BlockchainDragonTiger -> listOf(R.layout.view_dragon_tiger_video)
        GameType.ThreeFace, GameType.BlockchainThreeFace -> listOf(R.layout.view_three_face_video)
        GameType.Sicbo -> listOf(R.layout.view_sicbo_video)
        GameType.BlockchainSicbo -> listOf(R.layout.view_sicbo_video, R.layout.view_bc_sicbo_poker_animation, R.layout.sicbo_block_chain_verification)
        GameType.Roulette -> listOf(R.layout.view_roulette_video)
        GameType.BlockchainRoulette -> listOf(R.layout.view_roulette_video, R.layout.view_bc_roulette_poker_spine, R.layout.view_roulette_block_chain_verification)
        GameType.Sedie -> listOf(R.layout.view_sedie_video, R.layout.view_count_down_sedie)
        GameType.BlockchainSedie -> listOf(R.layout.view_sedie_video, R.layout.view_count_down_sedie, R.layout.view_bc_sedie_poker_animation,
            R.layout.view_sedie_block_chain_verification)
        GameType.Fantan -> listOf(R.layout.view_fantan_video)
        GameType.BlockChainFantan -> listOf(R.layout.view_fantan_video, R.layout.view_bc_fantan_poker_animation, R.layout.view_fantan_block_chain_verification)
        GameType.FishPrawnCrab, GameType.ThaiFishPrawnCrab ->
            listOf(R.layout.view_fish_prawn_crab_video, R.layout.view_poker_fishprawncrab)
        GameType.BlockChainFishPrawnCrab -> listOf(R.layout.view_fish_prawn_crab_video,
            R.layout.view_bc_fishprawncrab_poker, R.layout.view_bc_fishprawncrab_poker_animation, R.layout.view_fishprawncrab_block_chain_verification)
        GameType.BlockChainThaiFishPrawnCrab -> listOf(R.layout.view_fish_prawn_crab_video,
            R.layout.view_bc_thai_fishprawncrab_poker, R.layout.view_bc_thai_fishprawncrab_poker_animation,
            R.layout.view_thai_fishprawncrab_block_chain_verification)
        else -> emptyList()
    }

    private fun tableViews() = (findViewById<ViewGroup>(R.id.tableViews).children + findViewById<ViewGroup>(R.id.tableVideo).children)
        .filterIsInstance<ViewComponent<*>>()

    /** Opens the table settings, or closes them and saves the chips chosen. */
    private fun toggleSettings() {
        if (settingPanel.visibility == View.VISIBLE) {
            settingSystem.saveChipSettings()
            settingPanel.visibility = View.GONE
        } else {
            settingPanel.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        bag.clear()
        tableBag.clear()
        settingLimit.onDestroy()
        betView.onDestroy()
        insuranceBet.onDestroy()
        chipSelect.onDestroy()
        tableViews().forEach { it.onDestroy() }
        super.onDestroy()
    }
}
