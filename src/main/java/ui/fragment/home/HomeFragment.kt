/*
 * Builds the home screen: a toolbar, an auto-playing banner, a middle shortcut row, and a vertical
 * pager of game-category pages driven by a column of radio-button tabs. The menuOrder observer
 * creates one tab per category name, and creates one page fragment per category only while the
 * pager adapter is still empty; each tab's RadioBtnTag holds its pager index and category, and
 * that tag links the button to its page. selectedPosition is the shared state: the pager listener
 * writes it, restoreSelectedTab and updateCasinoSelection read it, and it survives recreation
 * through the saved-state bundle. When the user is logged in, hideTopSections hides the banner,
 * balance row and middle menu and resizes the pager to fit the scroll view. pagerAdapter must
 * exist before observeCategories runs, which is why onCreateView creates it and onViewCreated
 * registers the observers.
 */
package ui.fragment.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.databinding2.FragmentHomeGridListBinding2 as FragmentHomeGridListBinding
import app.databinding2.FragmentHomeCardListBinding as HomeCardListBinding
import app.databinding2.FragmentHomeBinding as HomeFragmentBinding
import app.databinding2.FragmentHomePanelListBinding as HomePanelBinding
import app.image.GlideImageLoader
import app.navigation2.launchOnMain
import bbin.mobile.common.helper.GameTracker
import app.navigation.promotion.PromotionEvent
import app.model.ObserverAdapter
import app.model.ResourceUtils
import app.model.Shortcut
import app.model.SiteSection
import bbin.mobile.data.api.home.config.CustomMenuResponse
import bbin.mobile.data.api.login.getEllipsisForLongWords
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.data.source.local.config.MiddleMenuEntity
import bbin.mobile.extension.utils.AppCtrlUtils
import ui.home.RadioBtnTag
import bbin.mobile.ui.view.pushInner.PushInner5s
import app.pager.FragmentListAdapter as VerticalVPFragmentAdapter
import bbin.mobile.viewmodel.home.HomeViewModel
import bbin.mobile.viewmodel.login.LoginMainViewModel
import app.di.AppConfig
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import com.game6.`in`.r1.R
import com.youth.banner.listener.OnBannerListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.home.category.CategoryAdapter as HomeCardListAdapter
import app.home.activity.adapter.CategoryFragment as HomeCardListFragment
import app.home.activity.adapter.CategoryTabFragment as HomeGridListFragment
import app.home.activity.adapter.HomeActivityAdapter as HomePanelListAdapter
import app.home.activity.adapter.HomePanelFragment as HomePanelListFragment

class HomeFragment : BaseBindingFragment() {

    /**
     * Collects the page fragments on the child fragment manager. It is created once per fragment
     * instance and kept across view recreation, so a rebuilt view reuses the pages already added
     * instead of adding them again.
     */
    private var pagerAdapter: VerticalVPFragmentAdapter.Builder? = null
    /**
     * Activity-scoped view model shared with other fragments of the same activity; only its
     * backendSwitch is read here.
     */
    private val switches: LoginMainViewModel by activityViewModels()
    /**
     * Holds the delayed hideTopSections call started in onResume; onPause cancels it so it cannot
     * run on a paused screen.
     */
    private var resumeJob: Job? = null
    private val defaultPosition = 0
    /**
     * Pager index of the current tab. It equals the RadioBtnTag index because tags are numbered by
     * position in the filtered category list.
     */
    private var selectedPosition: Int = defaultPosition

    companion object {
        fun newInstance() = HomeFragment()
    }

    override fun initViews() {
        pushInner = PushInner5s(requireContext())
        setupToolBar()
        observeBanners()
        observeMiddleMenu()
    }

    override fun initListeners() = setupNewsButton()

    /**
     * True in any lifecycle state below STARTED (for example CREATED or DESTROYED).
     */
    override fun isStopped(): Boolean = !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun refreshData() = mainViewModel.loadHomeData()

