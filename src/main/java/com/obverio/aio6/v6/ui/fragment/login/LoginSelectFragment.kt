package com.obverio.aio6.v6.ui.fragment.login

import app.login.pattern.LoginSelectFragmentBase

/** The login's first screen: pick the account to log in with (gesture pattern) or the password login. */
class LoginSelectFragment : LoginSelectFragmentBase()
