package app.game3

/**
 * One name per language; a missing translation stays an empty string.
 */
data class TableGroupName (
    var zh_tw: String = "", // 桌群組名稱繁體
    var zh_cn: String = "", // 桌群組名稱簡體
    var en: String = "", // 桌群組名稱英語
    var vi: String = "", // 桌群組名稱越南語
    var th: String = "", // 桌群組名稱泰語
)
