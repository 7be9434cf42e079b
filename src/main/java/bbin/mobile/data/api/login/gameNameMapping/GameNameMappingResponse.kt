/*
 * Holds a single list of GameNameMappingEntity items as a mutable ArrayList.
 */
package bbin.mobile.data.api.login.gameNameMapping

import bbin.mobile.data.source.local.gameNameMapping.GameNameMappingEntity

data class GameNameMappingResponse(
    val list: ArrayList<GameNameMappingEntity>
)
