package bbin.mobile.ui.common

import androidx.fragment.app.FragmentActivity

/** The main activity's navigator, bound to that activity. */
class MainNavigator(val activity: FragmentActivity) : ActivityNavigator
