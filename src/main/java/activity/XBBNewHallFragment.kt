/*
 * Drives the game hall screen: onCreateView logs in as a guest or with the given session ID, binds
 * the views, and wires the list, dialogs, credit label and notifications to GameUseCase streams.
 * Subscriptions from init and bindViews share one disposable bag and deliver on the main thread.
 * The handlers made in init touch views set by bindViews, so those streams must emit only after
 * onCreateView. Table launches start XBBActivity with TableID, SiteType and TableType extras, and
 * process lifecycle events pause and resume Tracker audio. Leaving through exitHall or onDestroy
 * runs releaseResources, which disconnects and resets the shared singletons.
 */
package activity

import CustomClass.XbbTextView
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.rd7.xbb_game.R
import core.audio.PlayMode
import core.audio.Tracker
import core.effect.EffectPlayer
import core.login.flow.GuestLogin
import app.table.AppSettings
import domain.GameUseCase
import app.table.TableRegistry
import app.table.BetRepository
import app.events.DisconnectReason
import app.events.GameManager
import app.events.GameMessageType
import events.SessionRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.game3.Currency
import app.game3.GameType
import app.game.NotificationHelper
import brinevo.mvvm.lobby.loadAnim.LoadingAnimView
import brinevo.mvvm.lobby.xbbHallRecycleView.XbbNewHallRecycleView
import app.game.BettingConfig.GameSession
import sdk.core.hall.ui.state.GameState
import app.di.ui.mobile.core.state.HallUiState as UIStateHall
import sdk.core.hall.ui.state.UIStateTable
import sdk.core.hall.ui.state.dialog.AutoBetDialog
import app.live.table.ui.mvvm.rx.bag.BagFactory
import sdk.core.hall.ui.state.session.XBBGameManger
import sdk.core.hall.ui.state.session.cache.SessionCache
import app.message2.CloseReasonMessages
import app.sort.RankComparator
import table.api.TableSession
import util.MoneyFormatter
import util.normalize
import java.util.ArrayList

/**
 * An empty sessionID means a guest login when the view is created; any other value is sent as a
 * session request instead.
 */
class XBBNewHallFragment(sessionID: String = ""): Fragment(), LifecycleObserver {

    /**
     * Collects every subscription made in init and bindViews; releaseResources calls
     * BagFactory.clear rather than disposing this bag directly.
     */
    private val disposables = BagFactory.create()
    /**
     * Pull-to-refresh handler: it re-applies the current good-road sort only when the first listed
     * table type is Baccarat, DragonTiger or ThreeCard, and otherwise just stops the spinner.
     * tableTypes must hold a non-empty ArrayList, or the cast or the index at 0 throws.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {

        if (((UIStateHall.instance.tableTypes.value as ArrayList<GameType>)[0]) == GameType.Baccarat
            || ((UIStateHall.instance.tableTypes.value as ArrayList<GameType>)[0]) == GameType.DragonTiger
            || ((UIStateHall.instance.tableTypes.value as ArrayList<GameType>)[0]) == GameType.ThreeCard
        ) {
            val adapter = rvXbbHall.viewModel.adapter
            if (adapter != null) {
                val instance = UIStateHall.instance.isGoodRoadSort
                // The current isGoodRoadSort value is cast to Boolean, so that subject must
                // already hold a value when the user refreshes.
                adapter.setSortDescending(instance.value as Boolean)
            }
            adapter?.notifyDataSetChanged()
            // isRefreshing is cleared in both branches, so the spinner ends whatever the table
            // type.
            productsRefreshLayout.isRefreshing = false
        } else {
            productsRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Assigned in bindViews and made visible by showMaintainView when a maintenance message
     * arrives.
     */
    lateinit var maintainView: ConstraintLayout
    private lateinit var maintainTime: TextView
    /**
     * Bound in bindViews; releaseResources checks isInitialized because it can run on a fragment
     * whose view was never created.
     */
    private lateinit var rvXbbHall: XbbNewHallRecycleView
    /**
     * Set when uiRefresh fires outside hall mode; the next onResume then leaves the hall through
     * exitHall.
     */
    private var returnOnResume: Boolean = false
    private lateinit var productsRefreshLayout: SwipeRefreshLayout

