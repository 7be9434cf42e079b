/*
 * Linear layout manager whose vertical scrolling can be turned off at runtime by clearing
 * enableScroll, which canScrollVertically checks on every call.
 */
package bbin.mobile.ui.fragment.deposit.quick

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class MyLinearLayoutManager(context: Context, isScrollEnabled: Boolean) : LinearLayoutManager(context) {
	var enableScroll = isScrollEnabled

	override fun canScrollVertically(): Boolean {
		return enableScroll && super.canScrollVertically()
	}
}
