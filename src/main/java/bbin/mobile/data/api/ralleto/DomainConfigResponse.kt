/*
 * Maps a JSON array of per-domain configuration records through Gson. Because the class itself
 * extends ArrayList of Data, Gson's collection handling can read the top-level array straight into
 * it, with no wrapper object needed. Each element is then bound to Data by matching the
 * SerializedName keys. The outer class adds no behaviour of its own beyond the list it inherits.
 */
package bbin.mobile.data.api.ralleto

import com.google.gson.annotations.SerializedName

/**
[
{
"block_create_user": boolean,
"block_login": boolean,
"block_test_user": boolean,
"domain": int,
"enable": boolean,
"free_transfer_wallet": boolean,
"lock_interval": int,
"login_code": string,
"member_default_wallet": boolean,
"member_lock_threshold": int,
"member_verify_captcha": boolean,
"member_verify_ralleto": boolean,
"name": string,
"removed": boolean,
"specific_member_ralleto": boolean,
"verify_otp": boolean,
"wallet_modified_at": string,
"wallet_status": int
}
]
 */

class DomainConfigResponse : ArrayList<DomainConfigResponse.Data>() {
    /**
     * Each field takes its value from the JSON key named in its SerializedName annotation. A key
     * missing from the payload leaves its field at the JVM default: false, 0, or null for the
     * three String fields, even though Kotlin declares them non-null. Equality compares all 18
     * fields.
     */
    data class Data(
        @SerializedName("block_create_user")
        val blockCreateUser: Boolean,

        @SerializedName("block_login")
        val blockLogin: Boolean,

        @SerializedName("block_test_user")
        val blockTestUser: Boolean,

        @SerializedName("domain")
        val domain: Int,

        @SerializedName("enable")
        val enable: Boolean,

        @SerializedName("free_transfer_wallet")
        val freeTransferWallet: Boolean,

        @SerializedName("lock_interval")
        val lockInterval: Int,

        @SerializedName("login_code")
        val loginCode: String,

        @SerializedName("member_default_wallet")
        val memberDefaultWallet: Boolean,

        @SerializedName("member_lock_threshold")
        val memberLockThreshold: Int,

        @SerializedName("member_verify_captcha")
        val memberVerifyCaptcha: Boolean,

        @SerializedName("member_verify_ralleto")
        val memberVerifyRalleto: Boolean,

        @SerializedName("name")
        val name: String,

        @SerializedName("removed")
        val removed: Boolean,

        @SerializedName("specific_member_ralleto")
        val specificMemberRalleto: Boolean,

        @SerializedName("verify_otp")
        val verifyOtp: Boolean,

        @SerializedName("wallet_modified_at")
        val walletModifiedAt: String,

        @SerializedName("wallet_status")
        val walletStatus: Int
    )
}
