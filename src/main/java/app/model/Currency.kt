/*
 * Maps each listed currency to a lowercase code, a name string resource and an icon drawable, and
 * CurrencyResources finds entries by comparing a lowercased input against code. Only RMB has its
 * own name resource; every other entry shares USD_pic.
 */
package app.model

import com.game6.`in`.r1.R

enum class Currency(val code: String, val nameRes: Int, val iconRes: Int) {
    EUR("eur", R.string.USD_pic, R.drawable.ic_money_eur),
    GBP("gbp", R.string.USD_pic, R.drawable.ic_money_gbp),
    HKD("hkd", R.string.USD_pic, R.drawable.ic_money_hkd),
    IDR("idr", R.string.USD_pic, R.drawable.ic_money_idr),
    INR("inr", R.string.USD_pic, R.drawable.ic_money_inr),
    JPY("jpy", R.string.USD_pic, R.drawable.ic_money_jpy),
    KRW("krw", R.string.USD_pic, R.drawable.ic_money_krw),
    MYR("myr", R.string.USD_pic, R.drawable.ic_money_myr),
    RMB("rmb", R.string.RMB_pic, R.drawable.ic_money_rmb),
    SGD("sgd", R.string.USD_pic, R.drawable.ic_money_sgd),
    THB("thb", R.string.USD_pic, R.drawable.ic_money_thb),
    TWD("twd", R.string.USD_pic, R.drawable.ic_money_twd),
    USD("usd", R.string.USD_pic, R.drawable.ic_money_usd),
    VND("vnd", R.string.USD_pic, R.drawable.ic_money_vnd),
    /**
     * KVD's code contains a slash, so only the exact text vnd/1000, in any case, selects it.
     */
    KVD("vnd/1000", R.string.USD_pic, R.drawable.ic_money_kvd),
    USDT("usdt", R.string.USD_pic, R.drawable.ic_money_usdt);
}
