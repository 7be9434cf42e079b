/*
 * Holds the fields sent to register a new user account: domainCode, userName, password, currency
 * and k must be non-null, while intr, rmNum and cid must be passed but may be null.
 */
package bbin.mobile.data.api.register

import bbin.mobile.extension.utils.AppCtrlUtils

 /**
  * If no lang is given, each new instance reads it from AppCtrlUtils.appCtrlGetLanguage(). opcode,
  * the only var, starts as a fixed string and can be reassigned after construction. Every other
  * optional field defaults to null.
  */
 data class UserRegisterRequest(
     val domainCode: String,
     val intr: String?,
     val userName: String,
     val password: String,
     val currency: String,
     val rmNum: String?,
     val realName: String? = null,
     val nickName: String? = null,
     val englishName: String? = null,
     val country: String? = null,
     val birthday: String? = null,
     val idCode: String? = null,
     val idOpt: String? = null,
     val tel: String? = null,
     val email: String? = null,
     val multiPwd: String? = null,
     val qqNum: String? = null,
     val weChat: String? = null,
     val k: String,
     val cid: String?,
     val lang: String = AppCtrlUtils.appCtrlGetLanguage(),
     var opcode: String = "JU6rORinqJ01Z6EhteTy/Q==",
     val csessionid: String? = null,
     val token: String? = null,
     val sig: String? = null,
     val scene: String? = null,
     val appkey: String? = null,
     val ticket: String? = null,
     val randStr: String? = null,
     val appId: String? = null,
     val vId: String? = null,
     val captchaId: String? = null,
     val validate: String? = null,
     val useCG: String? = null,
     val cgEmail: String? = null,
     val cgAuthCode: String? = null
)
