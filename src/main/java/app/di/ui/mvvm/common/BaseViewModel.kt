package app.di.ui.mvvm.common

import app.table.TableInfo2
import shared.app.ui.base.state.DisposableOwner

/**
 * The common type of the table views' view models (a ViewComponent's viewModel): it holds its
 * subscriptions in bag, cleared with the view, and is given the table its view shows by updateTable.
 */
interface BaseViewModel : DisposableOwner {
    fun updateTable(table: TableInfo2) {}
}
