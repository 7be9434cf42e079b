package app

import app.table.TableInfo2
import shared.app.ui.base.state.DisposableOwner

/** A presenter of one live table's bet settings: bind() points it at the table shown. */
interface BetContract : DisposableOwner {
    fun bind(case: TableInfo2)
}
