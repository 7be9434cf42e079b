package app.annotation

/**
 * 此註釋指示支持哪些方向
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SupportedOrientations(
        vararg val option: Orientation
)
