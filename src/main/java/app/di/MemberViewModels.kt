package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.domain.balance.GetBalanceUseCase
import app.core.domain.maintain.GetEmergencyMaintainUseCase
import app.login.usecase.LoginStateObserver
import app.maintain.MaintainRepository
import app.member.user.FetchCommonInfoUseCase
import app.member.user.FetchMemberInfoUseCase
import app.member.user.GetCommonInfoUseCase
import app.member.user.GetMemberCurrencyUseCase
import app.member.user.GetMemberInfoUseCase
import app.member.user.MemberRepositoryHolder
import app.member.user.UserAvatarLoader
import app.model.CurrencyResources
import app.push.usecase.PushIdUseCase
import app.push.usecase.PushSwitchUseCase
import bbin.mobile.data.api.member.maintain.MaintainApi
import bbin.mobile.viewmodel.member.MemberViewModel
import javax.inject.Provider

/** The member centre's view models, by class name. */
fun memberViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    MemberViewModel::class.java.name to Provider {
        val login = app.loginRepository
        val member = app.memberRepository
        MemberViewModel(
            app.context,
            FetchCommonInfoUseCase(login, member), GetCommonInfoUseCase(login, member),
            FetchMemberInfoUseCase(login, member),
            PushIdUseCase(login, app.pushRepository), PushSwitchUseCase(login, app.pushRepository),
            GetMemberInfoUseCase(login, member), GetBalanceUseCase(login, app.appDatabase.balanceDao()),
            LoginStateObserver(login), GetMemberCurrencyUseCase(login),
            GetEmergencyMaintainUseCase(login, MaintainRepository(app.retrofit.create(MaintainApi::class.java))),
            CurrencyResources(app.context), app.sharedPreferenceDataSource,
            UserAvatarLoader(login, member), MemberRepositoryHolder(login, member)
        )
    },
)
