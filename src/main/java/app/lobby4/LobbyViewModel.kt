package app.lobby4

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.lobby.GameBusinessSidResponse
import bbin.mobile.data.source.local.lobby.ProductListEntity

/**
 * 遊戲大廳
 */
class LobbyViewModel : BaseViewModel() {

    /**
     *@param productList
     *取得產品種類
     */
    val productList = MutableLiveData<List<ProductListEntity>>()

    /**
     * @param businessSid
     * 取得真人娛樂廳列表
     */
    val businessSid = MutableLiveData<GameBusinessSidResponse>()

}
