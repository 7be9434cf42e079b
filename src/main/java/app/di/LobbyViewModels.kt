package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.mivira.MiviRaViewModel
import javax.inject.Provider

/** The valid-bet pages' view model, by class name. */
fun lobbyViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    MiviRaViewModel::class.java.name to Provider { MiviRaViewModel() },
)
