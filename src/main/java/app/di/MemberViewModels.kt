/*
 * Maps each member-centre view model's class name to a Provider that builds it on demand from
 * AppComponent's repositories, Retrofit and Room DAOs. Several entries build the same kind of
 * helper independently. Examples are the message repository in the news, news-tab and my-reply
 * providers, and the feedback repository and image uploader in both feedback providers. As a
 * result, no two view models share those instances. The locals login and member only shorten the
 * argument lists. The handle is not used.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.domain.balance.GetBalanceUseCase
import app.core.domain.device.DeleteUserDeviceLoader
import app.core.domain.device.EditUserDeviceNameLoader
import app.core.domain.login.BindingLoginPatternUseCase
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
import app.member.user.UserDeviceLoader
import app.model.CurrencyResources
import app.model.DeviceIdProvider
import app.push.usecase.PushIdUseCase
import app.push.usecase.PushSwitchUseCase
import bbin.mobile.data.api.member.maintain.MaintainApi
import app.message.ImageUploader
import app.repository.feedback.FeedbackRepositoryImpl
import bbin.mobile.data.api.feedback.FeedbackApi
import bbin.mobile.data.api.message.UploadImgApi
import app.message.MessageRepositoryImpl
import app.user.usecase.UserMessageIdsUseCase
import app.user.usecase.UserMessageListUseCase
import app.user.usecase.UserNewsLiveDataUseCase
import bbin.mobile.data.api.message.MessageApi
import app.member.user.GameUrlLoader
import app.core.usecase.message.FetchPersonalAskUseCase
import app.core.domain.login.SetUserLoginInfoByUserUseCase
import app.core.domain.pattern.DbLoginPatternUseCase
import app.login.usecase.UserLoginInfoProvider
import app.login.usecase.UserLoginListProvider
import app.login.usecase.UserLoginListUseCase
import bbin.mobile.viewmodel.member.MemberViewModel
import bbin.mobile.viewmodel.member.personal.PatternSwitchViewModel
import bbin.mobile.viewmodel.member.message.MyReplyViewModel
import bbin.mobile.viewmodel.member.offer.OfferViewModel
import bbin.mobile.viewmodel.member.news.NewsTabViewModel
import bbin.mobile.viewmodel.member.news.NewsViewModel
import bbin.mobile.viewmodel.member.feedback.FeedBackDetailViewModel
import bbin.mobile.viewmodel.member.feedback.FeedBackViewModel
import bbin.mobile.viewmodel.member.personal.DeviceViewModel
import app.member.user.BankSetLoader
import app.member.user.BirthdaySetter
import app.member.user.NicknameSetter
import bbin.mobile.viewmodel.member.personal.PersonalViewModel
import app.push.usecase.PushSettingUseCase
import app.push.usecase.SetPushUseCase
import bbin.mobile.viewmodel.member.pushnotification.PushNotificationSettingViewModel
import javax.inject.Provider

/** The member centre's view models, by class name. */
fun memberViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    NewsViewModel::class.java.name to Provider {
        // One MessageRepositoryImpl is passed to all three use cases, so they work through the
        // same repository instance.
        val messages = MessageRepositoryImpl(app.retrofit.create(MessageApi::class.java), app.appDatabase.messageDao())
        NewsViewModel(
            UserNewsLiveDataUseCase(app.loginRepository, messages), UserMessageIdsUseCase(app.loginRepository, messages),
            UserMessageListUseCase(app.loginRepository, messages)
        )
    },
    NewsTabViewModel::class.java.name to Provider {
        // This is a separate MessageRepositoryImpl from NewsViewModel's, and the tab needs only
        // the live-data use case.
        val messages = MessageRepositoryImpl(app.retrofit.create(MessageApi::class.java), app.appDatabase.messageDao())
        NewsTabViewModel(UserNewsLiveDataUseCase(app.loginRepository, messages))
    },
    MemberViewModel::class.java.name to Provider {
        val login = app.loginRepository
        val member = app.memberRepository
        // Fifteen positional arguments. The context goes in first and again through
        // CurrencyResources. GetEmergencyMaintainUseCase gets a MaintainRepository over a newly
        // created MaintainApi service.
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
    DeviceViewModel::class.java.name to Provider {
        // Listing, renaming and deleting devices each take both the login and the member
        // repositories, while pattern binding takes only login.
        val login = app.loginRepository
        val member = app.memberRepository
        DeviceViewModel(
            UserDeviceLoader(login, member), EditUserDeviceNameLoader(login, member), DeleteUserDeviceLoader(login, member),
            BindingLoginPatternUseCase(login), DeviceIdProvider(app.context), app.sharedPreferenceDataSource
        )
    },
    FeedBackDetailViewModel::class.java.name to Provider {
        // Built with the same four kinds of argument as FeedBackViewModel below. Each of the two
        // providers creates its own FeedbackApi and UploadImgApi services.
        FeedBackDetailViewModel(
            app.loginRepository, FeedbackRepositoryImpl(app.retrofit.create(FeedbackApi::class.java)),
            ImageUploader(app.retrofit.create(UploadImgApi::class.java)),
            GetCommonInfoUseCase(app.loginRepository, app.memberRepository)
        )
    },
    FeedBackViewModel::class.java.name to Provider {
        FeedBackViewModel(
            app.loginRepository, FeedbackRepositoryImpl(app.retrofit.create(FeedbackApi::class.java)),
            ImageUploader(app.retrofit.create(UploadImgApi::class.java)),
            GetCommonInfoUseCase(app.loginRepository, app.memberRepository)
        )
    },
    OfferViewModel::class.java.name to Provider {
        // This GameUrlLoader is its own instance, separate from the one MainViewModel receives,
        // and it reads domainDao from app.appDatabase.
        OfferViewModel(
            app.context, GameUrlLoader(app.loginRepository, app.memberRepository, app.appDatabase.domainDao()),
            GetCommonInfoUseCase(app.loginRepository, app.memberRepository)
        )
    },
    MyReplyViewModel::class.java.name to Provider {
        // The reply list gets its own MessageRepositoryImpl, built the same way as in the news
        // providers.
        val messages = MessageRepositoryImpl(app.retrofit.create(MessageApi::class.java), app.appDatabase.messageDao())
        MyReplyViewModel(FetchPersonalAskUseCase(app.loginRepository, messages))
    },
    PatternSwitchViewModel::class.java.name to Provider {
        // Most arguments wrap only the login repository. UserDeviceLoader also takes the member
        // repository, DeviceIdProvider takes the context, and the shared preferences are passed as
        // they are.
        val login = app.loginRepository
        PatternSwitchViewModel(
            DeviceIdProvider(app.context), UserLoginListProvider(login), UserLoginInfoProvider(login),
            SetUserLoginInfoByUserUseCase(login), UserDeviceLoader(login, app.memberRepository), UserLoginListUseCase(login),
            DbLoginPatternUseCase(login), app.sharedPreferenceDataSource
        )
    },
    PersonalViewModel::class.java.name to Provider {
        // The nickname, birthday and bank helpers each get both repositories. Fetching and reading
        // member info are separate use cases.
        val login = app.loginRepository
        val member = app.memberRepository
        PersonalViewModel(
            GetMemberInfoUseCase(login, member), GetCommonInfoUseCase(login, member), FetchMemberInfoUseCase(login, member),
            NicknameSetter(login, member), BirthdaySetter(login, member), BankSetLoader(login, member),
            app.sharedPreferenceDataSource
        )
    },
    PushNotificationSettingViewModel::class.java.name to Provider {
        // All four push use cases take the login repository and app.pushRepository. PushIdUseCase
        // and PushSwitchUseCase are the same types MemberViewModel builds, created here as
        // separate instances.
        val login = app.loginRepository
        PushNotificationSettingViewModel(
            PushSettingUseCase(login, app.pushRepository), SetPushUseCase(login, app.pushRepository),
            PushIdUseCase(login, app.pushRepository), PushSwitchUseCase(login, app.pushRepository)
        )
    },
)
