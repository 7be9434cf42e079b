/*
 * Describes the JSON shape of a member record as Gson reads it, mapping snake_case keys onto
 * Kotlin properties through @SerializedName. MemberResponse is the root, and its nested types hold
 * the mail status, the bank and wallet lists, and the VIP data. Each VipInfo entry in the VIP data
 * carries a list of level records, and each level record holds one interval record. Most yes/no
 * values arrive as strings and stay strings, but a few private string flags in VipInfo and
 * MemberLevelInfo are exposed as Booleans through getters that compare against exactly "Y". No
 * code here parses, checks or changes the data; the types only hold what was decoded.
 */
package bbin.mobile.data.api.member.user

import com.google.gson.annotations.SerializedName

/**
 * Every property maps to the key named in its annotation; birthday is the only nullable top-level
 * field, so it is the one a caller must null-check here.
 */
data class MemberResponse(
    @SerializedName("account") val account: String,
    @SerializedName("bank_binding_switch") val bankBindingSwitch: String,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("currency") val currency: String,
    @SerializedName("edit_holder") val editHolder: String,
    @SerializedName("email") val email: String,
    @SerializedName("enable_bank_list") val enableBankList: List<EnableBank>,
    @SerializedName("gamezone_switch") val gamezoneSwitch: String,
    @SerializedName("hall_ralleto") val hallRalleto: Boolean,
    @SerializedName("history") val history: List<BankData>,
    @SerializedName("is_api_site") val isApiSite: String,
    @SerializedName("is_registered_ralleto") val isRegisteredRalleto: Boolean,
    @SerializedName("is_set_pwd") val isSetPwd: String,
    @SerializedName("last_bank") val lastBank: String,
    @SerializedName("mail_status") val mailStatus: MailStatus,
    @SerializedName("maintain") val maintain: String,
    @SerializedName("message") val message: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("not_myself") val notMyself: String,
    @SerializedName("setting_city") val settingCity: String,
    @SerializedName("setting_province") val settingProvince: String,
    @SerializedName("specify_setting") val specifySetting: String,
    @SerializedName("status") val status: String,
    @SerializedName("user_ralleto") val userRalleto: Boolean,
    @SerializedName("usual") val usual: List<BankData>,
    @SerializedName("wallet_bank_list") val walletBankList: List<WalletData>,
    @SerializedName("wallet_switch") val walletSwitch: String,
    @SerializedName("vip_data") val vipData: VipData,
    @SerializedName("personal_edit") val personalEdit: Boolean,
    @SerializedName("role") val role: String,
    @SerializedName("parent") val parent: String,
) {
    // Holds an overall offerTotal string and the vipInfo list, where each VipInfo entry groups its
    // own MemberLevelInfo records.
    data class VipData(
        @SerializedName("offer_total")
        val offerTotal: String,
        @SerializedName("vip_info")
        val vipInfo: List<VipInfo>,
    )
    // maintain has no @SerializedName, so Gson matches it to the JSON key "maintain" by its field
    // name.
    data class MailStatus(
        @SerializedName("data") val `data`: MailData,
        @SerializedName("message") val message: String,
        @SerializedName("status") val status: String,
        @SerializedName("time_now") val timeNow: String,
        val maintain: String? = "N",
    )

    // emailStatus is declared as an Int, unlike the string status fields elsewhere, while dateTime
    // is nullable with an empty-string default.
    data class MailData(
        @SerializedName("email_address") val emailAddress: String,
        @SerializedName("email_status") val emailStatus: Int,
        @SerializedName("unfreeze_time") val unfreezeTime: String,
        @SerializedName("date_time") val dateTime: String? = "",
    )

    data class WalletData(
        @SerializedName("bank_code") val bankCode: Int,
        @SerializedName("bank_account") val bankAccount: String
    )

    // Shared element type of both the usual and history lists; status here is an Int, not the
    // String used by MemberResponse.status.
    data class BankData(
        @SerializedName("account_name") val accountName: String,
        @SerializedName("account_type") val accountType: String,
        @SerializedName("bank_account") val bankAccount: String,
        @SerializedName("bank_branch") val bankBranch: String,
        @SerializedName("bank_city") val bankCity: String,
        @SerializedName("bank_code") val bankCode: Int,
        @SerializedName("bank_name") val bankName: String,
        @SerializedName("bank_province") val bankProvince: String,
        @SerializedName("bank_switch") val bankSwitch: String,
        @SerializedName("id") val id: Int,
        @SerializedName("is_last") val isLast: String,
        @SerializedName("status") val status: Int
    )

    data class EnableBank(
        @SerializedName("bank_name") val bankName: String,
        @SerializedName("info_id") val infoId: Int
    )

    // isShortTerm is private, so callers read this flag only through isShortTermVip.
    data class VipInfo(
        @SerializedName("title")
        val title: String,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("is_short_term")
        private val isShortTerm: String? = null,
        @SerializedName("list")
        val list: List<MemberLevelInfo>,
    ) {
        // Kotlin == is null-safe here, so "Y" gives true while "N", "y", "" or a null value all
        // give false.
        val isShortTermVip: Boolean get() = "Y" == isShortTerm
    }

    // Fields up to updateMsg are nullable with null defaults, but needBet through categoryName are
    // declared non-null; the four private string flags are read only through the getters below.
    data class MemberLevelInfo(
        @SerializedName("category")
        val category: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("next_name")
        val nextName: String? = null,
        @SerializedName("is_max")
        private val isMax: String? = null,
        @SerializedName("over_next")
        private val overNext: String? = null,
        @SerializedName("now_bet")
        val nowBet: String? = null,
        @SerializedName("next_bet")
        val nextBet: String? = null,
        @SerializedName("now_deposit")
        val nowDeposit: String? = null,
        @SerializedName("next_deposit")
        val nextDeposit: String? = null,
        @SerializedName("now_deposit_count")
        val nowDepositCount: String? = null,
        @SerializedName("next_deposit_count")
        val nextDepositCount: String? = null,
        @SerializedName("offer_total")
        val offerTotal: String? = null,
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("is_lock")
        private val isLock: String? = null,
        @SerializedName("update_msg")
        val updateMsg: String? = null,
        @SerializedName("need_bet")
        val needBet: String,
        @SerializedName("need_deposit")
        val needDeposit: String,
        @SerializedName("need_deposit_count")
        val needDepositCount: String,
        @SerializedName("interval_info")
        val intervalInfo: IntervalInfo,
        @SerializedName("sort")
        val sort: String,
        @SerializedName("next_sort")
        val nextSort: String,
        @SerializedName("is_end")
        private val isEnd: String,
        @SerializedName("start_date")
        val startDate: String,
        @SerializedName("end_date")
        val endDate: String,
        @SerializedName("category_name")
        val categoryName: String
    ) {
        // Each getter is true only for the exact string "Y"; for example isMax = "Y" gives
        // isMaxLevel true, while isLock = null gives isLockLevel false.
        val isEndLevel: Boolean get() = "Y" == isEnd
        val isLockLevel: Boolean get() = "Y" == isLock
        val isMaxLevel: Boolean get() = "Y" == isMax
        val isOverNext: Boolean get() = "Y" == overNext
    }

    // Every field, including the start and end bounds and both multiples, is kept as a String, so
    // any numeric use needs parsing by the caller.
    data class IntervalInfo(
        @SerializedName("deposit_switch")
        val depositSwitch: String,
        @SerializedName("deposit_multiple")
        val depositMultiple: String,
        @SerializedName("bet_multiple")
        val betMultiple: String,
        @SerializedName("bet_switch")
        val betSwitch: String,
        @SerializedName("start")
        val start: String,
        @SerializedName("end")
        val end: String
    )

}
