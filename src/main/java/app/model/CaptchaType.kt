/*
 * Captcha kinds, each tagged with a fixed integer value.
 */
package app.model

enum class CaptchaType(var value: Int) {
    /**
     *  滑块
     */
    Slide(1),
    /**
     *  拼图
     */
    Puzzle(2),
    /**
     * 点选
     */
    Draw(3),
    /**
     * 智能
     */
    Intelligent(4),
}
