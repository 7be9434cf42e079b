package app.model

/**
 * One key per stored item; an entry carries no value of its own, only its name and position.
 */
enum class StorageKey {
    /** 主頁目前的 Tab id */
    MainTabKey,
    /** 目前錢包頁面的模式 */
    WebViewKey,
    GameKind,
    /** 目前的舞台 id */
    CasinoCategoryTab,
    /** 推薦的佔存資料 */
    RecyclerViewState,
    /** 產品推薦的展開狀態 */
    RecommendTab,
    /** 圖形解鎖設定 */
    PatternViewSettings,
    /** 是否導頁到密碼修改器 */
    IsFromPasswordEditor,
    /** 現金記錄傳遞是什麼類型來快取 */
    DispensingType,
    /** 存取款的 tab 展開狀態 */
    DepositTab,
    /** 後台權限控管 */
    GameConfig,
    /** 遊戲sid */
    GameSDKSid,
    /** 遊戲url */
    GameSDKUrl,
    /** 圖形解鎖帳號*/
    AccId,
    /** 加密貨幣最後一次使用*/
    CryptoUnit,
    /** 信箱開啟回復的對話ID */
    MyReplyId,
    /** 信箱開啟回復的對話標題 */
    MyReplyTitle,
    MyReplyCloseMsg,
    PersonalMessageId,
    /** 動態選單選中的項目 */
    SelectedTab,
}
