/*
 * Forwards both direct and LiveData reads of the default data images to the home repository.
 */
package app.login.usecase

import androidx.lifecycle.LiveData
import app.repository.home.HomeRepository
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity

class DefaultImageUseCase(private val homeInteractor: HomeRepository) {

    fun getDefaultImgListDirectly() = homeInteractor.getDefaultDataImgListDirectly()

    fun getDefaultImgList(): LiveData<List<DefaultDataImgEntity>> = homeInteractor.getDefaultDataImgList()

}
