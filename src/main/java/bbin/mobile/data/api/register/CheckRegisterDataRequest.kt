/*
 * Request for checking registration fields in a domain. Every field but domainCode and lang is
 * nullable and defaults to null, so callers set only the fields they want checked. lang defaults
 * to the app language.
 */
package bbin.mobile.data.api.register

import bbin.mobile.extension.utils.AppCtrlUtils

class CheckRegisterDataRequest(
    val domainCode: String,
    val email: String? = null,
    val name_real: String? = null,
    val telephone: String? = null,
    val wechat: String? = null,
    val identity_card: String? = null,
    val passport: String? = null,
    val driver_license: String? = null,
    val insurance_card: String? = null,
    val health_card: String? = null,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
