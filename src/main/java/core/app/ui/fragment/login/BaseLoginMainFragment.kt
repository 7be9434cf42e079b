package core.app.ui.fragment.login

import androidx.fragment.app.Fragment

/** The fragment LoginMainFragmentBase (the Hilt base of LoginMainFragment) extends. */
abstract class BaseLoginMainFragment : Fragment()
