package core.app.ui.fragment.login

import androidx.fragment.app.Fragment

/** The fragment LoginFragmentBase (the Hilt base of the gesture screen, PatternLockFailFragment) extends. */
abstract class BaseLoginFragment : Fragment()
