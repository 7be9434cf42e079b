/*
 * Builds the footer, middle and side menu lists from the repository's stored menu entities,
 * trimming entries by login state and by the saved login record. Each getter returns an empty list
 * when the repository gives null or nothing. It drops Interest and Interest2 when logged out, and
 * drops OtherAccount when a login record exists without a pattern. The result then goes through a
 * title step that can swap Deposit and Withdraw titles for localized strings. The login record is
 * read once when the provider is built, so a later login is only reflected by a new instance.
 */
package app.home

import android.content.Context
import app.di.AppConfig
import app.repository.home.HomeRepository
import app.login.LoginRepository
import app.model.Shortcut
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.config.FooterMenuEntity
import bbin.mobile.data.source.local.config.MiddleMenuEntity
import bbin.mobile.data.source.local.config.SideMenuEntity
import com.game6.`in`.r1.R

class MenuProvider(val context: Context,
                   private val repo: HomeRepository,
                   private val loginRepo: LoginRepository,
                   val sharedSource: SharedPreferenceDataSource) {

    /**
     * Looked up once at construction from the current login id. It may be null, and then every
     * getter skips the OtherAccount filter.
     */
    private val userLogin = loginRepo.getUserLoginInfoByIDDirectly(loginRepo.getLoginId())

    fun getFooterMenus(): List<FooterMenuEntity> {
        return repo.getFooterMenus().let { menus ->
            if (menus.isNullOrEmpty()) {
                emptyList()
            } else {
                // Each filter builds a new list, so the repository's list itself is not altered.
                // For example, logged out with [Deposit, Interest, Interest2] leaves [Deposit].
                var copy: List<FooterMenuEntity> = menus
                if (!loginRepo.isLoggedIn()) {
                    copy = copy.filter {
                        it.item != Shortcut.Interest.key
                    }.filter {
                        it.item != Shortcut.Interest2.key
                    }
                }

                // A missing login record keeps OtherAccount; only a record whose hasPattern is
                // false removes it.
                if (userLogin != null) {
                    if (!userLogin.hasPattern) {
                        copy = copy.filter {
                            it.item != Shortcut.OtherAccount.key
                        }
                    }
                }
                applyFooterTitles(copy)
                copy
            }
        }
    }

    /**
     * Applies the same empty-input and filtering rules as getFooterMenus, here to middle menu
     * entities.
     */
    fun getMiddleMenus(): List<MiddleMenuEntity> {
        return repo.getMiddleMenus().let { menus ->
            if (menus.isNullOrEmpty()) {
                emptyList()
            } else {
                var copy: List<MiddleMenuEntity> = menus
                if (!loginRepo.isLoggedIn()) {
                    copy = copy.filter {
                        it.item != Shortcut.Interest.key
                    }.filter {
                        it.item != Shortcut.Interest2.key
                    }
                }

                if (userLogin != null) {
                    if (!userLogin.hasPattern) {
                        copy = copy.filter {
                            it.item != Shortcut.OtherAccount.key
                        }
                    }
                }
                applyMiddleTitles(copy)
                copy
            }
        }
    }

    fun getSideMenus(): List<SideMenuEntity> {
        return repo.getSideMenus().let { menus ->
            if (menus.isNullOrEmpty()) {
                emptyList()
            } else if (sharedSource.isApiHallGroup) {
                listOf(SideMenuEntity(AppConfig.separator, AppConfig.separator, "N", Shortcut.Profile.key,
                        "", context.getString(R.string.member_center_tilte)))
            } else {
                // OldApp and PushNotify are stripped from the stored list. PushNotify may then be
                // re-added near the end, while OldApp is never returned.
                val sides = menus.filter {
                    it.item != Shortcut.OldApp.key
                }.filter {
                    it.item != Shortcut.PushNotify.key
                } as MutableList<SideMenuEntity>

                // Reads the LiveData's current value, so a null value counts as logged out and
                // PushNotify is left out.
                if (loginRepo.observeLoginState().value == true) {
                    sides.add(SideMenuEntity(AppConfig.separator, AppConfig.separator, "N", Shortcut.PushNotify.key,
                            "", context.getString(R.string.push_appsetting_title)))
                }
                // ClearCache is appended last, after any PushNotify entry, before the login
                // filters run.
                sides.add(SideMenuEntity(AppConfig.separator, AppConfig.separator, "N", Shortcut.ClearCache.key,
                        "", context.getString(R.string.clear_cache)))

                var copy: List<SideMenuEntity> = sides
                // Interest filtering here uses isLoggedIn() rather than the observed login state
                // used for PushNotify above.
                if (!loginRepo.isLoggedIn()) {
                    copy = copy.filter {
                        it.item != Shortcut.Interest.key
                    }.filter {
                        it.item != Shortcut.Interest2.key
                    }
                }

                if (userLogin != null) {
                    if (!userLogin.hasPattern) {
                        copy = copy.filter {
                            it.item != Shortcut.OtherAccount.key
                        }
                    }
                }

                applySideTitles(copy)
                copy
            }
        }
    }

    private fun applyMiddleTitles(middles: List<MiddleMenuEntity>) {
        if ("v6" == "v5") {
            middles.forEach { it.title = localizeTitle(it.item, it.title!!) }
        }
    }

    private fun applyFooterTitles(footers: List<FooterMenuEntity>) {
        if ("v6" == "v5") {
            footers.forEach { it.title = localizeTitle(it.item, it.title!!) }
        }
    }

    private fun applySideTitles(sides: List<SideMenuEntity>) {
        if ("v6" == "v5") {
            sides.forEach { it.title = localizeTitle(it.item, it.title!!) }
        }
    }

    /**
     * Maps Deposit to the deposit string and each of the three Withdraw keys to the withdrawal
     * string. Any other item keeps the title it was given.
     */
    private fun localizeTitle(item: String, defaultTitle: String): String {
        return when (item) {
            Shortcut.Deposit.key -> context.getString(R.string.deposit)
            Shortcut.Withdraw.key, Shortcut.Withdraw2.key, Shortcut.Withdraw3.key -> context.getString(R.string.withdrawal)
            else -> defaultTitle
        }
    }
}
