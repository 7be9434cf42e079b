/*
 * Shows an empty page for a tab id that maps to no page, laid out from fragment_blank with a plain
 * view model.
 */
package bbin.mobile.ui.fragment.blank

import androidx.core.os.bundleOf
import app.databinding2.FragmentBlankBinding
import app.ui.base.BaseFragment
import app.viewmodel.SimpleViewModel
import com.game6.`in`.r1.R

/** The empty page of a tab id that maps to no page. */
class BlankFragment : BaseFragment<FragmentBlankBinding, SimpleViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_blank

    override fun getViewModelClass(): Class<SimpleViewModel> = SimpleViewModel::class.java

    companion object {
        /**
         * Stores the tab's title in the arguments under the key "title".
         */
        fun newInstance(title: String): BlankFragment =
            BlankFragment().apply { arguments = bundleOf("title" to title) }
    }
}
