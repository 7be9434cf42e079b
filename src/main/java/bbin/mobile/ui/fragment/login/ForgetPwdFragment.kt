package bbin.mobile.ui.fragment.login

import androidx.fragment.app.Fragment

/** The forgotten-password screen (layout fragment_forget_pwd, nav action action_loginFragment_to_forgetPwdFragment). */
class ForgetPwdFragment : Fragment()
