package bbin.mobile.ui.common

/** The page navigation an activity hands out (BaseMainActivity.getLoader()). */
interface ActivityNavigator
