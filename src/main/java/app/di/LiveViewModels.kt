package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.lobby4.LobbyViewModel
import javax.inject.Provider

/** The live area's view models: the live-hall screen's (XbbLiveFragment). */
fun liveViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    LobbyViewModel::class.java.name to Provider { LobbyViewModel() }
)
