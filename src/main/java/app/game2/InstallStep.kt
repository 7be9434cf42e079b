package app.game2

/**
 * Declaration order is not progress order, since UNZIPPING comes before DOWNLOADING, so ordinal
 * comparisons do not measure install progress.
 */
enum class InstallStep {
    /**
     * 解压中
     */
    UNZIPPING,

    /**
     * 下载中
     */
    DOWNLOADING,

    /**
     * 安装中
     */
    INSTALLING,

    /**
     * 安装完成
     */
    INSTALL_FINISH,

    /**
     * 安装失败
     */
    INSTALL_FAIL,

    /**
     * 开始校验
     */
    CHECKING,

    /**
     * 校验结束
     */
    CHECK_FINISH,

    /**
     * 校验失败
     */
    CHECK_FAIL,

    /**
     * 删除数据
     */
    DELETE_DATA,

    ENTER_FAIL,
    EXIT,
    ONLOAD,
    /**
     * 获取游戏接口失败
     */
    CALL_API_FAIL,
}