    override fun setupToolBar() {
        setToolBarConfig(
            ToolBarConfig(
                type = ToolBarType.MAIN
            )
        )
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Only a true login status acts here: it hides the top sections. A false value leaves
        // visibility unchanged, and nothing in this observer shows the sections again.
        homeViewModel.loginStatus.observe(viewLifecycleOwner, ObserverAdapter {
            if (it) hideTopSections()
        })
        mainViewModel.mutableRightHand.observe(viewLifecycleOwner, Observer {
            // The emitted boolean picks the child order of the tab column and the pager inside
            // contentLayout.
            reorderTabsAndPager(it)
        })
        // the start-up switches are stored: hide_home_banner hides the banner
        switches.backendSwitch.observe(viewLifecycleOwner, Observer {
            // Runs on every emission; the emitted value is not read, only
            // AppConfig.isVerboseLogging() decides whether the banner is hidden.
            if (AppConfig.isVerboseLogging()) viewDataBinding.banner.visibility = View.GONE
        })
    }

    /**
     * Throws a NullPointerException if called before onCreateView has created the builder.
     */
    private fun getPagerAdapter(): VerticalVPFragmentAdapter.Builder = pagerAdapter!!

    private fun observeCategories() {
        mainViewModel.categoryKind
            .observe(viewLifecycleOwner, ObserverAdapter {
                // Maps a shortcut key to a SiteSection name. Any unmatched key, including null,
                // falls back to PROMOTE, so the hot tab is chosen.
                val category = when (it) {
                    Shortcut.CategoryCasino.key -> SiteSection.CASINO.name
                    Shortcut.CategoryBall.key -> SiteSection.SPORT.name
                    Shortcut.CategoryLive.key -> SiteSection.VIDEO.name
                    Shortcut.CategoryLottery.key -> SiteSection.LOTTERY.name
                    Shortcut.CategoryCard.key -> SiteSection.CHESS.name
                    else -> SiteSection.PROMOTE.name
                }
                // The cast assumes every child carries a RadioBtnTag, which holds for buttons
                // added by the menuOrder observer. If no tab matches, for example PROMOTE after it
                // was filtered out for a logged-in user, find is null and nothing changes.
                val find = viewDataBinding.radioGroup.children.find {
                    (it.tag as RadioBtnTag).category == category
                }
                find?.run {
                    // Checking the button fires the group's change listener from setupRadioGroup,
                    // which then moves the pager to the tab's index.
                    viewDataBinding.radioGroup.findViewWithTag<RadioButton>(this.tag as RadioBtnTag)?.isChecked = true
                }
            })

        homeViewModel.menuOrder.observe(viewLifecycleOwner, Observer {
            it?.let { menuValues ->
                viewDataBinding.radioGroup.removeAllViews()

                // True only on the first build, while the adapter has no pages. Later emissions
                // rebuild the buttons but add no fragments. For example, a first list of 6
                // categories adds 6 pages, and a repeat of that list adds none.
                val isExecuteBuild = getPagerAdapter().build().count <= 0

                // A logged-in user gets no PROMOTE tab, and the indices shift with it: [PROMOTE,
                // CASINO, SPORT] becomes CASINO at index 0 and SPORT at index 1.
                val menuValuesFilter = if (homeViewModel.loginStatus.value?.data == true) {
                    menuValues.filter { y -> y != SiteSection.PROMOTE.name }
                } else menuValues

                menuValuesFilter.forEachIndexed { index, categoryName ->
                    val radioButton = RadioButton(context).apply {
                        // Full width, fixed item height from dimens, weight 1, and a 5dp bottom
                        // gap between tabs.
                        val radioGroupLp = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ResourceUtils.getDimenPixel(R.dimen.home_category_item_height),
                            1f
                        ).apply {
                            setMargins(0, 0, 0, ResourceUtils.getDimenPixel(R.dimen.dp_5))
                        }
                        background = ResourceUtils.getDrawable(R.drawable.home_tab_background)
                        // Removing the radio circle leaves only the background drawable to show
                        // the checked state.
                        buttonDrawable = null
                        gravity = Gravity.CENTER
                        layoutParams = radioGroupLp
                        textSize = 12f
                        setPadding(
                            ResourceUtils.getDimenPixel(R.dimen.dp_5),
                            ResourceUtils.getDimenPixel(R.dimen.dp_5),
                            ResourceUtils.getDimenPixel(R.dimen.dp_5),
                            ResourceUtils.getDimenPixel(R.dimen.dp_5)
                        )
                        setTextColor(ResourceUtils.getColor(R.color.white))
                        // The tag is the link between button and page: index is the pager position
                        // and category is the SiteSection name.
                        tag = RadioBtnTag(index, categoryName)
                    }

                    // A category name not listed here still gets a button, but with no text, no
                    // icon and no page, so the tab and page counts can differ.
                    when (categoryName) {
                        SiteSection.PROMOTE.name -> {
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_tab_hot_h, 0, 0, 0)
                            radioButton.text = getString(R.string.home_nav_tab_top)
                            // PROMOTE uses the panel list page, FISHING the grid page and every
                            // other listed section the card list page; each receives its
                            // SiteSection ordinal.
                            if (isExecuteBuild) getPagerAdapter().addFragment(HomePanelListFragment.newInstance(SiteSection.PROMOTE.ordinal))
                        }

                        SiteSection.FISHING.name -> {
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_tab_fishing_h, 0, 0, 0)
                            radioButton.text = getString(R.string.home_nav_tab_fishing)
                            if (isExecuteBuild) getPagerAdapter().addFragment(HomeGridListFragment.newInstance(SiteSection.FISHING.ordinal))
                        }

                        SiteSection.CASINO.name -> {
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_tab_casino_h, 0, 0, 0)
                            radioButton.text = getString(R.string.home_nav_tab_casino)
                            if (isExecuteBuild) getPagerAdapter().addFragment(HomeCardListFragment.newInstance(SiteSection.CASINO.ordinal))
                        }

                        SiteSection.VIDEO.name -> {
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_tab_live_h, 0, 0, 0)
                            radioButton.text = getString(R.string.home_nav_tab_live)
                            if (isExecuteBuild) getPagerAdapter().addFragment(HomeCardListFragment.newInstance(SiteSection.VIDEO.ordinal))
                        }

                        SiteSection.LOTTERY.name -> {
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_tab_lottery_h, 0, 0, 0)
                            radioButton.text = getString(R.string.home_nav_tab_lottery)
                            if (isExecuteBuild) getPagerAdapter().addFragment(HomeCardListFragment.newInstance(SiteSection.LOTTERY.ordinal))
                        }

