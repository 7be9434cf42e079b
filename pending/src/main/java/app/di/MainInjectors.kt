package app.di

import app.login.usecase.UserLoginListProvider
import app.ui.toolbar.MainActivityInjector
import com.obverio.aio6.v6.ui.activity.MainActivity

/** The main activity's members: the game SDK managers and the stored-logins use case. */
interface MainInjectors : ComponentScope, MainActivityInjector {
    override fun inject(activity: MainActivity) {
        activity.rd3GameManager = app.rd3GameManager
        activity.getUserLoginInfoUseCase = UserLoginListProvider(app.loginRepository)
        activity.xbbCasinoGameManager = app.xbbCasinoGameManager
    }
}
