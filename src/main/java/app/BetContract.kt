package app

import app.table.TableInfo2
import app.di.ui.mvvm.common.BaseViewModel

/** A presenter of one live table's bet settings: bind() points it at the table shown. */
interface BetContract : BaseViewModel {
    fun bind(case: TableInfo2)
}