    /**
     * Copied from the constructor argument; onCreateView compares it with the empty string to
     * choose guest login or sendSessionId.
     */
    private var sessionId = ""

    init {
        sessionId = sessionID
        // On each true uiRefresh: hall mode rebuilds the list and any other mode defers an exit to
        // onResume. The action bar is hidden unless maintenance is configured. XBBActivity may
        // then start for a configured table ID, and also for a random table of the configured game
        // type, before the loading animation is hidden.
        GameUseCase.instance.uiRefresh()
            .filter(TruthyFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { _: Boolean ->
                tag
                if (XBBGameManger.config.hall) {
                    rvXbbHall.reloadAdapter()
                    rvXbbHall.setHasFixedSize(true)
                } else {
                    returnOnResume = true
                }

                if (!XBBGameManger.config.isMaintain)
                    requireView().findViewById<ConstraintLayout>(R.id.hall_actionbar).visibility = View.GONE

                val tableId = XBBGameManger.config.tableId
                if (tableId != null) {
                    // createTableIntent gives null when GameUseCase has no session for this ID,
                    // and then nothing is started.
                    val tableIntent: Intent? = createTableIntent(tableId)
                    if (tableIntent != null) {
                        startActivity(tableIntent)
                    }
                } else {
                    // With no configured table ID there is nothing to wait for, so the loading
                    // animation goes away at once.
                    loadingAnimation.visibility = View.GONE
                }

                val gameType = XBBGameManger.config.gameType
                if (gameType != null) {
                    // A configured game type opens a random usable table of that type, if there is
                    // one. This can happen in addition to a configured table ID.
                    val randomTableIntent = createRandomTableIntent(gameType)
                    // createRandomTableIntent returns an intent without TableID when no usable
                    // table exists, so only an intent with that extra is started.
                    if (randomTableIntent.hasExtra("TableID")) {
                        startActivity(randomTableIntent)
                    }
                } else {
                    loadingAnimation.visibility = View.GONE
                }

                loadingAnimation.visibility = View.GONE
            }).addTo(disposables)

        // Pairs each uiRefresh value with the latest autoBet JSON and handles just the first pair
        // where the flag is true and the JSON is non-empty (take(1)). A non-zero TableID opens
        // AutoBetDialog with that JSON; a missing or zero TableID shows a plain welcome-back alert
        // instead.
        Observables.combineLatest(
            GameUseCase.instance.uiRefresh(),
            AppSettings.instance.autoBet
        ).filter(NonEmptyTableFilter)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                if (it.second.optInt("TableID", 0) != 0) {
                    // fragmentManager!! requires the fragment to be attached when this pair
                    // arrives.
                    AutoBetDialog.show(fragmentManager!!, it.second)
                } else {
                    val activity = this.activity

                    activity?.let { it1 ->
                        val builder = AlertDialog.Builder(it1)
                        builder.setMessage(context?.getString(R.string.video_auto_bet_welcome_back2)?.normalize())
                            .setCancelable(false)
                            .setPositiveButton(R.string.common_ok, DismissClickListener)
                        // The alert is not cancelable, so it closes only through its OK button,
                        // whose shared listener just dismisses it.
                        val alert = builder.create()
                        alert.show()
                    }
                }
            }).addTo(disposables)

        // Routes hall state pairs to LobbyStateConsumer; onAttach pushes (Lobby, StartUp) into
        // this same subject.
        val c = UIStateHall.instance.stateSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(LobbyStateConsumer)
        c.addTo(disposables)
    }

    /**
     * Stops and then releases the Tracker, clears the hall list if it was bound, disconnects
     * GameManager before dropping its instance, and then resets each shared singleton so the next
     * hall starts empty. Both exitHall and onDestroy call this, so one fragment can run it twice.
     */
    fun releaseResources() {
        context?.let {
            var t = Tracker.getInstance(it)
            if (t != null) {
                t.stop()
            }
        }

        context?.let {
            var t = Tracker.getInstance(it)
            if (t != null) {
                t.release()
            }
        }

        if (::rvXbbHall.isInitialized) rvXbbHall.clearAdapter()
        GameManager.getOrCreateInstance().disconnect()// disconnect first
        GameManager.clearInstance()
        // the tables and their readiness too: a later hall waits for its own connection's tables
        BetRepository.instance = BetRepository()
        GameUseCase.clear()
        TableRegistry.clearInstance()
        BagFactory.clear()
        UIStateHall.clear()
        GameSession.clear()
        UIStateTable.clear()
        AppSettings.clear()
        EffectPlayer.clear()
        SessionCache.clear()
        Tracker.clear()
    }

    /**
     * Asks the activity to go back, then releases shared state at once instead of waiting for
     * onDestroy.
     */
    fun exitHall() {
        activity?.onBackPressed()
        releaseResources()
    }

    /**
     * Publishes (Lobby, StartUp) on attach, which gives stateSubject the value that the gameWin
     * handler later reads with !!.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        UIStateHall.instance.stateSubject.onNext(
            Pair(
                GameState.Lobby,
                GameState.StartUp
            )
        )
    }

    lateinit var root: View
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (savedInstanceState != null) {
            root = inflater.inflate(R.layout.fragment_xbb_newhall, container, false)
        }

        // The view is inflated here in every case, and this instance is the one that bindViews and
        // the listeners below use.
        root = inflater.inflate(R.layout.fragment_xbb_newhall, container, false)

        // Login starts here, so the streams subscribed in init and bindViews receive their first
        // server data only after the view exists.
        if (sessionId == "") {
            tag
            GuestLogin.start()
        } else {
            tag
            sendSessionId(sessionId)
        }

        // This must run before rvXbbHall is used below, because it assigns the lateinit view
        // fields.
        bindViews(root)

        root.findViewById<ImageView>(R.id.hall_back_ib).setOnClickListener { exitHall() }
        // Re-evaluates tabBar visibility on every scroll; for example, in lobby mode, scrolling
        // back until item 0 shows makes the bar INVISIBLE.
        rvXbbHall.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Update the visibility of the tabBar based on the scroll position
                val view = requireView().findViewById<View>(R.id.tabBar)
                view.visibility = if (shouldShowTabBar(recyclerView)) View.VISIBLE else View.INVISIBLE
            }
        })


        // Set up the SwipeRefreshLayout and its refresh listener

        productsRefreshLayout.setProgressViewOffset(true,50,100);
        productsRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        productsRefreshLayout.setEnabled(true)
        // The listener only re-sorts the current adapter; it does not request new table data.
        productsRefreshLayout.setOnRefreshListener(refreshListener)

        return root
    }

    /**
     * Hides the table list and shows the maintenance panel with the server's message text.
     */
    private fun showMaintainView(s: String) {
        rvXbbHall.visibility = View.INVISIBLE
        maintainView.visibility = View.VISIBLE
        maintainTime.text = s
    }

    // left by the device's back key too, not only by the hall's own back button (exitHall)
    override fun onDestroy() {
        super.onDestroy()
        // Removes the process lifecycle registration made in bindViews, so Tracker callbacks stop
        // once the fragment is gone.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        releaseResources()
    }

    override fun onResume() {
        super.onResume()
        // The flag was set by a uiRefresh outside hall mode; the exit waits until the fragment
        // resumes.
        if (returnOnResume) {
            exitHall()
        }
    }

    /**
     * Wraps the login config and this session ID in a SessionRequest and passes it to
     * fetchConnector on the current or newly created GameManager.
     */
    fun sendSessionId(sessionID:String) {
        val request = SessionRequest(XBBGameManger.loginConfig)
        request.setSessionId(sessionID)
        GameManager.getOrCreateInstance().fetchConnector(request)
    }

    /**
     * Returns null when no session exists for the ID. Otherwise it sets TableID, SiteType and a
     * TableType parsed from the game type code, which must be numeric text or parseInt throws.
     */
    private fun createTableIntent(i: Int): Intent? {
        val intent = Intent(context, XBBActivity::class.java)
        val tableSession = GameUseCase.instance.getTableSession(i)
        if (tableSession != null) {
            intent.putExtra("TableID", tableSession.tableId)
            intent.putExtra("SiteType", TableRegistry.getOrCreateInstance().getSiteType())
            intent.putExtra("TableType", Integer.parseInt(tableSession.gameType().code))
        } else {
            return null
        }

        return intent

    }

    /**
     * Casts to LinearLayoutManager, which bindViews installs. For example, lobby mode with first
     * visible position 0 gives false, while position 3 or any non-lobby mode gives true. An empty
     * list reports -1, so the bar stays visible.
     */
    fun shouldShowTabBar(recyclerView: RecyclerView): Boolean {
        val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        // Hide the tabBar only in the lobby while the first item is visible
        return !(XBBGameManger.config.isLobby && firstVisibleItem == 0)
    }


    /**
     * Only Baccarat, Sicbo and DragonTiger load tables ranked by RankComparator, and each also
     * sets TableType. Any other type returns an intent with neither TableType nor TableID.
     */
    private fun createRandomTableIntent(h: GameType): Intent {
        val intent = Intent(context, XBBActivity::class.java)
        var tableList: ArrayList<TableSession> = arrayListOf()
        var canUseTableList: ArrayList<TableSession> = arrayListOf()
        when (h) {
            GameType.Baccarat -> {
                tableList = GameUseCase.instance.getTables(
                    GameType.Baccarat,
                    RankComparator()
                )
                intent.putExtra("TableType", Integer.parseInt(GameType.Baccarat.code))
            }

            GameType.Sicbo -> {
                tableList = GameUseCase.instance.getTables(
                    GameType.Sicbo,
                    RankComparator()
                )
                intent.putExtra("TableType", Integer.parseInt(GameType.Sicbo.code))
            }

            GameType.DragonTiger -> {
                tableList = GameUseCase.instance.getTables(
                    GameType.DragonTiger,
                    RankComparator()
                )
                intent.putExtra("TableType", Integer.parseInt(GameType.DragonTiger.code))
            }
            else -> {

            }
        }

        for (t in tableList) {
            // A table is usable when both its visible and locked values are currently false; a
            // null value fails the comparison and excludes the table.
            if (t.observeVisible().value == false && t.observeLocked().value == false) {
                canUseTableList.add(t)
            }
        }

        // Without a usable table the intent has no TableID, and the caller checks for that before
        // starting it.
        if (canUseTableList.isEmpty()) {
            return intent
        }
        // Picks an index uniformly from 0 to size-1; with three usable tables, each has a
        // one-in-three chance.
        val table = canUseTableList.get((0 until canUseTableList.size).random())

        intent.putExtra("TableID", table.tableId)
        intent.putExtra("SiteType", TableRegistry.getOrCreateInstance().getSiteType())
        return intent
    }

    /**
     * Assigns every lateinit view, registers for process lifecycle events, sets the list's layout
     * manager, and subscribes the screen to the server streams. Every handler below delivers on
     * the main thread and is added to disposables.
     */
    fun bindViews(view: View) {
        maintainView = view.findViewById<ConstraintLayout>(R.id.maintain_view)
        val maintainAnimation = view.findViewById<LottieAnimationView>(R.id.maintain_animation)
        maintainTime = view.findViewById(R.id.maintain_time)
        rvXbbHall = view.findViewById<XbbNewHallRecycleView>(R.id.xbb_hall_rv)
        productsRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.productsRefreshLayout)
        loadingAnimation = view.findViewById<LoadingAnimView>(R.id.loading_animation)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // ServerCloseFilter keeps only real disconnects in hall mode. Each one raises the
        // maintenance flag on the hall state and shows a non-cancelable alert, whose OK button
        // reports the message to XBBGameManger.errorCallback when one is set.
        GameUseCase.instance.disconnectState().hide().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(ServerCloseFilter)
            .subscribeBy(onNext = {
                var tempMessage = it.first

                if (tempMessage != "") {
                    // Any server detail is appended in parentheses, so "503" becomes " (503)"; an
                    // empty detail adds nothing.
                    tempMessage = " (${it.first})"
                }

                var errorCode = it.first

                UIStateHall.instance.maintenanceSubject.onNext(true)

                when (it.second) {
                    // The dialog shows the generic maintenance text, but the callback receives the
                    // text mapped from errorCode; both carry the suffix.
                    DisconnectReason.DueToMaintain -> {
                        val c = context!!
                        val builder = AlertDialog.Builder(c)
                        builder.setTitle(R.string.text_system_hint)
                        builder.setMessage(getString(R.string.message_maintain) + tempMessage)
                        builder.setCancelable(false)

                        builder.setPositiveButton("OK", DialogInterface.OnClickListener { dg, i ->
                            val errorCallback = XBBGameManger.errorCallback
                            if (errorCallback != null) {
                                errorCallback.onError(getString(CloseReasonMessages.getMessageResId(errorCode)).normalize() + tempMessage)
                            }

                            dg.dismiss()
                        })
                        builder.create().show()
                    }

                    else -> {
                        val c = context!!
                        val builder = AlertDialog.Builder(c)
                        builder.setTitle(R.string.text_system_hint)
                        // Only this code drops the parenthesized suffix, both in the dialog and in
                        // the callback message.
                        if(errorCode == "1689209"){
                            builder.setMessage(getString(CloseReasonMessages.getMessageResId(errorCode)).normalize())
                        }
                        else{
                            builder.setMessage(getString(CloseReasonMessages.getMessageResId(errorCode)).normalize() + tempMessage)
                        }
                        builder.setCancelable(false)
                        builder.setPositiveButton("OK", DialogInterface.OnClickListener { dg, i ->

                            if(errorCode == "1689209"){
                                val errorCallback = XBBGameManger.errorCallback
                                if (errorCallback != null) {
                                    errorCallback.onError(getString(CloseReasonMessages.getMessageResId(errorCode)).normalize())
                                }
                            }
                            else{
                                val errorCallback = XBBGameManger.errorCallback
                                if (errorCallback != null) {
                                    errorCallback.onError(getString(CloseReasonMessages.getMessageResId(errorCode)).normalize() + tempMessage)
                                }
                            }

                            dg.dismiss()
                        })
                        builder.create().show()
                    }
                }
            }).addTo(disposables)
        // shouldShowTabBar depends on this being a LinearLayoutManager.
        rvXbbHall.setLayoutManager(LinearLayoutManager(context));

        // Each noTable emission raises the maintenance flag and shows a non-cancelable alert; OK
        // passes the same no-table text to the error callback when one is set.
        GameUseCase.instance.noTable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
                val c = context!!
                val builder = AlertDialog.Builder(c)

                UIStateHall.instance.maintenanceSubject.onNext(true)

                builder.setTitle(R.string.text_system_hint)
                builder.setMessage(getString(R.string.message_no_table_available))
                builder.setCancelable(false)
                builder.setPositiveButton("OK", DialogInterface.OnClickListener { dg, i ->
                    val errorCallback = XBBGameManger.errorCallback
                    if (errorCallback != null) {
                        errorCallback.onError(getString(R.string.message_no_table_available))
                    }

                    dg.dismiss()
                })
                builder.create().show()
            }).addTo(disposables)

        // Every emission rebuilds the list and redraws it, whatever value it carries; hasTableAll
        // below does the same.
        GameUseCase.instance.hasTable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                rvXbbHall.reloadAdapter()
                rvXbbHall.viewModel.adapter?.notifyDataSetChanged()
            }).addTo(disposables)

        GameUseCase.instance.hasTableAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                rvXbbHall.reloadAdapter()
                rvXbbHall.viewModel.adapter?.notifyDataSetChanged()
            }).addTo(disposables)

        // All three maintenance message types replace the list with the maintenance panel and its
        // message; other types are ignored.
        GameUseCase.instance.gameMessage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                val message = it.second
                when (it.first) {
                    GameMessageType.MaintainGame -> {
                        showMaintainView(message)
                    }
                    GameMessageType.MaintainCompany -> {
                        showMaintainView(message)
                    }
                    GameMessageType.MaintainAll -> {
                        showMaintainView(message)
                    }
                    else -> {}
                }
            }).addTo(disposables)

        // Posts a system notification only while the current state's first element is Lobby and
        // the win amount is positive. A win of 250 ends the text with " ¥250" after the table
        // name, title and win label.
        GameUseCase.instance.gameWin()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                val tableSession = it.first
                val state = UIStateHall.instance.stateSubject.value!!
                if (state.first == GameState.Lobby && it.second > 0) {
                    val message =
                        tableSession.tableName + " " + tableSession.observeTitle().value.toString() + " " + getString(
                            R.string.common_win
                        ) + " ¥" + it.second
                    NotificationHelper.showNotification(this.context, "", message)
                }
            }).addTo(disposables)

        // Whenever both streams have emitted and the latest uiRefresh is true, sets the credit
        // label to the pic of the account's currency followed by the formatted float. The map
        // lookup must yield a Currency, or the cast throws.
        Observables.combineLatest(
            AppSettings.instance.isReady(),
            GameUseCase.instance.uiRefresh()
        )
            .filter(ReadyFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                val tv = requireView().findViewById<XbbTextView>(R.id.credit_tv)
                tv.text = (AppSettings.instance.currencies()
                    .get(AppSettings.instance.account().currencyType()) as Currency).pic + MoneyFormatter.format(it.first)
            })
            .addTo(disposables)

        // flatMap subscribes to isGoodRoadSort again on each true refresh, and every inner
        // subscription keeps forwarding sort values to the adapter.
        GameUseCase.instance.uiRefresh()
            .filter(EnabledFilter)
            .flatMap { HallStateMapper.apply(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {

                val adapter = rvXbbHall.viewModel.adapter
                if (adapter != null) {
                    adapter.setSortDescending(it)
                }
                adapter?.notifyDataSetChanged()
            }).addTo(disposables)
    }

    /**
     * Assigned in bindViews and hidden by the init uiRefresh handler once any table launch has
     * been decided.
     */
    private lateinit var loadingAnimation: LoadingAnimView

    /**
     * Registered with ProcessLifecycleOwner, so this follows the whole app's ON_PAUSE rather than
     * the fragment's. It marks the Tracker as backgrounded, then stops and releases it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppBackgrounded() {
        val t = context?.let {
            Tracker.getInstance(
                it
            )
        }
        if (t != null) {
            t.setInBackground(true)
        }
        context?.let {
            val t = Tracker.getInstance(
                it
            )
            if (t != null) {
                t.stop()
            }
        }

        context?.let {
            val t = Tracker.getInstance(
                it
            )
            if (t != null) {
                t.release()
            }
        }
    }

    /**
     * On the app's ON_START, a Tracker that exists and is not muted has its background flag
     * cleared and starts random playback. A muted or missing Tracker is left untouched.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        if (context != null) {
            val t = context?.let {
                Tracker.getInstance(
                    it
                )
            }
            if (t != null) {
                if (t.isMuted()) {

                } else {
                    val t = context?.let {
                        Tracker.getInstance(
                            it
                        )
                    }
                    if (t != null) {
                        t.setInBackground(false)
                    }
                    val t2 = context?.let {
                        Tracker.getInstance(
                            it
                        )
                    }
                    if (t2 != null) {
                        t2.play(PlayMode.Random)
                    }
                }
            }
        }
    }
}
