package bbin.mobile.ui.fragment.account.reset

import androidx.fragment.app.Fragment

/** The password-reset screen BaseMainActivity pops back to the login from (it names only the type). */
class ResetPwdFragment : Fragment()
