/*
 * Holds the table groups parsed from server JSON and works out which tables of a game type fall in
 * which group, for tabs, name lists and random picks. parseGroups must run first, because it fills
 * the sorted group list that the other methods read. A table's group is the value of its count
 * property, and the id -1 means "All". Tables are read live from TableUseCase on every call, and
 * offline only the "All" group is built.
 */
package app.table

import app.di.ui.mobile.core.state.HallUiState
import app.game3.GameType
import app.game3.TableGroup
import app.game3.TableGroupName
import app.network.NetworkService
import app.table.AppSettings
import app.sort.RankComparator
import app.sort.RowComparator
import org.json.JSONException
import org.json.JSONObject
import table.api.TableSession
import usecase.TableUseCase
import java.util.Collections

/** 桌台分组注册表：管理分组顺序、解析分组数据、过滤桌台列表。 */
class TableRegistry {
    private var groups: ArrayList<TableGroup> = ArrayList()
    var groupOrders: MutableMap<Int, Int> = mutableMapOf()
        private set
    /**
     * Sentinel id of the "All" group; getGroupName answers it with built-in words instead of
     * looking it up in groups.
     */
    val allGroupId: Int = -1

    companion object {
        /**
         * Created eagerly. After clearInstance, the next getOrCreateInstance builds a new registry
         * whose group list stays empty until parseGroups runs again.
         */
        private var registry: TableRegistry? = TableRegistry()

        /** 清理单例 */
        fun clearInstance() { registry = null }

        fun getOrCreateInstance(): TableRegistry {
            if (registry == null) registry = TableRegistry()
            return registry!!
        }

        /** The same registry, as the quick table change names it (its JVM getter renamed: getInstance() is the function below). */
        @get:JvmName("registryInstance")
        val instance: TableRegistry get() = getOrCreateInstance()

        /** The same registry, as the game tab layout names it. */
        fun instance(): TableRegistry = getOrCreateInstance()

        /** The same registry, as the bet position presenter names it. */
        fun getInstance(): TableRegistry = getOrCreateInstance()
    }

    /** The hall group chosen last (HallUiState.siteType); all groups when none. */
    fun getSiteType(): Int = HallUiState.instance.siteType.value as? Int ?: allGroupId

    /** 从 JSON 解析桌组列表（含名称、排序、是否新桌） */
    @Throws(JSONException::class)
    fun parseGroups(data: JSONObject) {
        // The list is reset before parsing, so a JSONException on a later entry leaves only the
        // entries read so far, unsorted. The object keys are ignored, and the id comes from each
        // entry's tableGroupID.
        groups = ArrayList()
        for (key in data.keys()) {
            val tableGroupId = data.getJSONObject(key).getInt("tableGroupID")
            val tableGroupNameObj = data.getJSONObject(key).getJSONObject("tableGroupName")
            val zhTw = tableGroupNameObj.getString("zh_tw")
            val zhCn = tableGroupNameObj.getString("zh_cn")
            val en = tableGroupNameObj.getString("en")
            // Vietnamese and Thai names are optional and fall back to the English name; the other
            // three languages are required, and getString throws when one is absent.
            val vi = tableGroupNameObj.optString("vi", tableGroupNameObj.getString("en"))
            val th = tableGroupNameObj.optString("th", tableGroupNameObj.getString("en"))
            val tableGroupName = TableGroupName(zhTw, zhCn, en, vi, th)
            val order = data.getJSONObject(key).getInt("order")
            val isNew = data.getJSONObject(key).getBoolean("isNew")
            groupOrders[tableGroupId] = order
            groups.add(TableGroup(tableGroupId, tableGroupName, order, isNew))
        }

        Collections.sort<TableGroup>(groups, RowComparator())
    }

    /** 获取分组页签列表 — Triple(groupId, label, isNew) */
    fun getGroupTabs(tableType: GameType): List<Triple<Int, String, Boolean>> {
        val casesByGroup = getCasesByGroup(tableType)
        val tabDataList: MutableList<Triple<Int, String, Boolean>> = ArrayList()

        // Always show "All" tab first
        tabDataList.add(Triple(allGroupId, getGroupName(allGroupId, AppSettings.instance.language), false))

        if (!NetworkService.instance.online) return tabDataList

        for (group in groups) {
            // getCasesByGroup drops empty lists, so a group gets a tab only when at least one
            // filtered table carries its id in count; tabs follow the sorted order of groups.
            if (casesByGroup[group.tableGroupID] != null) {
                tabDataList.add(Triple(group.tableGroupID, getGroupName(group.tableGroupID, AppSettings.instance.language), group.isNew))
            }
        }

        return tabDataList
    }


