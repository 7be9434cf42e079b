package core.app.ui.fragment.login

import androidx.fragment.app.Fragment

/** The fragment LoginEntryFragmentBase (the Hilt base of LoginFragment) extends. */
abstract class BaseLoginEntryFragment : Fragment()
