/*
 * Table group record with no meaningful ID until one is set.
 */
package app.game3

/**
 * tableGroupID defaults to -1, order to 1, isNew to false.
 */
data class TableGroup (
    var tableGroupID: Int = -1, // 桌群組ID
    var tableGroupName: TableGroupName = TableGroupName(), // 桌群組名稱
    var order: Int = 1,
    var isNew: Boolean = false,
)
