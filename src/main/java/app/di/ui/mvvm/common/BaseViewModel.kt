package app.di.ui.mvvm.common

/**
 * The common type of the table views' view models.
 */
open class BaseViewModel
