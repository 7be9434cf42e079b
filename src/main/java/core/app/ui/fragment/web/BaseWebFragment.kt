package core.app.ui.fragment.web

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import app.ui.base.BaseFragment

/**
 * Base of the web-page fragments: a data-binding fragment (layout, view model, toolbar) whose layout holds the
 * page's WebView; the binding loads the view model's address into it.
 */
abstract class BaseWebFragment<B : ViewDataBinding, VM : ViewModel> : BaseFragment<B, VM>()
