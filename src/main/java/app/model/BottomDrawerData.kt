package app.model

import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity

/**
 * 遊戲，下拉式選單，的資料結構
 * */
data class BottomDrawerData(
    var sort: String,
    var categoryName: String,
    var gameList: MutableList<CasinoCategoryEntity>
)