                        SiteSection.SPORT.name -> {
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_tab_sport_h, 0, 0, 0)
                            radioButton.text = getString(R.string.home_nav_tab_sport)
                            if (isExecuteBuild) getPagerAdapter().addFragment(HomeCardListFragment.newInstance(SiteSection.SPORT.ordinal))
                        }

                        SiteSection.CHESS.name -> {
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_tab_card_h, 0, 0, 0)
                            radioButton.text = getString(R.string.home_nav_tab_card)
                            if (isExecuteBuild) getPagerAdapter().addFragment(HomeCardListFragment.newInstance(SiteSection.CHESS.ordinal))
                        }
                    }
                    viewDataBinding.radioGroup.addView(radioButton)
                }

                viewDataBinding.run {
                    // A limit equal to the tab count keeps every page alive, which scrollPageList
                    // relies on when it reaches into each page's binding.
                    vpGame.offscreenPageLimit = radioGroup.childCount
                    vpGame.adapter = getPagerAdapter().build()
                    // Runs after the adapter is set, because checking the initial tab sets
                    // vpGame.currentItem.
                    setupRadioGroup()
                    vpGame.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        var currentScrollState: Int = ViewPager.SCROLL_STATE_IDLE
                        // Captured once when the listener is created, so it reflects the tab count
                        // of this build.
                        var radioGroupSize: Int = viewDataBinding.radioGroup.childCount

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            // 拖曳超過最後一頁時回到第一個 tab
                            if (position == radioGroupSize - 1 && positionOffset == 0f && currentScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                                // At the last index, an offset of 0 while the drag state is active
                                // means the user is pulling past the end. The first tab's category
                                // is used, with PROMOTE as a fallback when its tag is missing.
                                val category = viewDataBinding.radioGroup.children.firstOrNull()?.tag as? RadioBtnTag
                                val tag = category?.category ?: SiteSection.PROMOTE.name
                                // Checking tab 0 fires the group listener, which sends the pager
                                // back to page 0.
                                viewDataBinding.radioGroup.findViewWithTag<RadioButton>(RadioBtnTag(0, tag))?.isChecked = true
                            }
                        }

                        override fun onPageSelected(position: Int) {
                            // A swipe updates the shared index first; restoreSelectedTab then
                            // checks the matching tab and scrolls the neighbouring pages.
                            selectedPosition = position
                            restoreSelectedTab()
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                            // Stored so onPageScrolled can tell a user drag from a settling or
                            // idle scroll.
                            currentScrollState = state
                        }
                    })
                }

                // Only in SIMPLE width mode does the tab column switch to the narrow layout with
                // icons above short titles.
                if (homeViewModel.widthMode == CustomMenuResponse.WidthModeEnum.SIMPLE.mode) applyTabLayout()
            }
        })

        // The cast requires this fragment to be hosted as a child of MainTabFragment; each
        // feedbackEnabled value is passed on to its drawer.
        mainViewModel.feedbackEnabled.observe(viewLifecycleOwner, Observer {
            (parentFragment as MainTabFragment).updateDrawerVisibility(it)
        })
    }

    private fun setupRadioGroup() {
        // A checked tab moves the pager to the tab's index, enables feedback only for the CASINO
        // category, and records the tab click.
        viewDataBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val find = group.findViewById<RadioButton>(checkedId)
            viewDataBinding.vpGame.currentItem = (find.tag as RadioBtnTag).index

            mainViewModel.feedbackEnabled.value = (find.tag as RadioBtnTag).category == SiteSection.CASINO.name

            GameTracker.trackTabClick((find.tag as RadioBtnTag).index, (find.tag as RadioBtnTag).category)
        }

        // Picks the initial tab from selectedPosition. For example, a restored value of 2 checks
        // the third tab. With 7 and only 5 tabs, nothing matches and the code looks up
        // RadioBtnTag(0, PROMOTE), which matches only when the first tab is PROMOTE.
        val category = viewDataBinding.radioGroup.children.find { (it.tag as RadioBtnTag).index == selectedPosition }
        val tag = category?.tag as? RadioBtnTag
        val categoryTag = tag?.category ?: SiteSection.PROMOTE.name
        viewDataBinding.radioGroup.findViewWithTag<RadioButton>(RadioBtnTag(tag?.index ?: 0, categoryTag))?.isChecked = true
    }

    /**
     * Narrows the tab column to 18% and the pager to 80% of the parent width, then moves each icon
     * above its text and switches to short titles.
     */
    private fun applyTabLayout() {
        (viewDataBinding.radioGroup.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.18f
        (viewDataBinding.vpGame.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.8f
        // The changed percent widths take effect only after a new layout pass is requested.
        viewDataBinding.radioGroup.requestLayout()
        viewDataBinding.vpGame.requestLayout()

        // Passes 4 to postGreeting and asks the view model to refresh the activity and
        // recently-played data.
        applyTabPosition(4)
        // compoundDrawables[0] is the left drawable set when the button was built; it is moved to
        // the top slot.
        viewDataBinding.radioGroup.children.filterIsInstance<RadioButton>().forEach { radioButton ->
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, radioButton.compoundDrawables[0], null, null)
            val language = AppCtrlUtils.appCtrlGetLanguage()
            // English gets a 15dp top padding; every other language gets 5dp.
            val paddingTopDimen = if (language == "en") R.dimen.dp_15 else R.dimen.dp_5
            radioButton.setPadding(
                ResourceUtils.getDimenPixel(R.dimen.dp_5),
                ResourceUtils.getDimenPixel(paddingTopDimen),
                ResourceUtils.getDimenPixel(R.dimen.dp_5),
                ResourceUtils.getDimenPixel(R.dimen.dp_5)
            )
            // getShortTitle returns an empty string for any category it does not list.
            radioButton.text = getShortTitle((radioButton.tag as RadioBtnTag).category)
            radioButton.requestLayout()
        }
    }

    /**
     * Hides the banner, the balance row, the middle menu and the announcement, then resizes the
     * pager to fill the freed space.
     */
    private fun hideTopSections(): Unit = viewDataBinding.run {
        homeViewModel.selectCardTab()
        banner.visibility = View.GONE
        llAccountNBalance.visibility = View.GONE
        llMiddleView.visibility = View.GONE
        (layoutAnnounce as? View)?.visibility = View.GONE

        // Leaves the height unchanged when the pager has no layout params.
        val pagerHeight = vpGame.layoutParams ?: return@run
        // Usable height is the scroll view height minus both top margins. For example, 1600px
        // minus a 40px clLower margin and a 20px pager margin gives 1540px; a missing margin
        // counts as 0.
        val usableHeight =
            svAll.height -
                    ((clLower.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) -
                    ((vpGame.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

        pagerHeight.height = usableHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 還原選中的 tab 索引
        savedInstanceState?.let {
            // Falls back to the first tab when the key is absent.
            selectedPosition = it.getInt("selectedPosition", defaultPosition)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created only once per fragment instance; when the view is rebuilt, the builder and the
        // pages already added to it are kept.
        if (pagerAdapter == null) {
            pagerAdapter = VerticalVPFragmentAdapter.Builder(childFragmentManager)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here because the observers are bound to viewLifecycleOwner, and the pager
        // builder already exists at this point.
        observeCategories()
    }

    override fun onDestroyView() {
        // Clears the banner's page listener before the view is torn down.
        viewDataBinding.banner.setOnPageChangeListener(null)
        super.onDestroyView()
    }

    override fun onPause() {
        resumeJob?.cancel()
        // Banner autoplay is stopped while paused and started again in onResume.
        viewDataBinding.banner.stopAutoPlay()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewDataBinding.banner.startAutoPlay()

        if (homeViewModel.loginStatus.value?.data == true) {
            // For a logged-in user, the top sections are hidden 200ms after resume; onPause
            // cancels the job if it has not run yet.
            resumeJob = launchOnMain {
                delay(200)
                hideTopSections()
            }
        }
        // Makes feedbackEnabled match the tab that is selected on return.
        updateCasinoSelection()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 儲存選中的項目索引
        outState.putInt("selectedPosition", selectedPosition)
        super.onSaveInstanceState(outState)
    }

    /**
     * Checks the tab at selectedPosition and scrolls the neighbouring pages. It does nothing until
     * the pager has an adapter, and selectedPosition must be below the tab count or the cast
     * fails.
     */
    private fun restoreSelectedTab() {
        // 還原選中的 tab 索引
        if (viewDataBinding.vpGame.adapter != null) {
            // The checked state is read before it is set. After a tab click the button is already
            // checked, so the current page also scrolls to the top. After a swipe it is not
            // checked yet, so the current page keeps its scroll position.
            val adapterPreItem = viewDataBinding.radioGroup.getChildAt(selectedPosition) as RadioButton
            selectPage(selectedPosition, adapterPreItem.isChecked)
            (viewDataBinding.radioGroup.getChildAt(selectedPosition) as RadioButton).isChecked = true
            viewDataBinding.radioGroup.requestLayout()
        }
    }

    override fun observeBanners() {
        homeViewModel.banners.observe(viewLifecycleOwner, Observer { bannerList ->
            val urlList = bannerList.mapNotNull { banner ->
                val lang = AppCtrlUtils.appCtrlGetLanguage()
                // 優先使用當前語言對應的圖片，空時依 cn→tw→us 備援
                val preferred = when (lang) {
                    "zh-tw" -> banner.imgUrlTw
                    "en" -> banner.imgUrlUs
                    else -> banner.imgUrlCn
                }
                // Takes the first non-empty URL, trying the language-preferred image before the
                // cn, tw and us images. For example, with language "en", an empty imgUrlUs and a
                // set imgUrlCn, the cn image is used; a banner with no image at all is dropped.
                listOf(preferred, banner.imgUrlCn, banner.imgUrlTw, banner.imgUrlUs).firstOrNull { !it.isNullOrEmpty() }
            }.toMutableList().apply {
                if (isEmpty()) {
                    // Guarantees the banner gets at least one image entry even when no banner has
                    // a usable URL.
                    this.add("about:blank")
                }
            }

            viewDataBinding.banner
                .setImages(urlList)
                .setImageLoader(GlideImageLoader())
                .setOnBannerListener(object : OnBannerListener {
                    override fun OnBannerClick(position: Int) {
                        // position is used directly as an index into bannerList.
                        if (bannerList.isNullOrEmpty()) return

                        val data = bannerList[position]
                        // 推廣點擊埋點：當 Banner 要導向推廣連結時記錄推廣事件
                        if (data.openLink?.contains("/promotion/") == true) {
                            // Links containing "/promotion/" also log a promotion tap event before
                            // the general click tracking.
                            PromotionEvent.logPromotion(requireContext(), PromotionEvent.AwardAdvEventTap)
                        }
                        GameTracker.trackBannerClick(position, data.title, data.path, data.imgUrlCn)
                        // 傳入 subGameId 給 ViewModel
                        mainViewModel.handleAction(data.path, data.openLink, data.openType == "blank", data.title, data.subGameId)
                    }
                })
                .setOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        if (bannerList.isNullOrEmpty()) return
                        // delay is a string of seconds; a missing or non-numeric value gives 5.
                        // For example, "8" sets 8000ms. The delay is set on every scroll callback,
                        // so each page keeps its own interval.
                        val delay = bannerList[position].delay
                        val second = delay?.toIntOrNull() ?: 5
                        viewDataBinding.banner.setDelayTime(second * 1000)
                    }

                    override fun onPageSelected(position: Int) {
                        // 檢查頁面是否可見且在有效索引範圍內
                        if (bannerList.size > position && isVisible) {
                            val data = bannerList[position]
                            GameTracker.trackBannerView(position, data.title, data.path, data.imgUrlCn)
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })

            // Starts the banner after images and listeners are set.
            if (urlList.isNotEmpty()) viewDataBinding.banner.start()
        })
    }

    override fun setupNewsButton() {
        super.setupNewsButton()
        // A logged-in user opens the news screen; anyone else is sent to login instead.
        viewDataBinding.newsButton.setOnClickListener {
            if (mainViewModel.mutableLoggedIn.value == true) {
                mainViewModel.navigateToFragment(R.id.newsFragment)
            } else {
                mainViewModel.navigateToFragment(R.id.action_mainTabFragment_to_loginFragment)
            }
        }
    }

    override fun observeMiddleMenu() {
        homeViewModel.middleMenu.observe(viewLifecycleOwner, MiddleMenuObserver())
    }

    /**
     * Rebuilds the middle shortcut row each time the menu list changes; the row is hidden for
     * logged-in users or when the list is empty.
     */
    private inner class MiddleMenuObserver : Observer<List<MiddleMenuEntity>> {
        override fun onChanged(t: List<MiddleMenuEntity>) {
            // Login takes priority over the list contents: the row stays hidden whatever the list
            // holds.
            if (homeViewModel.loginStatus.value?.data == true) {
                viewDataBinding.llMiddleView.visibility = View.GONE
                return
            }

            // A null list is treated as empty, which hides the row.
            val list = t ?: emptyList()
            if (list.isNotEmpty()) {
                viewDataBinding.llMiddleView.visibility = View.VISIBLE
                // Existing text views are removed first so repeated emissions do not stack
                // duplicate items.
                viewDataBinding.llMiddleView.removeAllViews()
                list.forEach {
                    // Only the money-switch items change their label, based on selectedIndex: -1
                    // keeps the entity title, 1 shows the recycle-balance text, and any other
                    // value, including null, shows the transfer text.
                    val middleTitle = if (it.item == Shortcut.MoneySwitch.key || it.item == Shortcut.MoneySwitch2.key) {
                        when (mainViewModel.selectedIndex.value) {
                            -1 -> it.title
                            1 -> getString(R.string.recycle_balance)
                            else -> getString(R.string.trans)
                        }
                    } else {
                        it.title
                    }
                    val title = getEllipsisForLongWords(middleTitle, 4) //中間選單以4區分切割
                    val textView = TextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            weight = 1f
                            gravity = Gravity.CENTER
                        }
                        gravity = Gravity.CENTER
                        text = title
                        isClickable = true
                        isFocusable = true
                        textSize = 12f
                        setTextColor(ResourceUtils.getColorStateList(R.drawable.selector_middle_tab_text_color))
                        // Each item gets its own listener holding its entity and the full list,
                        // which is used for the tracked index.
                        setOnClickListener(MiddleMenuClickListener(it, list))
                    }
                    viewDataBinding.llMiddleView.addView(textView)
                }
            } else {
                viewDataBinding.llMiddleView.visibility = View.GONE
            }
        }

        private inner class MiddleMenuClickListener(
            private val entity: MiddleMenuEntity,
            private val list: List<MiddleMenuEntity>
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                val goBlank = entity.isCustom == "Y" && entity.link.startsWith("http")
                mainViewModel.handleAction(entity.item, entity.link, goBlank, entity.title)
                // indexOf returns the first equal entity, so duplicate entries report the first
                // one's position.
                GameTracker.trackMiddleMenuClick(list.indexOf(entity), entity)
            }
        }
    }

    /**
     * Maps a SiteSection name to the short label used by the narrow tab layout; unknown names get
     * an empty string.
     */
    private fun getShortTitle(category: String) = when (category) {
        SiteSection.PROMOTE.name -> getString(R.string.home_short_top)
        SiteSection.FISHING.name -> getString(R.string.home_short_fishing)
        SiteSection.CASINO.name -> getString(R.string.home_short_casino)
        SiteSection.VIDEO.name -> getString(R.string.home_short_live)
        SiteSection.LOTTERY.name -> getString(R.string.home_short_lottery)
        SiteSection.SPORT.name -> getString(R.string.home_short_sport)
        SiteSection.CHESS.name -> getString(R.string.home_short_card)
        else -> ""
    }

    /**
     * Forwards the given value to postGreeting and requests activity and recently-played refreshes
     * from the view model.
     */
    private fun applyTabPosition(rightHand: Int) {
        homeViewModel.postGreeting(rightHand)
        homeViewModel.postActivityRefresh()
        homeViewModel.postRecentlyPlayedRefresh()
    }

    private fun selectPage(currentIndex: Int, isSelected: Boolean) {
        val pageCount = viewDataBinding.radioGroup.children.count()
        // An index at or past the tab count is ignored, so no page is scrolled.
        if (currentIndex >= pageCount) return

        // Adding pageCount keeps the left side non-negative before the modulo. With pageCount 5
        // and currentIndex 0, preIndex is 4 and nextIndex is 1.
        val preIndex = (currentIndex + pageCount - 1) % pageCount
        val nextIndex = (currentIndex + pageCount + 1) % pageCount
        val list = mutableListOf<Fragment>()
        // Pages come from the adapter in order; the cast requires the pager adapter to be the
        // builder's FragmentListAdapter.
        for (index in 0 until pageCount) {
            list.add((viewDataBinding.vpGame.adapter as VerticalVPFragmentAdapter).getItem(index))
        }

        // The previous page ends at its last item and the next page at its first; the current page
        // moves only when isSelected is true.
        scrollPageList(list, preIndex, false)
        scrollPageList(list, nextIndex, true)

        if (isSelected) scrollPageList(list, currentIndex, true)
    }

    /**
     * Takes the tab column and the pager out of contentLayout and adds them back in the order the
     * boolean picks; true puts the tab column first.
     */
    private fun reorderTabsAndPager(rightHand: Boolean) {
        viewDataBinding.contentLayout.removeView(viewDataBinding.radioGroup)
        viewDataBinding.contentLayout.removeView(viewDataBinding.vpGame)

        if (rightHand) {
            // Right: radioGroup left of vp
            viewDataBinding.contentLayout.addView(viewDataBinding.radioGroup)
            viewDataBinding.contentLayout.addView(viewDataBinding.vpGame)
        } else {
            // Left: vp left of radioGroup
            viewDataBinding.contentLayout.addView(viewDataBinding.vpGame)
            viewDataBinding.contentLayout.addView(viewDataBinding.radioGroup)
        }
    }

    /**
     * Scrolls one page's list to its first item when isTop is true, or else to its last item.
     * Pages of any other type are left unchanged. It reads each page's binding, so that page's
     * view must already exist.
     */
    private fun scrollPageList(list: List<Fragment>, index: Int, isTop: Boolean) {
        when (val preItem = list[index]) {
            is HomePanelListFragment -> {
                val recyclerView = (preItem.viewDataBinding as HomePanelBinding).recyclerView
                if (isTop) recyclerView.smoothScrollToPosition(0) else {
                    val adapter = (preItem.viewDataBinding as HomePanelBinding).recyclerView.adapter as HomePanelListAdapter
                    val lastIndex = adapter.getItems().size - 1
                    // An empty list gives lastIndex -1, which is clamped to position 0.
                    recyclerView.smoothScrollToPosition(if (lastIndex >= 0) lastIndex else 0)
                }
            }

            is HomeGridListFragment -> {
                val recyclerView = (preItem.viewDataBinding as FragmentHomeGridListBinding).recyclerView
                if (isTop) recyclerView.smoothScrollToPosition(0) else {
                    val adapter = (preItem.viewDataBinding as FragmentHomeGridListBinding).recyclerView.adapter
                    // A grid page whose list has no adapter yet is skipped.
                    adapter?.run {
                        val lastIndex = itemCount - 1
                        recyclerView.smoothScrollToPosition(if (lastIndex >= 0) lastIndex else 0)
                    }
                }
            }

            is HomeCardListFragment -> {
                val recyclerView = (preItem.viewDataBinding as HomeCardListBinding).recyclerView
                if (isTop) recyclerView.smoothScrollToPosition(0) else {
                    val adapter = (preItem.viewDataBinding as HomeCardListBinding).recyclerView.adapter as HomeCardListAdapter
                    // Throws if the card adapter's defaultDatas is null.
                    val lastIndex = adapter.defaultDatas!!.size - 1
                    recyclerView.smoothScrollToPosition(if (lastIndex >= 0) lastIndex else 0)
                }
            }
        }
    }

    /**
     * Reports true exactly when the login status data is true.
     */
    override fun isRightSwitchOn(): Boolean = homeViewModel.loginStatus.value?.data == true

    /**
     * Looks up the tab at selectedPosition; when no tab matches, the result is false and feedback
     * is disabled.
     */
    private fun updateCasinoSelection() {
        val selectedIndex = viewDataBinding.radioGroup.children
            .firstOrNull { (it.tag as RadioBtnTag).index == selectedPosition }
        val isCasinoSelected = (selectedIndex?.tag as? RadioBtnTag)?.category == SiteSection.CASINO.name
        mainViewModel.feedbackEnabled.value = isCasinoSelected
    }
}
