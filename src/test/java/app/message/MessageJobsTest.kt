/*
 * Runs the member centre's message, news, offer and hand-switch screens inside a host activity
 * against the fixture's server, then checks both the views and what the server recorded. Each test
 * seeds the server or local state, opens one fragment through open or launches the whole app, and
 * polls with fixture.waitFor until the asynchronous loads reach the views. It then touches views
 * and asserts on the views, the preferences or the server's records. JUnit builds a fresh instance
 * for each test, so each test gets its own fixture, which is stopped afterwards.
 */
package app.message

import android.content.Intent
import bbin.mobile.touch
import bbin.mobile.touchOnceShown
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.CompoundButton
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModelComponentImpl
import bbin.mobile.ui.fragment.main.switchhand.SwitchHandFragment
import bbin.mobile.viewmodel.activity.MainViewModel
import app.di.AppConfig
import app.member.user.FetchCommonInfoUseCase
import app.member.user.GameUrlLoader
import app.model.NavigationTarget
import app.wallet.WalletFixture
import app.wallet.WalletHostActivity
import bbin.mobile.data.api.message.MessageApi
import bbin.mobile.data.api.message.ReplyPersonalMsgRequest
import bbin.mobile.ui.fragment.member.message.MessageMainFragment
import bbin.mobile.ui.fragment.member.news.NewsFragment
import bbin.mobile.ui.fragment.member.offer.OfferFragment
import com.game6.`in`.r1.R
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import ui.fragment.home.HomeFragment
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The member centre's message, news and offer pages against the tenant-API stand-in, with a member signed in. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {

    /**
     * Signed in as "molly", the same name the message test uses when it seeds a site message for
     * that member.
     */
    private val fixture = WalletFixture("molly")

    /**
     * Stops the fixture after every test, so nothing from its server or component carries into the
     * next one.
     */
    @After
    fun stop() = fixture.stop()

    /**
     * Sets up a WalletHostActivity, may put a ready-built MainViewModel into its store, then adds
     * the page and returns it with its view already created.
     */
    private fun <F : Fragment> open(page: F, withMain: Boolean = false): F {
        val activity = Robolectric.buildActivity(WalletHostActivity::class.java).setup().get()
        // Only the switch-hand test asks for this.
        if (withMain) {
            // MainViewModel reads the login table while it is built, which Room refuses on the main thread: it is
            // built on another thread, which LiveData is told is the main one (as MemberJobsTest does).
            ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
                override fun executeOnDiskIO(runnable: Runnable) = DefaultTaskExecutor().executeOnDiskIO(runnable)
                override fun postToMainThread(runnable: Runnable) = DefaultTaskExecutor().postToMainThread(runnable)
                override fun isMainThread() = true
            })
            // The delegate is cleared in finally, so a failed build does not leave isMainThread
            // answering true for later code.
            val main = try {
                val provider = ViewModelComponentImpl(fixture.component, SavedStateHandle()).hiltViewModelMap
                    .getValue(MainViewModel::class.java.name)
                // A new single thread runs the provider; get() blocks until the model is built and
                // rethrows any failure wrapped in ExecutionException.
                java.util.concurrent.Executors.newSingleThreadExecutor().submit<ViewModel> { provider.get() }.get()
            } finally {
                ArchTaskExecutor.getInstance().setDelegate(null)
            }
            // The factory hands back the instance built above, so the activity's store keeps
            // exactly that object, and later activity-scoped lookups of MainViewModel receive it
            // instead of building a new one.
            ViewModelProvider(activity, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = main as T
            }).get(MainViewModel::class.java)
        }
        // commitNow runs the transaction synchronously, so requireView() works on the returned
        // page at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    /**
     * Every row must be a TextView, or the cast throws; news rows hold the date, a newline, then
     * the title, which is why callers take substringAfter("\n").
     */
    private fun LinearLayout.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun readAMessageReplyToAQuestionAndDeleteTheMessage() {
        // The returned id is kept for the read and kept checks on the server later on.
        val messageId = fixture.server.sendSiteMessage("molly", "Welcome", "Hello molly")
        val session = fixture.component.loginRepository.getSessionInfo()
        // Posts a question through the API with the stored session before the page opens;
        // blockingGet waits, so the asks list already has one entry when it loads.
        fixture.component.retrofit.create(MessageApi::class.java)
            .sendPersonalAsk(session.userID, session.sid, ReplyPersonalMsgRequest("", "Where is my bonus?", emptyList())).blockingGet()
        val view = open(MessageMainFragment.newInstance(NavigationTarget.UserMsg.route)).requireView()
        val messages = view.findViewById<LinearLayout>(R.id.llMessageList)
        val asks = view.findViewById<LinearLayout>(R.id.llMyReplyList)
        // Both lists fill asynchronously, so the test waits until each has exactly one row.
        fixture.waitFor { messages.childCount == 1 && asks.childCount == 1 }
        assertEquals(listOf("Welcome"), messages.texts())

        // The body appears in the detail view at once, but the read mark reaches the server later,
        // hence the wait.
        touch(messages.getChildAt(0))
        assertEquals("Hello molly", view.findViewById<TextView>(R.id.tvMessageDetail).text.toString())
        fixture.waitFor { fixture.server.siteMessageRead(messageId) }
        assertTrue(fixture.server.siteMessageRead(messageId))

        // Opening the question makes the reply box usable, and a successful send empties it, which
        // is the signal waited on.
        touch(asks.getChildAt(0))
        val content = view.findViewById<EditText>(R.id.etReplyContent)
        content.setText("Still waiting")
        touch(view.findViewById<Button>(R.id.btnReplySend))
        fixture.waitFor { content.text.isEmpty() }
        // Exactly one conversation exists, and its only recorded entry is the reply paired with
        // "M".
        assertEquals(listOf("M" to "Still waiting"), fixture.server.askConversations.values.single())

        // Deletes the opened message: the list empties and the server no longer keeps it.
        touch(view.findViewById<Button>(R.id.btnMessageDelete))
        fixture.waitFor { messages.childCount == 0 }
        assertEquals(false, fixture.server.siteMessageKept(messageId))
    }

    /** The time [ago] milliseconds ago, as the site dates its news. */
    private fun time(ago: Long) =
        java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(java.util.Date(System.currentTimeMillis() - ago))

    /**
     * Offsets are one day, one second and ten days, so the titles are ordered by age; only two
     * come back as latest, and the ten-day one appears only after the history button is pressed.
     */
    @Test
    fun newsPageShowsLatestThenHistory() {
        fixture.server.news += listOf(time(86_400_000L) to "Maintenance tonight", time(1000) to "New table opened",
            time(10 * 86_400_000L) to "Old promotion")
        val view = open(NewsFragment.newInstance(NavigationTarget.News.route)).requireView()
        val list = view.findViewById<LinearLayout>(R.id.llNewsList)
        fixture.waitFor { list.childCount == 2 }
        // newest first
        assertEquals(listOf("New table opened", "Maintenance tonight"), list.texts().map { it.substringAfter("\n") })

        // History refills the same list rather than a second one.
        touch(view.findViewById<Button>(R.id.btnNewsHistory))
        // the history is fetched after the latest news
        fixture.waitFor { list.texts().map { it.substringAfter("\n") } == listOf("Old promotion") }
    }

    @Test
    fun theHomeNewsButtonOpensEveryPageOfTheLatestNewsAndTheHistory() {
        // twelve news of the last hour and eleven older than three days: the site serves ten a page
        fixture.server.news += (1..12).map { time(it * 60_000L) to "News $it" }
        fixture.server.news += (1..11).map { time((3 + it) * 86_400_000L) to "Old $it" }
        // Starts the whole app and reaches the news page through the home tab, not through open.
        val activity = fixture.launch()
        val tabs = fixture.screen(activity) as MainTabFragment
        // Bottom-nav items use the NavigationTarget ordinal as their view id, so the wait lasts
        // until the tab bar has been built.
        fixture.waitFor { tabs.binding.navView.findViewById<View>(NavigationTarget.Home.ordinal) != null }
        touch(tabs.binding.navView.findViewById<View>(NavigationTarget.Home.ordinal))
        val home = tabs.childFragmentManager.findFragmentByTag(NavigationTarget.Home.ordinal.toString()) as HomeFragment
        touchOnceShown { home.viewDataBinding.newsButton }
        fixture.waitFor { fixture.screen(activity) is NewsFragment }
        val page = fixture.screen(activity)!!.requireView()
        val list = page.findViewById<LinearLayout>(R.id.llNewsList)
        // Twelve rows with ten per page means the page fetched the second page and appended it
        // after the first.
        fixture.waitFor { list.childCount == 12 }
        assertEquals((1..12).map { "News $it" }, list.texts().map { it.substringAfter("\n") })

        touch(page.findViewById<Button>(R.id.btnNewsHistory))
        // Eleven history rows likewise span two pages.
        fixture.waitFor { list.childCount == 11 }
        assertEquals((1..11).map { "Old $it" }, list.texts().map { it.substringAfter("\n") })
    }

    @Test
    fun offerCentreShowsTheSwitchedOnOffersAndOpensTheOfferPage() {
        val component = fixture.component
        // what the app fetches at the start: the member's site switches and the member page addresses
        FetchCommonInfoUseCase(component.loginRepository, component.memberRepository).fetchCommonInfo().blockingGet()
        GameUrlLoader(component.loginRepository, component.memberRepository, component.appDatabase.domainDao())
            .loadGameConfig().subscribeOn(Schedulers.io()).blockingSubscribe()
        val page = open(OfferFragment.newInstance(NavigationTarget.OfferCenter.route))
        val view = page.requireView()
        val welfare = view.findViewById<Button>(R.id.btnOfferWelfare)
        // The loan button going GONE shows the switches have been applied; only then are the other
        // buttons checked.
        fixture.waitFor { view.findViewById<Button>(R.id.btnOfferLoan).visibility == android.view.View.GONE }
        assertEquals(android.view.View.GONE, view.findViewById<Button>(R.id.btnOfferRakeback).visibility)
        assertEquals(android.view.View.VISIBLE, welfare.visibility)

        touch(welfare)
        // The shadow records started activities instead of launching them, so the intent can be
        // inspected.
        val activity = shadowOf(page.requireActivity())
        fixture.waitFor { activity.peekNextStartedActivity() != null }
        val intent = activity.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Welfare opens the member offer page under AppConfig.webUrl in a browser view intent.
        assertEquals(AppConfig.webUrl + "m/member/offer", intent.dataString)
    }

    @Test
    fun switchHandKeepsTheChosenHandAndClearsTheWebCache() {
        val context = fixture.component.context
        // A 2048-byte file under the app's webview directory gives the size display something to
        // count.
        val cached = java.io.File(context.getDir("webview", android.content.Context.MODE_PRIVATE), "Cache/data_0")
        cached.parentFile!!.mkdirs()
        cached.writeBytes(ByteArray(2048))
        val prefs = fixture.component.sharedPreferenceDataSource
        val before = prefs.isRightHand
        val view = open(SwitchHandFragment(), withMain = true).requireView()
        val hand = view.findViewById<CompoundButton>(R.id.swRightHand)
        val size = view.findViewById<TextView>(R.id.tvWebCacheSize)
        assertEquals(before, hand.isChecked)
        // 2048 bytes / 1024 = 2.00, shown with two decimals and the KB unit.
        assertEquals("2.00KB", size.text.toString())

        // The preference flips as soon as the switch is touched, with no wait.
        touch(hand)
        assertEquals(!before, prefs.isRightHand)
        touch(view.findViewById<Button>(R.id.btnClearWebCache))
        // Clearing deletes the file, and the size falls to "0.00B".
        assertEquals(false, cached.exists())
        assertEquals("0.00B", size.text.toString())
    }
}
