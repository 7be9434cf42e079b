/*
 * Registers NorraNexViewModel by class name. Each get() builds a fresh OnlineServiceLoader over
 * the login repository and app.onlineServiceSource.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.norranex.OnlineServiceLoader
import bbin.mobile.viewmodel.norranex.NorraNexViewModel
import javax.inject.Provider

/** The online customer-service page's view model, by class name. */
fun norraNexViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    NorraNexViewModel::class.java.name to Provider {
        // This is the same loader type MainViewModel receives, built here as its own instance.
        NorraNexViewModel(OnlineServiceLoader(app.loginRepository, app.onlineServiceSource))
    },
)