    /** 获取指定游戏类型的分组 ID 列表 */
    fun getGroupIds(tableType: GameType): List<Int> = getCasesByGroup(tableType).keys.toList()

    /** 按分组 ID 过滤桌台，返回 Map<groupId, List<Session>> */
    fun getCasesByGroup(tableType: GameType): MutableMap<Int, ArrayList<TableSession>> {
        val tableMap: MutableMap<Int, ArrayList<TableSession>> = mutableMapOf()
        val filteredIds: MutableMap<Int, TableSession> = mutableMapOf()

        val tables = TableUseCase.instance.getTables()

        for ((key, value) in tables) {
            // The first pass keeps tables whose ready flag is true and whose locked and visible
            // flags are false, and a null flag fails. For the three dice-style types it ignores
            // the table's own type, which the second pass then checks.
            if (tableType == GameType.FishPrawnCrab || tableType == GameType.Sicbo || tableType == GameType.ThaiFishPrawnCrab) {
                if (value.observeReady().value == true &&
                    value.observeLocked().value == false && value.observeVisible().value == false
                ) {
                    filteredIds[key] = value
                }
            } else {
                if (tableType == value.type && value.observeReady().value == true &&
                    value.observeLocked().value == false && value.observeVisible().value == false
                ) {
                    filteredIds[key] = value
                }
            }
        }


        val tableIds = filteredIds.keys

        if (NetworkService.instance.online) {
            tableMap[allGroupId] = ArrayList()
            groups.forEach { group -> tableMap[group.tableGroupID] = ArrayList() }

            for (tableId in tableIds) {
                // Each kept id is looked up in TableUseCase again and cast to TableInfo2, so the
                // table must still be present and of that class.
                val tableSession = TableUseCase.instance.getTables()[tableId] as TableInfo2
                // Dice-style types are merged, so a Sicbo request also collects FishPrawnCrab and
                // ThaiFishPrawnCrab tables. For example, online with groups 1 and 2, take A
                // (Sicbo, count 1), B (FishPrawnCrab, count 3) and C (Baccarat, count 2). A Sicbo
                // request yields {-1: [A, B], 1: [A], 3: [B]}, because C is skipped below and
                // group 2 is removed as empty.
                if ((tableType == GameType.FishPrawnCrab || tableType == GameType.Sicbo || tableType == GameType.ThaiFishPrawnCrab) &&
                    (tableSession.type == GameType.Sicbo || tableSession.type == GameType.FishPrawnCrab || tableSession.type == GameType.ThaiFishPrawnCrab)
                ) {
                    // 加入全部分类
                    tableMap[allGroupId]!!.add(tableSession)

                    // 加入对应的分组，如果键不存在则先创建
                    val count = tableSession.count
                    if (tableMap[count] != null) {
                        tableMap[count]!!.add(tableSession)
                    } else {
                        tableMap[count] = arrayListOf()
                        tableMap[count]!!.add(tableSession)
                    }

                } else if (tableSession.type != tableType) {
                    continue
                } else {
                    // 加入全部分类
                    tableMap[allGroupId]!!.add(tableSession)

                    // 加入对应的分组，如果键不存在则先创建
                    val count = tableSession.count
                    if (tableMap[count] != null) {
                        tableMap[count]!!.add(tableSession)
                    } else {
                        tableMap[count] = arrayListOf()
                        tableMap[count]!!.add(tableSession)
                    }
                }
            }

        } else {
            // Offline only the exact requested type is kept, so the dice-style merge does not
            // apply and no group lists are built.
            tableMap[allGroupId] = ArrayList()

            for (tableId in tableIds) {
                val tableSession = TableUseCase.instance.getTables()[tableId] as TableInfo2
                if (tableSession.type != tableType) continue
                tableMap[allGroupId]!!.add(tableSession)
            }
        }

        // Empty lists are removed in a separate loop so the map is not changed while its keys are
        // iterated; an empty result has no -1 key either.
        val keysToRemove: MutableList<Int> = mutableListOf()
        for (group in tableMap.keys) {
            val groupList = tableMap[group]
            if (groupList != null && groupList.size == 0) {
                keysToRemove.add(group)
            }
        }

        for (key in keysToRemove) {
            tableMap.remove(key)
        }

        return tableMap
    }

