package core.app.ui.fragment.login

import androidx.fragment.app.Fragment

/** The fragment LoginQRScanFragmentBase (the Hilt base of LoginQRScanFragment) extends. */
abstract class BaseLoginQRScanFragment : Fragment()
