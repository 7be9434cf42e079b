/*
 * Declares how the main tab screen obtains the fragment for a tab id.
 */
package app.ui.maintab

import androidx.fragment.app.Fragment

interface FragmentFactory {
    fun createFragment(tabId: Int, isLoggedIn: Boolean?): Fragment
}
