/*
 * Request body for setting the branch of a pay-company entry under a given pay method.
 */
package bbin.mobile.data.api.deposit

import bbin.mobile.extension.utils.AppCtrlUtils

/**
 * lang defaults to the language the app reports when the instance is built.
 */
data class PayCompanySetBranchRequest(
    val entryId: String,
    val branch: String,
    val payMethod: Int,
    val lang: String? = AppCtrlUtils.appCtrlGetLanguage(),
)
