/*
 * Gson model of the custom menu config. It holds the footer, middle and side menu entry lists, a
 * game width mode and a handedness flag, all carried as strings. Gson does not enforce Kotlin
 * non-null types, so a missing key can still leave these fields null.
 */
package bbin.mobile.data.api.home.config

import com.google.gson.annotations.SerializedName

data class CustomMenuResponse(
    @SerializedName("footer_menu")//底部菜单
    val footerMenu: MutableList<FooterMenu>,
    @SerializedName("middle_menu")//中间菜单
    val middleMenu: List<MiddleMenu>,
    @SerializedName("side_menu")//侧边菜单
    val sideMenu: List<SideMenu>,
    @SerializedName("game_menu")//遊戲模式 1-满版显示 2-窄版显示
    val widthMode: String,
    /**
     * 是否可操作左右手
     */
    @SerializedName("is_handedness")
    val canSwitchHand: String
) {
    /**
     * Callers compare widthMode against mode, so a code other than "1" or "2" matches no entry.
     */
    enum class WidthModeEnum(val mode: String) {
        FULL("1"), SIMPLE("2")
    }

    /**
     * Footer entries are vars held in a MutableList, so they can be edited or reordered after
     * parsing, unlike middle and side entries.
     */
    data class FooterMenu(
        /**
         * bottom menu图标按下图url
         */
        @SerializedName("icon_press_url")
        var iconPressUrl: String,
        /**
         * bottom menu图标类型
         */
        @SerializedName("icon_type")
        var iconType: String,
        /**
         * bottom menu图标url
         */
        @SerializedName("icon_url")
        var iconUrl: String,
        //是否自定义入口
        @SerializedName("is_custom")
        var isCustom: String,
        //菜单项目
        @SerializedName("item")
        var item: String,
        //超连结
        @SerializedName("link")
        var link: String,
        //标题
        @SerializedName("title")
        var title: String
    )


    /**
     * MiddleMenu and SideMenu have identical fields but remain distinct types, so neither can be
     * passed where the other is expected.
     */
    data class MiddleMenu(
        //是否自定义入口
        @SerializedName("is_custom")
        val isCustom: String,
        //菜单项目
        @SerializedName("item")
        val item: String,
        //超连结
        @SerializedName("link")
        val link: String,
        //标题
        @SerializedName("title")
        val title: String
    )

    data class SideMenu(
        //是否自定义入口
        @SerializedName("is_custom")
        val isCustom: String,
        //菜单项目
        @SerializedName("item")
        val item: String,
        //超连结
        @SerializedName("link")
        val link: String,
        //标题
        @SerializedName("title")
        val title: String
    )
}
