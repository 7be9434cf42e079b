package core.app.ui.fragment.login

import androidx.fragment.app.Fragment

/** The fragment LoginSelectFragmentBase (the Hilt base of LoginSelectFragment) extends. */
abstract class BaseLoginSelectFragment : Fragment()
