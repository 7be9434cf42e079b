/*
 * Describes a JSON reply as nested data classes that Gson fills by matching each @SerializedName
 * key to a property. The top-level response holds text entries, basic settings, a Form with one
 * FormInfo per code key, and a SafeLobby settings block. Each FormInfo holds one FormItem per
 * field key, and a FormItem may carry a list of selectable options. No logic runs here except
 * IdCodeOption's toString.
 */
package bbin.mobile.data.api.register

import com.google.gson.annotations.SerializedName

/**
 * Only the nested objects get their own types; fcacheType and cgRegister stay raw strings.
 */
data class RegisterInitResponse(
    @SerializedName("article") val article: Article,
    @SerializedName("basic") val basic: Basic,
    @SerializedName("form") val form: Form,
    @SerializedName("fcache_type") val fcacheType: String,

    @SerializedName("safe_lobby") val safeLobby: SafeLobby,
    @SerializedName("cgRegister") val cgRegister: String,
) {
    /**
     * All three entries are nullable, so a reply without one of these keys leaves that property
     * null.
     */
    data class Article(
        @SerializedName("JM0") val jM0: JM?,
        @SerializedName("JM1") val jM1: JM?,
        @SerializedName("JM2") val jM2: JM?
    )

    data class JM(
        @SerializedName("content") val content: String,
        @SerializedName("name") val name: String,
        @SerializedName("status") val status: String
    )

    /**
     * Only hallid is parsed as Int and currencyList as a list; every other value stays a string.
     */
    data class Basic(
        @SerializedName("alias") val alias: String,
        @SerializedName("AppWrap") val appWrap: String,
        @SerializedName("currency") val currency: String,
        @SerializedName("currency_list") val currencyList: List<String>,
        @SerializedName("directory") val directory: String,
        @SerializedName("hallid") val hallid: Int,
        @SerializedName("lang") val lang: String,
        @SerializedName("uni_code") val uniCode: String,
        @SerializedName("version") val version: String
    )

    /**
     * Properties keep the JSON keys as written, except VND/1000: a slash cannot appear in a Kotlin
     * identifier, so that key is mapped to VND1000 only through its annotation.
     */
    data class Form(
        @SerializedName("DGC") val DGC: FormInfo,
        @SerializedName("EUR") val EUR: FormInfo,
        @SerializedName("GBP") val GBP: FormInfo,
        @SerializedName("HKD") val HKD: FormInfo,
        @SerializedName("IDR") val IDR: FormInfo,
        @SerializedName("JPY") val JPY: FormInfo,
        @SerializedName("KRW") val KRW: FormInfo,
        @SerializedName("MYR") val MYR: FormInfo,
        @SerializedName("RMB") val RMB: FormInfo,
        @SerializedName("SGD") val SGD: FormInfo,
        @SerializedName("THB") val THB: FormInfo,
        @SerializedName("TWD") val TWD: FormInfo,
        @SerializedName("USD") val USD: FormInfo,
        @SerializedName("VND") val VND: FormInfo,
        @SerializedName("INR") val INR: FormInfo,
        @SerializedName("VND/1000") val VND1000: FormInfo,
        @SerializedName("USDT") val USDT: FormInfo
    )

    /**
     * The first seven items are declared non-null and the rest nullable. Only cgPayMail and
     * cgPayCode are var, so only those two can be reassigned after parsing.
     */
    data class FormInfo(
        @SerializedName("RmNum") val rmNum: FormItem,
        @SerializedName("Agree") val agree: FormItem,
        @SerializedName("UserName") val userName: FormItem,
        @SerializedName("Currency") val currency: FormItem,
        @SerializedName("Password") val password: FormItem,
        @SerializedName("Passwd") val passwd: FormItem,
        @SerializedName("Unicode") val unicode: FormItem,
        @SerializedName("Intr") val intr: FormItem?,
        @SerializedName("RealName") val realName: FormItem?,
        @SerializedName("Nickname") val nickname: FormItem?,
        @SerializedName("EnglishName") val englishName: FormItem?,
        @SerializedName("Birthday") val birthday: FormItem?,
        @SerializedName("Country") val country: FormItem?,
        @SerializedName("IdCode") val idCode: FormItem?,
        @SerializedName("Tel") val tel: FormItem?,
        @SerializedName("MultiPwd") val multiPwd: FormItem?,
        @SerializedName("QqNum") val qqNum: FormItem?,
        @SerializedName("Email") val email: FormItem?,
        @SerializedName("Wechat") val wechat: FormItem?,
        @SerializedName("CGPayMail") var cgPayMail : FormItem?,
        @SerializedName("CGPay2FACode") var cgPayCode: FormItem?
    )


    /**
     * The JSON key option is exposed as idCodeOption. It and showConfirm are the only nullable
     * members.
     */
    data class FormItem(
        @SerializedName("AGSwitch") val aGSwitch: Boolean,
        @SerializedName("AGVerify") val aGVerify: Boolean,
        @SerializedName("name") val name: String,
        @SerializedName("required") val required: Boolean,
        @SerializedName("show_confirm") val showConfirm: Boolean?,
        @SerializedName("option") val idCodeOption: List<IdCodeOption>?
    )

    data class IdCodeOption(
        @SerializedName("key") val key: String,
        @SerializedName("text") val text: String
    ) {
        // Returning only text means any caller that renders an option through toString shows its
        // text, while key stays available for lookup.
        override fun toString(): String {
            return text
        }
    }

    /**
     * The appId, vId and captchaId keys are renamed to strPuzzleAppId, drawVId and
     * intelligentCaptchaId, so a search for a JSON key will not find these properties. Only
     * aliyunType and mapicType are parsed as Int.
     */
    data class SafeLobby(
        @SerializedName("aliyunSwitch") val aliyunSwitch: String,
        @SerializedName("aliyunType") val aliyunType: Int,
        @SerializedName("appkey") val appkey: String,
        @SerializedName("mapicType") val mapicType: Int,
        @SerializedName("mt") val mt: String,
        @SerializedName("appId") val strPuzzleAppId: String,
        @SerializedName("nc_token") val nc_token:String,
        @SerializedName("vId") val drawVId: String,
        @SerializedName("captchaId") val intelligentCaptchaId: String
    )
}