    // 随机选择一个牌桌：优先选择第一个分组中的"百家乐"桌，其次所有"百家乐"桌，都没有则从所有牌桌中随机选择
    // (null when no table passes the filter below)
    fun pickRandomCase(): TableSession? {
        // groups needs at least one entry, because groups[0] is read without a check. Unlike
        // getCasesByGroup, these candidate lists are not filtered on the ready flag.
        val hotCases = getCasesForGroup(groups[0].tableGroupID, GameType.Baccarat)
        val baccaratCases = TableUseCase.instance.getTablesByType(GameType.Baccarat, RankComparator())
        val allCases = TableUseCase.instance.getTables().values.toList()

        val filteredHotCases =
            hotCases.filter { (it as TableInfo2).observeLocked().value == false && it.observeVisible().value == false }
        val filteredBaccaratCases =
            baccaratCases.filter { it.observeLocked().value == false && it.observeVisible().value == false }
        val filteredAllCases =
            allCases.filter { it.observeLocked().value == false && it.observeVisible().value == false }

        val finalPickedCase =
            if (filteredHotCases.isNotEmpty()) filteredHotCases.random()
            else if (filteredBaccaratCases.isNotEmpty()) filteredBaccaratCases.random()
            else filteredAllCases.randomOrNull()

        return finalPickedCase
    }

    /**
     * Returns tables of exactly tableType in group tableGroupId, or every table of that type for
     * allGroupId, sorted with RankComparator. It applies no ready, locked or visible filter and no
     * dice-style merge.
     */
    fun getCasesForGroup(tableGroupId: Int, tableType: GameType): ArrayList<TableSession> {
        val result: ArrayList<TableSession> = arrayListOf()

        // 如果是全部，则取對應遊戲類型的所有桌座
        // 找出所有在tableGroupId分类中的子集桌
        // 剔除所有非对应卡牌的出子集
        if (tableGroupId == allGroupId) {
            val tablesSessions =
                TableUseCase.instance.getTablesByType(tableType, RankComparator())
            for (tablesSession in tablesSessions) {
                if (tablesSession.type != tableType) continue
                result.add(tablesSession)
            }
            Collections.sort(result, RankComparator())
            return result
        }

        val tableSessionE = TableUseCase.instance.getTables().values
        for (tablesSession in tableSessionE) {
            if (tablesSession.type != tableType || tablesSession.count != tableGroupId) continue
            result.add(tablesSession)
        }
        Collections.sort(result, RankComparator())
        return result
    }

    /** Sets the site line (subtitle) of the tables of group tableGroupId to the group's name in language. */
    fun refresh(tableGroupId: Int, language: String) {
        val name = getGroupName(tableGroupId, language)
        TableUseCase.instance.getTables().values.filter { it.count == tableGroupId }.forEach { it.subtitle().onNext(name) }
    }

    /** 获取分组名称列表（适配 AppSettings 语言） */
    fun getGroupNames(tableType: GameType): List<Pair<Int, String>> {
        val casesByGroup = getCasesByGroup(tableType)
        val nameList: MutableList<Pair<Int, String>> = mutableListOf()
        nameList.add(Pair(allGroupId, getGroupName(allGroupId, AppSettings.instance.language)))

        // Same rule as getGroupTabs without the isNew flag: offline only "All"; online, each
        // sorted group that has at least one matching table.
        if (!NetworkService.instance.online) return nameList

        groups.forEach { group ->
            if (casesByGroup[group.tableGroupID] != null) {
                nameList.add(Pair(group.tableGroupID, getGroupName(group.tableGroupID, AppSettings.instance.language)))
            }
        }
        return nameList
    }

    fun getGroupName(tableGroupId: Int, language: String): String {
        if (tableGroupId == allGroupId) {
            return when (language) {
                "zh_cn", "zh_tw" -> "全部"; "vi" -> "Toàn bộ"; "th" -> "ทั้งหมด"; else -> "All"
            }
        }
        // When several groups share an id, the last one in sorted order wins, and an unknown id
        // falls back to a default-constructed TableGroupName. A language other than the five codes
        // gets the English name.
        val nameObj = groups.lastOrNull { it.tableGroupID == tableGroupId }?.tableGroupName ?: TableGroupName()
        return when (language) {
            "zh_cn" -> nameObj.zh_cn; "zh_tw" -> nameObj.zh_tw; "en" -> nameObj.en
            "vi" -> nameObj.vi; "th" -> nameObj.th; else -> nameObj.en
        }
    }
}
