package app.di.core.ui.base.table.video

/** The chip bar events the table's analytics page is told of: the first chip set, a chip switched. */
enum class ChipBarType {
    FirstSet,
    SwitchChip
}
