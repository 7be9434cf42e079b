/*
 * Registers RalletoBindViewModel by class name. Its use cases share app.ralleToRepository, whereas
 * the login providers each build a new RalleToRepository through ralleTo.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import bbin.mobile.viewmodel.member.personal.RalletoBindViewModel
import javax.inject.Provider
import ralleto.usecase.CheckVerifyUseCase
import ralleto.usecase.RalleToBindUseCase

/** The RalleTo binding page's view model. */
fun ralletoViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    RalletoBindViewModel::class.java.name to Provider {
        // The binding and verification-check use cases both take the login repository and the
        // shared RalleTo repository.
        RalletoBindViewModel(
            RalleToBindUseCase(app.loginRepository, app.ralleToRepository),
            CheckVerifyUseCase(app.loginRepository, app.ralleToRepository)
        )
    },
)
