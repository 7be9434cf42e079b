/*
 * Drives the app under Robolectric against a tenant API stub and a push socket stub, both created
 * fresh for each test instance. start() seeds the stub's banners and marquee, starts it and saves
 * its URL as the proxy domain through the Hilt AppComponent, so the app's requests reach the stub;
 * stop() ends any launched activity before stopping the stub. One test builds the home and tab
 * view models straight from the view-model component and reads their LiveData. The others launch
 * the launcher entry, log a member in through the UI when needed, and poll the screen while the
 * fake clock moves on so delayed work fires.
 */
package ui.fragment.home

import android.os.Looper
import bbin.mobile.startFromTheLauncher
import bbin.mobile.touch
import bbin.mobile.frame
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.AppComponent
import app.di.ViewModelComponentImpl
import bbin.mobile.MyHiltApplication
import bbin.mobile.viewmodel.home.HomeViewModel
import bbin.mobile.viewmodel.main.MainTabViewModel
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import bbin.mobile.ui.fragment.member.message.MessageMainFragment
import bbin.mobile.ui.fragment.member.personal.DeviceFragment
import bbin.mobile.ui.fragment.member.personal.PersonalFragment
import bbin.mobile.ui.fragment.member.personal.patternsetting.PatternSwitchFragment
import androidx.fragment.app.FragmentActivity
import app.di.AppConfig
import app.login.pattern.LoginFragment
import app.model.NavigationTarget
import bbin.mobile.data.api.login.encryptByAES
import bbin.mobile.data.api.login.password.LoginKeyGenerator
import bbin.mobile.data.api.register.UserRegisterRequest
import bbin.mobile.ui.fragment.member.personal.patternsetting.PatternSettingFragment
import com.game6.`in`.r1.R
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import com.obverio.aio6.v6.ui.fragment.member.MemberFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.push.PushSocketServer
import stubs.tenant.TenantApiServer
import java.time.Duration

