/*
 * Names the three card display formats: big, middle and small-two.
 */
package app.home.cardholder

/**
 * 显示区域格式，全部显示类型
 */
enum class CardSize {
    BIG,
    MIDDLE,
    SMALL_TWO,//两个一排
}
