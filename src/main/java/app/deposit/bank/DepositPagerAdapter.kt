/*
 * Feeds a fragment pager from two parallel lists: the fragment list gives the page count and
 * pages, and the title list gives each page's title by the same index.
 */
package app.deposit.bank

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter as SecureCodeError

class DepositPagerAdapter(fragmentManager: FragmentManager) :SecureCodeError(fragmentManager) {

    private var fragments = emptyList<Fragment>()
    private var titles = emptyList<String>()


    override fun getCount() = fragments.count()

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int) = titles[position]

    // Forces the pager to recreate its pages whenever the data set changes
    override  fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Titles must have at least as many entries as pages, or getPageTitle throws for the extra
     * positions. This setter only swaps the lists and does not notify the pager itself.
     */
    fun setPages(pages: List<Fragment>, titles: List<String>) {
        this.fragments = pages
        this.titles = titles
    }

}
