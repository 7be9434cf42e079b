package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.message.MessageRepositoryImpl
import bbin.mobile.data.api.message.MessageApi
import bbin.mobile.viewmodel.member.message.MessageViewModel
import javax.inject.Provider

/** The message page's view models, by class name (news, offers and my replies are in memberViewModels). */
fun msgViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    MessageViewModel::class.java.name to Provider {
        MessageViewModel(
            app.loginRepository, MessageRepositoryImpl(app.retrofit.create(MessageApi::class.java), app.appDatabase.messageDao())
        )
    },
)
