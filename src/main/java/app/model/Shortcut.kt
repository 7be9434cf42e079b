/*
 * Turns a shortcut key string into navigation decisions: whether to open it as a native page, a
 * web view or another app, which navigation destination and tab to use, what arguments to pass,
 * and two yes/no flags. Each constant carries a key, and several constants are aliases that lead
 * to the same place, such as Withdraw, Withdraw2 and Withdraw3. The Resolver companion works on
 * raw key strings, not on constants, and each of its functions is a separate `when` over those
 * keys, so adding a shortcut means updating every function that should know about it. A key none
 * of them lists gets the defaults: WEBVIEW, -1, an empty string, a null bundle and false. The only
 * shared state is a thread-safe string map that setCache replaces, getStoredValue reads and
 * clearCache empties.
 */
package app.model

import android.os.Bundle
import androidx.core.os.bundleOf
import app.audit.dispensing.DepositType
import app.di.AppConfig
import com.game6.`in`.r1.R
import java.util.concurrent.ConcurrentHashMap

/**
 * The key is the string every Resolver function matches on, and it differs from the constant's
 * name except for ClearCache and SwitchHand. Resolver code compares against `X.key`, so changing a
 * key here changes the match in every function at once.
 */
enum class Shortcut(
    val key: String,
) {
    Home("home"),
    Home2("m_first"),
    Promotion("promotion"),
    Promotion2("m_promotion"),
    Service("service"),
    Service2("m_service"),
    Profile("mcenter"),
    Profile2("m_my_page"),
    Withdraw("withdraw"),
    Withdraw2("m_withdraw"),
    Withdraw3("withdrawal"),
    Deposit("deposit"),
    Deposit2("m_bionlinedeposit"),
    CGDeposit("m_cgdeposit"),
    CGWithdraw("m_cgaccountwithdraw"),
    GouBauDeposit("m_goubaudeposit"),
    GouBauWithdraw("m_goubauaccountwithdraw"),
    PayCompany("m_paybefore"),
    PayFast("payfast"),
    PayFast2("m_fastdeposit"),
    RakeBack("my_rakeback"),
    RakeBack2("m_myrakeback"),
    MoneySwitch("money_switch"),
    MoneySwitch2("m_money_switch"),
    BetRecord("bet_record"),
    ProcessingDeposit("processing_deposit"),
    ProcessingDeposit2("processing_deposit_company"),
    ProcessingDeposit3("processing_deposit_crypto"),
    News("news"),
    News2("m_news"),
    UserMsg("user_msg"),
    UserMsg2("m_usermsg"),
    UserMsg3("usermsg"),
    Join("join"),
    Join2("m_joinmember"),
    Offer("offer"),
    Offer2("m_mypromotion"),
    Offer3("mypromotion"),
    CashRecord("cash_record"),
    CashRecord2("m_cashrecord"),
    CashRecord3("cashrecord"),
    PushNotify("push_notify"),
    AutoWallet("autoWallet"),
    PayBefore("paybefore"),
    Interest("m_interest"),
    Interest2("interest"),
    Loan("m_loan"),
    Loan2("loan"),
    Fishing("m_fisharea"),
    OtherAccount("other_account"),
    OldApp("back_old_version"),
    Logout("logout"),
    Login("login"),
    CategoryCasino("casino"),
    CategoryBall("ball"),
    CategoryLive("live"),
    CategoryLottery("lottery"),
    CategoryCard("card"),
    NativeApp("m_mobile"),
    MemberData("m_memberdata"),
    LoginPwd("m_login_pwd"),
    UbBrowser("m_ubbrowser"),
    XBBLive("m_xbblive"),
    BlockChain("m_blockchain_special"),
    BlockChainInfo("m_bbblockchaininfo"),
    CryptoDeposit("m_cryptodeposit"),
    CryptoWithdraw("m_cryptowithdraw"),
    ClearCache("ClearCache"),
    SwitchHand("SwitchHand"),
    FeedBack("feedback"),
    MyFeedBack("my_feedback"),
    MyAsk("my_personal_msg"),
    OfferCenter("offercenter");

    /**
     * getOpenMode returns these constants as their `toString()` text, so callers receive a String
     * such as "FRAGMENT" rather than the enum value.
     */
    enum class OpenType {
        FRAGMENT, // to page
        WEBVIEW, // to web
        OPEN_OUTSIDE, // open with other app
    }

    companion object Resolver {
        /**
         * A ConcurrentHashMap, so it can be read and written from several threads. Only setCache
         * adds entries, getStoredValue reads them and clearCache removes them all.
         */
        private val cache = ConcurrentHashMap<String, String>()

        /**
         * Builds the arguments for the destination that getFragmentId picks for the same key. The
         * direct deposit keys pass their own key under TableView.DepositTab.name, so the deposit
         * page can tell which entry was used. Deposit, Deposit2 and PayBefore reach the same
         * deposit destination but get null here.
         */
        fun bundleFor(shortcutKey: String): Bundle? {
            return when (shortcutKey) {
                PayCompany.key, CGDeposit.key, GouBauDeposit.key, CryptoDeposit.key -> {
                    bundleOf(
                        TableView.DepositTab.name to shortcutKey,
                    )
                }

                // The DepositType value goes into the Bundle as an enum, so it is stored as a
                // Serializable. CryptoWithdraw shares the dispensing destination but gets no
                // bundle.
                CGWithdraw.key -> {
                    bundleOf(
                        TableView.DispensingType.name to DepositType.CGPay,
                    )
                }

                GouBauWithdraw.key -> {
                    bundleOf(
                        TableView.DispensingType.name to DepositType.GouBauPay,
                    )
                }

                // Both keys get tab index 1, while FeedBack and the UserMsg keys return null. The
                // result is that MyFeedBack opens feedBackFragment, and MyAsk opens
                // messageMainFragment, on their second tab.
                MyFeedBack.key, MyAsk.key -> {
                    bundleOf(
                        TableView.SelectedTab.name to 1,
                    )
                }

                else -> null
            }
        }

        /**
         * Returns a navigation destination id from R.id, or -1 when the key has none. Several key
         * groups converge: Join, Join2, Logout and Login all give loginFragment, and the Offer
         * keys and OfferCenter both give offerFragment. Home, Home2, Profile, Profile2 and Fishing
         * are opened as FRAGMENT by getOpenMode but fall to the -1 default here.
         */
        fun getFragmentId(shortcutKey: String): Int {
            return when (shortcutKey) {
                // cash
                Withdraw.key, Withdraw2.key, Withdraw3.key -> {
                    R.id.withdrawalFragment
                }

                // transfer
                MoneySwitch.key, MoneySwitch2.key -> {
                    R.id.transFragment
                }

                // data report
                BetRecord.key -> {
                    R.id.betListFragment
                }

                // news center
                News.key, News2.key -> {
                    R.id.newsFragment
                }

                // settings -> push notify
                PushNotify.key -> {
                    R.id.pushNotificationSettingFragment
                }

                // message
                UserMsg.key, UserMsg2.key, UserMsg3.key, MyAsk.key -> {
                    R.id.messageMainFragment
                }

                // back to login
                Join.key, Join2.key -> {
                    R.id.loginFragment
                }

                // offer
                Offer.key, Offer2.key, Offer3.key -> {
                    R.id.offerFragment
                }

                // select account
                OtherAccount.key -> {
                    R.id.accountSelectFragment
                }

                OldApp.key -> {
                    -1 // no fragment for this key
                }

                // logout
                Logout.key, Login.key -> {
                    R.id.loginFragment
                }

                // personal
                MemberData.key -> {
                    R.id.personalFragment
                }

                // login password
                LoginPwd.key -> {
                    R.id.loginPwdFragment
                }

                // blockchain
                BlockChain.key -> {
                    R.id.blockChainFragment
                }

                // deposit
                Deposit.key,
                Deposit2.key,
                PayCompany.key,
                CGDeposit.key,
                CryptoDeposit.key,
                GouBauDeposit.key,
                PayBefore.key,
                -> {
                    R.id.depositMainFragment
                }

                // payment third
                PayFast.key, PayFast2.key -> {
                    R.id.payQuickMainFragment
                }

                // cash withdraw
                CGWithdraw.key,
                GouBauWithdraw.key,
                CryptoWithdraw.key,
                -> {
                    R.id.dispensingSendFragment
                }

                // feedback
                FeedBack.key, MyFeedBack.key -> {
                    R.id.feedBackFragment
                }

                // offer center
                OfferCenter.key -> {
                    R.id.offerFragment
                }

                else -> -1
            }
        }


        /**
         * Returns null for any key that the last setCache map did not contain, and for every key
         * after clearCache.
         */
        fun getStoredValue(shortcutKey: String): String? {
            return cache[shortcutKey]
        }

        /**
         * The result depends on runtime configuration for two groups of keys, so the same key can
         * yield different modes on different calls. `when` takes the first branch that matches.
         */
        fun getOpenMode(shortcutKey: String): String {
            when (shortcutKey) {
                // This branch comes first, so Service and Service2 resolve to OPEN_OUTSIDE here.
                Service.key,
                Service2.key,
                -> {
                    return OpenType.OPEN_OUTSIDE.toString()
                }

                // to native page
                Home.key,
                Home2.key,
                Profile.key,
                Profile2.key,
                MoneySwitch.key,
                MoneySwitch2.key,
                News.key,
                News2.key,
                UserMsg.key,
                UserMsg2.key,
                UserMsg3.key,
                Join.key,
                Join2.key,
                PushNotify.key,
                Fishing.key,
                OtherAccount.key,
                OldApp.key,
                Logout.key,
                Login.key,
                MemberData.key,
                LoginPwd.key,
                BlockChain.key,
                FeedBack.key,
                MyFeedBack.key,
                MyAsk.key,
                OfferCenter.key,
                -> {
                    return OpenType.FRAGMENT.toString()
                }

                // webview
                Service.key,
                Service2.key,
                Promotion.key,
                Promotion2.key,
                RakeBack.key,
                RakeBack2.key,
                BetRecord.key,
                Offer.key,
                Offer2.key,
                Offer3.key,
                CashRecord.key,
                CashRecord2.key,
                CashRecord3.key,
                AutoWallet.key,
                Interest.key,
                Loan.key,
                Loan2.key,
                ProcessingDeposit.key,
                ProcessingDeposit2.key,
                ProcessingDeposit3.key,
                -> {
                    return OpenType.WEBVIEW.toString()
                }

                // webview -> to native page (condition control)
                PayBefore.key,
                Deposit.key,
                Deposit2.key,
                PayCompany.key,
                PayFast.key,
                PayFast2.key,
                CGDeposit.key,
                GouBauDeposit.key,
                CryptoDeposit.key,
                -> {
                    // AppConfig.isLoginEnabled() is checked on every call and the answer is not
                    // stored. If it returns true, "m_cgdeposit" gives "FRAGMENT"; if it returns
                    // false, the same key gives "WEBVIEW".
                    return if (AppConfig.isLoginEnabled()) {
                        OpenType.FRAGMENT.toString()
                    } else {
                        OpenType.WEBVIEW.toString()
                    }
                }

                // to native page
                Withdraw.key,
                Withdraw2.key,
                Withdraw3.key,
                -> {
                    // Unlike the other withdraw keys below, these three are always FRAGMENT,
                    // whatever AppConfig says.
                    return OpenType.FRAGMENT.toString()
                }

                // webview -> to native page (condition control)
                CGWithdraw.key,
                GouBauWithdraw.key,
                CryptoWithdraw.key,
                -> {
                    // This gate reads AppConfig.isDepositEnabled(), not the login flag used for
                    // the deposit group above.
                    return if (AppConfig.isDepositEnabled()) {
                        OpenType.FRAGMENT.toString()
                    } else {
                        OpenType.WEBVIEW.toString()
                    }
                }

                else -> {
                    // Covers every key not listed above, such as Interest2, the Category keys,
                    // NativeApp, UbBrowser and any unknown string.
                    return OpenType.WEBVIEW.toString()
                }
            }
        }

        /**
         * Returns the declared name of a DepositPage constant, with its exact letter case (for
         * example "promotion", "betRecord" or "cashRecord"). Unlisted keys such as Home give an
         * empty string. For example, "m_cgdeposit" resolves to DepositPage.CGPay.name, while
         * CGWithdraw and GouBauWithdraw each map to their own constant.
         */
        fun getTabName(shortcutKey: String): String {
            return when (shortcutKey) {
                Deposit.key, Deposit2.key -> {
                    DepositPage.Deposit.name
                }

                PayCompany.key -> {
                    DepositPage.PayCompany.name
                }

                Promotion.key, Promotion2.key -> {
                    DepositPage.promotion.name
                }

                Withdraw.key, Withdraw2.key, Withdraw3.key -> {
                    DepositPage.Withdraw.name
                }

                RakeBack.key, RakeBack2.key -> {
                    DepositPage.Rakeback.name
                }

                Offer.key, Offer2.key, Offer3.key -> {
                    DepositPage.Offer.name
                }

                Interest.key, Interest2.key -> {
                    DepositPage.Interest.name
                }

                Loan.key, Loan2.key -> {
                    DepositPage.Loan.name
                }

                BetRecord.key -> {
                    DepositPage.betRecord.name
                }

                CashRecord.key, CashRecord2.key, CashRecord3.key -> {
                    DepositPage.cashRecord.name
                }

                PayFast.key, PayFast2.key -> {
                    DepositPage.PayFast.name
                }

                CGDeposit.key -> {
                    DepositPage.CGPay.name
                }
                GouBauDeposit.key -> {
                    DepositPage.GouBauDeposit.name
                }
                CGWithdraw.key -> {
                    DepositPage.CGWithdraw.name
                }
                GouBauWithdraw.key -> {
                    DepositPage.GouBauWithdraw.name
                }
                CryptoDeposit.key -> {
                    // 入款-虚拟币
                    DepositPage.CryptoDeposit.name
                }
                CryptoWithdraw.key -> {
                    // 提款-虚拟币
                    DepositPage.CryptoWithdraw.name
                }
                ProcessingDeposit.key -> {
                    // 充值中
                    DepositPage.ProcessingDeposit.name
                }

                ProcessingDeposit2.key -> {
                    // 充值中
                    DepositPage.ProcessingDeposit2.name
                }

                ProcessingDeposit3.key -> {
                    // 充值中 虚拟币
                    DepositPage.ProcessingDeposit3.name
                }

                News.key, News2.key -> {
                    DepositPage.News.name
                }

                MoneySwitch.key, MoneySwitch2.key -> {
                    DepositPage.MoneySwitch.name
                }

                UserMsg.key, UserMsg2.key, UserMsg3.key -> {
                    DepositPage.UserMsg.name
                }

                else -> {
                    ""
                }
            }

        }

        /**
         * True only for the keys listed here. Join is listed but Join2 is not, so "m_joinmember"
         * returns false. Home, Profile, Fishing, the Category keys and any unknown key also return
         * false.
         */
        fun isSpecialPage(shortcutKey: String): Boolean {
            return when (shortcutKey) {
                // offer
                Promotion.key,
                Promotion2.key,
                // customer service
                Service.key,
                Service2.key,
                // cash
                Withdraw.key,
                Withdraw2.key,
                Withdraw3.key,
                // deposit
                Deposit.key,
                Deposit2.key,
                PayCompany.key,
                PayFast.key,
                PayFast2.key,
                // rake back
                RakeBack.key,
                RakeBack2.key,
                // transfer
                MoneySwitch.key,
                MoneySwitch2.key,
                // bet record
                BetRecord.key,
                // news center
                News.key,
                News2.key,
                // message main
                UserMsg.key,
                UserMsg2.key,
                UserMsg3.key,
                // login
                Join.key,
                // offer center
                Offer.key,
                Offer2.key,
                Offer3.key,
                // cash record
                CashRecord.key,
                CashRecord2.key,
                CashRecord3.key,
                // settings -> push notify
                PushNotify.key,
                AutoWallet.key,
                // finance
                Interest.key,
                Interest2.key,
                Loan.key,
                Loan2.key,
                PayBefore.key,
                OtherAccount.key,
                OldApp.key,
                Logout.key,
                Login.key,
                MemberData.key,
                LoginPwd.key,
                CGDeposit.key,
                GouBauDeposit.key,
                // withdraw
                CGWithdraw.key,
                GouBauWithdraw.key,
                CryptoWithdraw.key,
                CryptoDeposit.key,
                // 充值中
                ProcessingDeposit.key,
                ProcessingDeposit2.key,
                ProcessingDeposit3.key,
                // blockchain
                BlockChain.key,
                // feedback
                FeedBack.key,
                MyFeedBack.key,
                MyAsk.key,
                OfferCenter.key,
                -> {
                    true
                }

                else -> {
                    false
                }
            }
        }

        /**
         * True only for the keys in the first branch. PayFast, PayFast2, CryptoDeposit,
         * CryptoWithdraw, the three ProcessingDeposit keys, BlockChain and Join2 are absent from
         * both branches, so the else branch also makes them false.
         */
        fun isRestricted(shortcutKey: String): Boolean {
            return when (shortcutKey) {
                Withdraw.key,
                Withdraw2.key,
                Withdraw3.key,
                Deposit.key,
                Deposit2.key,
                PayCompany.key,
                RakeBack.key,
                RakeBack2.key,
                MoneySwitch.key,
                MoneySwitch2.key,
                BetRecord.key,
                News.key,
                News2.key,
                UserMsg.key,
                UserMsg2.key,
                UserMsg3.key,
                Offer.key,
                Offer2.key,
                Offer3.key,
                CashRecord.key,
                CashRecord2.key,
                CashRecord3.key,
                PushNotify.key,
                AutoWallet.key,
                Interest.key,
                Interest2.key,
                Loan.key,
                Loan2.key,
                PayBefore.key,
                OtherAccount.key,
                MemberData.key,
                LoginPwd.key,
                CGDeposit.key,
                GouBauDeposit.key,
                CGWithdraw.key,
                GouBauWithdraw.key,
                FeedBack.key,
                MyFeedBack.key,
                MyAsk.key,
                OfferCenter.key,
                -> {
                    true
                }

                // These keys return the same false as the else branch. Listing them only makes
                // their result explicit.
                Promotion.key,
                Promotion2.key,
                Service.key,
                Service2.key,
                Join.key,
                OldApp.key,
                Logout.key,
                Login.key,
                -> {
                    false
                }

                else -> {
                    false
                }
            }
        }


        /**
         * Empties the map, after which getStoredValue returns null for every key until the next
         * setCache call.
         */
        fun clearCache() {
            cache.clear()
        }

        /**
         * Makes the cache hold exactly the entries of `map`. For example, with the cache at {a=1,
         * b=2} and a map of {b=3, c=4}, putAll gives {a=1, b=3, c=4}, and retainAll then leaves
         * {b=3, c=4}. An empty map therefore clears the cache.
         */
        fun setCache(map: Map<String, String>) {

            cache.putAll(map)
            // Running this after putAll means a key present in both the old and new maps stays
            // readable the whole time, so a concurrent getStoredValue sees the old or new value
            // but never null. Keys that are being dropped remain visible until this line has
            // removed them.
            cache.keys.retainAll(map.keys)
        }
    }
}
