/*
 * Exposes the recommend entries stored under the "Carousel" key as LiveData, passing
 * AppConfig.separator and leaving all lookup and observation to the repository.
 */
package app.lobby.usecase

import androidx.lifecycle.LiveData
import app.di.AppConfig
import app.lobby.LobbyRepository
import bbin.mobile.data.source.local.recommend.RecommendEntity

class CarouselRecommendUseCase(private val lobbyInteractor: LobbyRepository) {

    fun getCarouselRecommend(): LiveData<List<RecommendEntity>> {
        return lobbyInteractor.observeRecommends("Carousel", AppConfig.separator)
    }

}
