/*
 * Enum of four source kinds: game resource, common resource, entry, unknown.
 */
package com.brirotix.xbbcasinosdk.model.gsonModel

enum class SrcType {
    GAME_RESOURCE,
    COMMON_RESOURCE,
    ENTRY,
    UNKNOWN,
}
