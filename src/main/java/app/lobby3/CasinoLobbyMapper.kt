/*
 * Turns the casino categories stored for the current domain code into drawer sections, keyed by
 * sort value. On each emission of the categories LiveData, the categories are grouped by sort and
 * ordered numerically. Each group is titled from its first entry and has its title rows removed. A
 * logged-in user whose lobby list contains "5" also gets an empty "0" section.
 */
package app.lobby3

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.di.AppConfig
import app.lobby.LobbyRepository
import app.login.LoginRepository
import app.model.BottomDrawerData
import app.model.ResourceUtils as UIUtils
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import com.game6.`in`.r1.R

class CasinoLobbyMapper(
    private val userRepo: LoginRepository,
    private val lobbyInteractor: LobbyRepository,
) {
    fun mapCasinoLobby(casinoLobbyList: List<String>): LiveData<Map<String, BottomDrawerData>> {
        val categories = lobbyInteractor.observeCasinoCategories(AppConfig.getDomainCode())
        return categories.map {
            val sortedCategories = it.groupBy { it.sort}
            val sortedCategoriesWithTitle = mutableMapOf<String, BottomDrawerData>()

            try {
                // Keys that don't parse as integers are dropped. The rest sort numerically, so
                // "10" follows "2", and the map keeps that insertion order.
                sortedCategories.keys.mapNotNull { it.toIntOrNull() }.sorted()
                    .forEach {
                        val categoriesItem = sortedCategories[it.toString()]!!
                        val categoryName = categoriesItem[0].categoryName
                        val categoriesOnly = categoriesItem.filter { !it.isTitle }
                        sortedCategoriesWithTitle[it.toString()] =
                            BottomDrawerData(it.toString(), categoryName, categoriesOnly.toMutableList())
                    }
            } catch (e: Exception) {
                // a sort key that finds no group stops the grouping, keeping what was built so far
            }

            // Login state is read once per emission, not observed. A later login adds no "0"
            // section until the categories emit again.
            if (userRepo.observeLoginState().value == true && casinoLobbyList.contains("5")) {
                // An existing "0" group is kept. An added one goes after the numeric sections.
                if (!sortedCategoriesWithTitle.keys.contains("0")) {
                    sortedCategoriesWithTitle["0"] = BottomDrawerData(
                        "0",
                        UIUtils.getString(R.string.chosen_for_you),
                        mutableListOf()
                    )
                }
            }

            sortedCategoriesWithTitle
        }
    }

    fun getCasinoCategories(): LiveData<List<CasinoCategoryEntity>> {
        return lobbyInteractor.observeCasinoCategories(AppConfig.getDomainCode())
    }
}