/**
 * Home browsing: the main tab loads the tenant's config and banners, and the home page (its view model as the
 * view-model component builds it) shows the site sections in the config's order after the promotions, the
 * banners less the default advert, and the marquee it refreshes. From the launcher, a member who logs in gets the
 * messages the push socket sends on the home page, one after the other, asks the site a question on the member
 * centre's message page, and finds the pattern login off once this device was removed; the member centre's shortcuts
 * show their pages' words, its level row opens the VIP level dialog, and feedback goes with every image picked, each
 * thumbnail shown in the picker's box; the reply form's buttons say what a touch does.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBrowsingTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with empty stubs and state
     * from earlier tests does not leak.
     */
    private val push = PushSocketServer()
    /**
     * The tenant stub holds the push stub, so both serve the same test.
     */
    private val server = TenantApiServer().apply { pushSocket = push }
    /**
     * Set in start(); viewModel() and logInFromTheLauncher need it, so neither may run before
     * start().
     */
    private lateinit var component: AppComponent

    @Before
    fun start() {
        // The defaultAd banner is seeded so the home page can be seen dropping it; the banner
        // assertions expect slots-week alone.
        server.banners += TenantApiServer.Banner("default", openType = "defaultAd")
        server.banners += TenantApiServer.Banner("slots-week", openLink = "promo/slots")
        // Two lines, matching the news size of 2 that the home test waits for.
        server.marquee += listOf("Welcome", "New games every week")
        val url = server.start()
        // The Robolectric application is the Hilt one; its generated component is cast to
        // AppComponent to reach the repositories and APIs directly.
        component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        // blockingFirst holds start() until the domain is saved, so the first request of any test
        // already goes to the stub's URL.
        component.domainRepository.saveProxyDomains(listOf(url)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst()
    }

    /**
     * Stays null in tests that launch nothing (the view-model test), which stop() allows for with
     * safe calls.
     */
    private var launched: org.robolectric.android.controller.ActivityController<out FragmentActivity>? = null

    @After
    fun stop() {
        // Runs the activity through pause, stop and destroy before the stub goes down.
        launched?.pause()?.stop()?.destroy()
        server.stop()
    }

    /**
     * Polls for up to 20 s of wall-clock time. idle() runs only main-looper tasks already due and
     * leaves the fake clock alone, and the sleep gives background threads time to post results. It
     * never fails by itself: on timeout the caller's assertions report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle delivers whatever the final round posted before the caller reads the values.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each call builds a new ViewModelComponentImpl with an empty SavedStateHandle and looks the
     * model up by class name; getValue throws if the map has no entry for that class.
     */
    private inline fun <reified T : ViewModel> viewModel(): T =
        ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap.getValue(T::class.java.name).get() as T

    @Test
    fun homeShowsTheSectionsBannersAndMarquee() {
        val tabs = viewModel<MainTabViewModel>()
        val home = viewModel<HomeViewModel>()
        // An empty observer keeps each LiveData active, so values derived from sources get
        // computed and held for the reads below.
        tabs.footerMenus.observeForever { }
        home.menuOrder.observeForever { }
        home.banners.observeForever { }
        home.news.observeForever { }
        home.currentLobby.observeForever { }
        // The marquee refresh runs until stopRefreshNews, which is called before the assertions so
        // no further refresh happens during the checks.
        home.startRefreshNews()

        // All three must arrive: sections, at least one banner, and both marquee lines.
        waitFor { home.menuOrder.value != null && home.banners.value?.isNotEmpty() == true && home.news.value?.size == 2 }
        home.stopRefreshNews()

        assertEquals(listOf("PROMOTE", "SPORT", "VIDEO", "CASINO", "LOTTERY", "CHESS"), home.menuOrder.value)
        // Only slots-week remains, the defaultAd banner seeded in start() being left out.
        assertEquals(listOf("slots-week"), home.banners.value!!.map { it.title })
        assertEquals(listOf("Welcome", "New games every week"), home.news.value!!.map { it.contents })
        assertEquals(listOf("5"), home.currentLobby.value)
        println("home: sections ${home.menuOrder.value}, banners ${home.banners.value!!.map { it.title }}, marquee ${home.news.value!!.map { it.contents }}")
    }

    /**
     * The fragment on top of the nav host's own back stack, or null while the host or its child
     * manager is not there yet.
     */
    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /** Waits while time goes on (the push banner shows each message for 5 seconds). */
    private fun waitWhileTimeGoesOn(condition: () -> Boolean) {
        // Unlike waitFor, each round moves the fake clock 100 ms on, so timed posts fire. With at
        // least 20 ms of sleep per round, 20 s of wall clock gives at most about 1000 rounds, that
        // is up to about 100 s of fake time.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Fails the test on timeout, so callers can rely on the condition holding on return.
        assertEquals(true, condition())
    }

    /**
     * Registers [account], starts the launcher entry and logs the account in as a user does: the member tab asks a
     * guest to log in, and the first login on this device sets a pattern. Back on the main tabs, the member is asked
     * about push notifications ("Later").
     */
    private fun logInFromTheLauncher(account: String): FragmentActivity {
        // The stub builds the password it expects from the name, the registered password and a
        // time, AES-encrypted with the key LoginKeyGenerator derives, so login only passes if the
        // app encrypts the same way.
        server.expectedLoginPassword = { name, registered, time -> registered.encryptByAES(LoginKeyGenerator.getKey(name, time)) }
        // Registers over the API with the same password the login form types below; blockingFirst
        // makes sure the account exists before the app starts.
        component.registerApi.register(UserRegisterRequest(AppConfig.separator, null, account, "secret12", "RMB", null, k = "", cid = null)).blockingFirst()
        // The controller is kept in launched so stop() can tear the activity down.
        val activity = startFromTheLauncher().also { launched = it }.get()
        // the tabs are the tenant's footer menu
        waitWhileTimeGoesOn { (current(activity) as? MainTabFragment)?.binding?.navView?.menu?.findItem(NavigationTarget.Mcenter.ordinal) != null }
        touch((current(activity) as MainTabFragment).binding.navView.findViewById<android.view.View>(NavigationTarget.Mcenter.ordinal))
        waitWhileTimeGoesOn { current(activity) is LoginFragment }
        val login = current(activity) as LoginFragment
        login.dataBinding.etAccount.setText(account)
        login.dataBinding.etPassword.setText("secret12")
        touch(login.requireView().findViewById<Button>(R.id.btnAccountLogin))
        waitWhileTimeGoesOn { current(activity) is PatternSettingFragment }
        // The pattern (dots 1, 2, 5, 8) is drawn and confirmed twice: once to set it and once to
        // repeat it.
        repeat(2) {
            listOf(R.id.btnDot1, R.id.btnDot2, R.id.btnDot5, R.id.btnDot8).forEach { touch(current(activity)!!.requireView().findViewById<Button>(it)) }
            touch(current(activity)!!.requireView().findViewById<Button>(R.id.btnConfirm))
        }
        waitWhileTimeGoesOn { current(activity) is MainTabFragment }
        // The push dialog is recognised by its title string; the wait lets it come up after the
        // main tabs return.
        waitWhileTimeGoesOn { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvDialogTitle)?.text == activity.getString(R.string.push_new_function) }
        touch(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnDismiss))
        return activity
    }

    @Test
    fun aMemberWhoLogsInSeesEachPushedMessageOnTheHomePage() {
        val activity = logInFromTheLauncher("pia0001")
        // the device's push registration (Push/Update) is kept for the member
        assertEquals("a1b2c3", server.pushDevices["pia0001"]?.first)

        // The tab fragments are tagged with their NavigationTarget ordinal as a string.
        val home = (current(activity) as MainTabFragment).childFragmentManager.findFragmentByTag(NavigationTarget.Home.ordinal.toString()) as HomeFragment
        // Texts of the visible TextViews directly inside clAll; hidden ones are skipped, so a
        // message gone from view no longer counts.
        fun shown() = home.viewDataBinding.clAll.let { all -> (0 until all.childCount).map { all.getChildAt(it) } }
            .filterIsInstance<TextView>().filter { it.visibility == android.view.View.VISIBLE }.map { it.text.toString() }
        // The messages are pushed only after the push stub reports the member logged in.
        waitWhileTimeGoesOn { push.isLoggedIn("pia0001") }
        push.push("pia0001", "Deposit bonus today")
        push.push("pia0001", "Live table 3 is open")
        // While the first message shows, the second must not; it appears only after the first is
        // gone, so they show one at a time.
        waitWhileTimeGoesOn { "Deposit bonus today" in shown() }
        assertEquals(false, "Live table 3 is open" in shown())
        waitWhileTimeGoesOn { "Live table 3 is open" in shown() }
        assertEquals(false, "Deposit bonus today" in shown())
    }

    /** Opens the member centre's tab; answers its page. */
    private fun openTheMemberCentre(activity: FragmentActivity): MemberFragment {
        val tab = current(activity) as MainTabFragment
        touch(tab.binding.navView.findViewById<android.view.View>(NavigationTarget.Mcenter.ordinal))
        // Waits for the Mcenter entry of getTabFragments, indexed by ordinal, to have a view
        // before the page's buttons are looked up.
        waitWhileTimeGoesOn { tab.getTabFragments()[NavigationTarget.Mcenter.ordinal]?.view != null }
        return tab.getTabFragments()[NavigationTarget.Mcenter.ordinal] as MemberFragment
    }

    /** Taps [button] on the member centre's tab. */
    private fun tapOnTheMemberCentre(activity: FragmentActivity, button: Int) {
        touch(openTheMemberCentre(activity).requireView().findViewById<android.view.View>(button))
    }

    @Test
    fun aMemberAsksTheSiteAQuestionAndReadsItsAnswer() {
        val activity = logInFromTheLauncher("quin0001")
        tapOnTheMemberCentre(activity, R.id.btnMessage)
        // Tapping the messages shortcut must navigate to MessageMainFragment.
        waitWhileTimeGoesOn { current(activity) is MessageMainFragment }
        val page = current(activity)!!.requireView()
        val question = page.findViewById<EditText>(R.id.etNewMessage)
        val ask = page.findViewById<Button>(R.id.btnNewMessageSend)
        assertEquals(false, ask.isEnabled) // nothing to send yet
        question.setText("Where is my bonus?")
        touch(ask)
        val asks = page.findViewById<LinearLayout>(R.id.llMyReplyList)
        // Sending adds one row to the member's list and clears the input.
        waitWhileTimeGoesOn { asks.childCount == 1 }
        assertEquals("", question.text.toString())

        // The stub keys the answer by the question's text, so the text must match the one sent.
        server.answerAsk("Where is my bonus?", "It is paid tomorrow")
        // Opening the row loads the conversation: the question first, then the answer.
        touch(asks.getChildAt(0))
        val conversation = page.findViewById<LinearLayout>(R.id.llMyReplyDetail)
        waitWhileTimeGoesOn { conversation.childCount == 2 }
        assertEquals(listOf("Where is my bonus?", "It is paid tomorrow"),
            (0 until conversation.childCount).map { (conversation.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun theMemberCentresShortcutsShowTheirWordsAndAPageOpenedByKeyItsTitle() {
        val activity = logInFromTheLauncher("sam00001")
        val page = openTheMemberCentre(activity).requireView()
        // Twelve shortcut buttons, compared in this order with the twelve words below.
        val words = listOf(R.id.btnDeposit, R.id.btnTrans, R.id.btnWithdrawal, R.id.btnPersonal, R.id.btnPushNotification, R.id.btnBetList,
            R.id.btnProcessingOrder, R.id.btnMiviRa, R.id.btnDealingList, R.id.btnLimit, R.id.btnWelfare, R.id.btnGameMessage)
        assertEquals(listOf("Deposit", "Transfer", "Withdrawal", "Personal info", "Push notifications", "Bet records", "Processing orders",
            "Valid bets", "Transaction records", "Bet limits", "Offers", "Game announcements"), words.map { page.findViewById<Button>(it).text.toString() })
        // the feedback, news and messages shortcuts: the side menu's words, each with its own image
        assertEquals(listOf("Feedback", "News", "Messages"), listOf(R.id.btnFeedBack, R.id.btnNews, R.id.btnMessage).map { page.findViewById<Button>(it).text.toString() })
        // compoundDrawables[1] is the top drawable. A set of three distinct constant states means
        // three different images, and mapNotNull drops a missing drawable, so a missing one also
        // fails.
        assertEquals(3, listOf(R.id.btnFeedBack, R.id.btnNews, R.id.btnMessage).mapNotNull { page.findViewById<Button>(it).compoundDrawables[1]?.constantState }.toSet().size)

        // Processing orders opens as a GameFragment, and the page is identified by the toolbar's
        // title.
        touch(page.findViewById<Button>(R.id.btnProcessingOrder))
        waitWhileTimeGoesOn { current(activity) is com.obverio.aio6.v6.ui.fragment.game.GameFragment }
        val title = activity.findViewById<android.view.View>(R.id.toolbar).findViewById<TextView>(R.id.tvTitle)
        waitWhileTimeGoesOn { title.text.toString() == "Processing orders" }
    }

    @Test
    fun theDepositTabsProcessingOrdersButtonOpensThem() {
        val activity = logInFromTheLauncher("ola00001")
        touch((current(activity) as MainTabFragment).binding.navView.findViewById<android.view.View>(NavigationTarget.Deposit.ordinal))
        // Looked up again on each call, so the wait sees the tab fragment and its view once they
        // exist.
        fun button() = (current(activity) as? MainTabFragment)?.getTabFragments()?.get(NavigationTarget.Deposit.ordinal)?.view
            ?.findViewById<android.widget.ImageView>(R.id.ivGoToProcessingOrder)
        // beside the member's account, with its image
        waitWhileTimeGoesOn { button()?.isShown == true }
        assertEquals(true, button()!!.drawable != null)
        touch(button()!!)
        waitWhileTimeGoesOn { current(activity) is com.obverio.aio6.v6.ui.fragment.game.GameFragment }
        val title = activity.findViewById<android.view.View>(R.id.toolbar).findViewById<TextView>(R.id.tvTitle)
        waitWhileTimeGoesOn { title.text.toString() == "Processing orders" }
    }

    @Test
    fun theHomeNewsButtonShowsItsImageAndOpensTheNews() {
        val activity = logInFromTheLauncher("nia00001")
        touch((current(activity) as MainTabFragment).binding.navView.findViewById<android.view.View>(NavigationTarget.Home.ordinal))
        val home = (current(activity) as MainTabFragment).childFragmentManager.findFragmentByTag(NavigationTarget.Home.ordinal.toString()) as HomeFragment
        waitWhileTimeGoesOn { home.viewDataBinding.newsButton.isShown }
        assertEquals(true, home.viewDataBinding.newsButton.drawable != null)
        bbin.mobile.touch(home.viewDataBinding.newsButton)
        waitWhileTimeGoesOn { current(activity) is bbin.mobile.ui.fragment.member.news.NewsFragment }
    }

    @Test
    fun theLevelRowOpensTheVipDialogWithTheOfferOfTheLevelsReached() {
        // VIP0 starts at 0 and VIP1 at 1000; the total of 88 expected below is VIP0's offer alone,
        // with VIP1's 100 not counted.
        server.vipLevels[0] = TenantApiServer.VipLevel("VIP0", 0, offer = 88)
        server.vipLevels[1] = TenantApiServer.VipLevel("VIP1", 1000, offer = 100)
        val activity = logInFromTheLauncher("tom00001")
        val level = openTheMemberCentre(activity).viewDataBinding.clUserLevelInfo
        // The member's level row must show VIP0 before it is touched.
        waitWhileTimeGoesOn { level.tvUserLevelTitle.text.toString() == "VIP0" }
        touch(level.root)
        // takeIf isShowing passes over the dismissed push dialog, which may still be the latest
        // one.
        waitWhileTimeGoesOn { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvOfferTotal) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("88", dialog.findViewById<TextView>(R.id.tvOfferTotal).text.toString())
        dialog.findViewById<android.widget.ImageButton>(R.id.imgClose).also { assertEquals(true, it.drawable != null) }.let(::touch)
        waitWhileTimeGoesOn { !dialog.isShowing }
        // Closing the dialog leaves the member-centre tab selected.
        assertEquals(NavigationTarget.Mcenter.ordinal, (current(activity) as MainTabFragment).binding.navView.selectedItemId)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the thumbnails decode the pictures
    fun feedbackGoesWithEveryImagePickedAndTheSitesAnswerOpensTheReply() {
        val activity = logInFromTheLauncher("uma00001")
        tapOnTheMemberCentre(activity, R.id.btnFeedBack)
        waitWhileTimeGoesOn { current(activity) is bbin.mobile.ui.fragment.member.feedback.FeedBackFragment }
        val page = current(activity)!!
        val images = page.requireView().findViewById<LinearLayout>(R.id.llChooseImg)
        // the gallery answers each pick (the system picker is no screen of the app): two phone-sized photos
        val pictures = listOf(640 to 480, 480 to 640).map { (w, h) -> java.io.File.createTempFile("photo", ".png").apply { outputStream().use { android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } } }
        pictures.forEach {
            // Each pick is delivered straight to the fragment as the picker's result, with a file
            // Uri to the photo.
            page.onActivityResult(app.mobile.ui.util.image.ImageChooser.REQUEST_CODE, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(it)))
        }
        frame(images)
        // Counts only ImageViews with a drawable, a laid-out width and a right edge inside the
        // box, so the picker's word is not counted and a thumbnail spilling past the box fails.
        assertEquals(2, (0 until images.childCount).map { images.getChildAt(it) }.count { it is android.widget.ImageView && it.drawable != null && it.width > 0 && it.right <= images.width }) // a thumbnail each, in the box
        page.requireView().findViewById<EditText>(R.id.etContent).setText("Two receipts")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.requireView().findViewById<Button>(R.id.btnConfirm).also { assertEquals("Confirm", it.text.toString()) }.let(::touch)
        val mine = page.requireView().findViewById<LinearLayout>(R.id.llMyFeedback)
        waitWhileTimeGoesOn { mine.childCount == 1 }
        // Byte arrays lack value equality, so each is turned into a list; comparing sets ignores
        // upload order.
        assertEquals(pictures.map { it.readBytes().toList() }.toSet(), server.uploads.values.map { it.toList() }.toSet())
        // After sending, the picked thumbnails are cleared from the box.
        assertEquals(1, images.childCount) // the picker's word alone

        // The stub keys the answer by the feedback text sent above.
        server.answerFeedback("Two receipts", "Both are credited")
        touch(mine.getChildAt(0))
        waitWhileTimeGoesOn { current(activity) is bbin.mobile.ui.fragment.member.feedback.FeedBackDetailFragment }
        val detail = (current(activity) as bbin.mobile.ui.fragment.member.feedback.FeedBackDetailFragment).viewDataBinding as app.databinding2.FragmentFeedbackDetailsBinding
        // The detail list holds two rows: the member's message and the site's answer.
        waitWhileTimeGoesOn { detail.rvDetail.childCount == 2 }
        // the member's message shows the two pictures sent with it
        val pics = detail.rvDetail.getChildAt(0).findViewById<LinearLayout>(R.id.llFeedbackPics)
        waitWhileTimeGoesOn { pics.childCount == 2 && (0 until 2).all { (pics.getChildAt(it) as android.widget.ImageView).drawable != null } }
        assertEquals("Both are credited", detail.rvDetail.getChildAt(1).findViewById<TextView>(R.id.tvFeedbackContent).text.toString())
        assertEquals(android.view.View.VISIBLE, detail.llSendMaker.visibility) // the member may reply now
        assertEquals("Confirm", detail.btnConfirm.text.toString())
        touch(detail.ivUploadImg.also { assertEquals("Attach images", it.text.toString()) }) // opens the image picker
        assertEquals("Tap to attach an image", (detail.llChooseImg.getChildAt(0) as TextView).text.toString())
        assertEquals(true, detail.llChooseImg.isShown)
    }

    @Test
    fun thePatternLoginPageAfterThisDeviceWasRemovedShowsItOff() {
        val activity = logInFromTheLauncher("rex00001")
        tapOnTheMemberCentre(activity, R.id.btnPersonal)
        // Waits for PersonalFragment on each call, since after the back press the page must be
        // shown again. single() fails if two rows carry the same title.
        fun tapEntry(title: Int) {
            waitWhileTimeGoesOn { current(activity) is PersonalFragment }
            val list = (current(activity) as PersonalFragment).binding.rvPersonalItemList
            val rows = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvPersonalItemTitle) } }
            waitWhileTimeGoesOn { rows().any { it.text == activity.getString(title) } }
            rows().single { it.text == activity.getString(title) }.let(::touch)
        }
        tapEntry(R.string.personal_device_management)
        waitWhileTimeGoesOn { current(activity) is DeviceFragment }
        val devices = (current(activity) as DeviceFragment).binding.rvDevice
        // Only this device is listed; its remove button asks for confirmation in a dialog.
        waitWhileTimeGoesOn { devices.childCount == 1 }
        touch(devices.getChildAt(0).findViewById<android.view.View>(R.id.btnSubmitMap))
        waitWhileTimeGoesOn { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<android.view.View>(R.id.btnConfirm) != null }
        touch(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnConfirm))
        // The list counts as empty once the adapter holds no items after the removal.
        waitWhileTimeGoesOn { devices.adapter?.itemCount == 0 }

        // Goes back from the device page to the personal page for the second entry.
        activity.onBackPressedDispatcher.onBackPressed()
        tapEntry(R.string.personal_pattern_login)
        waitWhileTimeGoesOn { current(activity) is PatternSwitchFragment }
        // the page checks this device's pattern token with the tenant, which refuses it with its code for a device
        // no longer bound: the page goes on, with no error shown (it threw on the refusal before), the pattern login off
        val page = current(activity) as PatternSwitchFragment
        // There is nothing to wait for, so the clock moves a fixed 20 x 100 ms = 2 s of fake time
        // (about 1 s of sleep) before checking that no dialog shows and the switch is off.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        assertEquals(false, page.binding.swPatternLogin.isChecked)
    }

    @Test
    fun aHomeCardShowsTheImageTheTenantGivesAndATouchOpensItsGame() {
        val activity = logInFromTheLauncher("val00001")
        val tab = current(activity) as MainTabFragment
        touch(tab.binding.navView.findViewById<android.view.View>(NavigationTarget.Home.ordinal))
        fun home() = tab.childFragmentManager.findFragmentByTag(NavigationTarget.Home.ordinal.toString()) as? HomeFragment
        // The section tabs live in radioGroup and come from the tenant's data, so the wait is for
        // at least one.
        waitWhileTimeGoesOn { (home()?.viewDataBinding?.radioGroup?.childCount ?: 0) > 0 }
        touch((0 until home()!!.viewDataBinding.radioGroup.childCount).map { home()!!.viewDataBinding.radioGroup.getChildAt(it) as TextView }
            .single { it.text == "Live" })
        // the live section's card (kind 3), with its image from the tenant's default data
        fun card() = home()!!.childFragmentManager.fragments.filterIsInstance<app.home.activity.adapter.CategoryFragment>()
            .firstOrNull { it.categoryIndex == app.model.SiteSection.VIDEO.ordinal && it.view != null }
            ?.viewDataBinding?.recyclerView?.getChildAt(0)?.findViewById<android.widget.ImageView>(R.id.imgBtn)
        waitWhileTimeGoesOn { card()?.drawable != null }
        // Robolectric draws no frames: the pager's scroll to the section goes on as drawn frames take it on
        val pager = home()!!.viewDataBinding.vpGame
        // Each round calls computeScroll until scrollX reaches the current page's offset, e.g.
        // page 2 of a 1080-pixel pager stops at 2160.
        waitWhileTimeGoesOn { pager.computeScroll(); pager.scrollX == pager.currentItem * pager.width }
        touch(card()!!)
        waitWhileTimeGoesOn { current(activity) is com.obverio.aio6.v6.ui.fragment.game.GameFragment }
    }

    @Test
    fun theHomeBannerShowsTheTenantsBannerPicture() {
        // No login here: a guest sees the home banner.
        val activity = startFromTheLauncher().also { launched = it }.get()
        waitWhileTimeGoesOn { (current(activity) as? MainTabFragment)?.childFragmentManager?.fragments?.any { it is HomeFragment } == true }
        val banner = (current(activity) as MainTabFragment).childFragmentManager.fragments.filterIsInstance<HomeFragment>().single().viewDataBinding.banner
        // the banner's pages (a pager's) show the pictures of the tenant's banners, the default advert left out
        val pages = banner.getChildAt(0) as android.view.ViewGroup
        // One page, since of the two banners seeded in start() only slots-week is left.
        waitWhileTimeGoesOn { pages.childCount == 1 && (pages.getChildAt(0) as android.widget.ImageView).drawable != null }
    }

    @Test
    fun theHomePanelsTwoCardRowShowsItsImagesAndATouchOpensItsEntry() = touchTheTwoCardRowsCard(R.id.leftPanel)

    /** The right card lies under the golden egg's corner, where a guest (no award ad) has nothing of the egg. */
    @Test
    fun aGuestsTouchOnTheTwoCardRowsRightCardOpensItsEntry() = touchTheTwoCardRowsCard(R.id.rightPanel)

    /**
     * Both two-card tests share this; panel picks which card of the row is touched.
     */
    private fun touchTheTwoCardRowsCard(panel: Int) {
        // a third promoted entry puts the second and the third in one row of two cards
        server.promotedEvents["SpinEvent"] = "Spin" to "转盘"
        val activity = startFromTheLauncher().also { launched = it }.get()
        waitWhileTimeGoesOn { (current(activity) as? MainTabFragment)?.childFragmentManager?.fragments?.any { it is HomeFragment } == true }
        val home = (current(activity) as MainTabFragment).childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Child rows of the first HomePanelFragment's list, or an empty list while that fragment
        // or its view is not there yet.
        fun rows() = home.childFragmentManager.fragments.filterIsInstance<app.home.activity.adapter.HomePanelFragment>().firstOrNull()
            ?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
        // The two-card row is the one holding a leftPanel.
        fun row() = rows().firstOrNull { it.findViewById<android.view.View>(R.id.leftPanel) != null }
        // A card's image is the first child of its panel layout, or null while that is not an
        // ImageView with a drawable.
        fun image(panel: Int) = (row()?.findViewById<LinearLayout>(panel)?.getChildAt(0) as? android.widget.ImageView)?.drawable
        // the recommend entry above it shows its image too
        fun recommendImage() = rows().firstNotNullOfOrNull { it.findViewById<android.widget.ImageView>(R.id.ivRecommend)?.drawable }
        // Waits for both cards of the row and the recommend entry to show their images before
        // touching.
        waitWhileTimeGoesOn { image(R.id.leftPanel) != null && image(R.id.rightPanel) != null && recommendImage() != null }
        bbin.mobile.touchOnceShown { row()?.findViewById(panel) }
        // the row's cards open their kinds as games (only the single entries open the recommend page)
        waitWhileTimeGoesOn { current(activity) is com.obverio.aio6.v6.ui.fragment.game.GameFragment }
    }
}
