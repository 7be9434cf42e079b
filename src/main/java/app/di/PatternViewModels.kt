/*
 * Registers the gesture-pattern setting view model by class name, and each get() builds it anew.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.model.DeviceIdProvider
import bbin.mobile.viewmodel.member.personal.PatternSettingViewModel
import javax.inject.Provider

/** The gesture-pattern setting page's view model. */
fun patternViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    PatternSettingViewModel::class.java.name to Provider {
        // Passes loginRepository directly rather than wrapped in a use case, alongside a device-ID
        // provider over the context.
        PatternSettingViewModel(DeviceIdProvider(app.context), app.loginRepository)
    },
)
