/*
 * Enum of SDK upgrade stages, each carrying a readable label in state.
 */
package com.brirotix.xbbcasinosdk.module.versionControl

enum class XBBCasinoSDKStatus(val state: String) {
    CHECK_UPGRADE("Checking upgrade"),
    DOWNLOADING_RESOURCE("Downloading resource"),
    UNZIP("Unzip"),
    UPGRADE_START("Upgrade Start"),
    UPGRADE_FINISH("Upgrade Finish"),
    ACTIVATE_GAME("Activate game")
}
