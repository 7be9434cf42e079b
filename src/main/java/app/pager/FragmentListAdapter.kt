/*
 * Serves a fixed list of fragments to a pager: getItem returns the fragment at the pager position
 * and getCount the list size, while the nested Builder collects fragments in call order before
 * build hands them to the adapter.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.adapter.BasePagerAdapter

class FragmentListAdapter(
    fragmentManager: FragmentManager,
    list: List<Fragment>
) : BasePagerAdapter(fragmentManager) {

    private val fragments: List<Fragment> = list

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    class Builder(private val manager: FragmentManager) {

        private val fragments: ArrayList<Fragment> = arrayListOf()

        fun addFragment(f: Fragment): Builder {
            fragments.add(f)
            return this
        }

        fun build(): FragmentListAdapter {
            return FragmentListAdapter(manager, fragments)
        }

    }

}
