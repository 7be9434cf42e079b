package bbin.mobile.common.util

import com.game6.`in`.r1.R

/** Menu entries that open an app page; direction() is the page's navigation destination. */
enum class MenuLink(private val destinationId: Int) {
    Profile(R.id.personalFragment);

    fun direction(): Int = destinationId
}
