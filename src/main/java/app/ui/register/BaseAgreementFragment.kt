/*
 * Inflates fragment_agreement in onCreateView, then onViewCreated runs the subclass hooks in a
 * fixed order: toolbar, resetting the agreed answer, the content text, and last the confirm
 * button, so the button is wired only after the answer is reset.
 */
package app.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.databinding2.FragmentAgreementBinding
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R

/**
 * The register agreement (fragment_agreement): shows the article handed over ("title", "content"); the
 * subclass sets the toolbar, clears and gives the agreed answer.
 */
abstract class BaseAgreementFragment : Fragment() {

    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: FragmentAgreementBinding

    val mainViewModel: MainViewModel by activityViewModels()

    fun navController(): NavController? = view?.let { Navigation.findNavController(it) }

    /**
     * Falls back to the register_agreement string when there are no arguments or no "title" in
     * them.
     */
    fun titleRes(): String = arguments?.getString("title") ?: getString(R.string.register_agreement)

    abstract fun setupToolBar()

    abstract fun initConfirmButton()

    abstract fun resetAgreed()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentAgreementBinding.inflate(inflater, container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar()
        resetAgreed()
        // A missing "content" argument shows empty text.
        viewDataBinding.tvContent.text = arguments?.getString("content").orEmpty()
        initConfirmButton()
    }
}
