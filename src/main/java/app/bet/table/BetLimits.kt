/*
 * Holds fixed tables, one per game family, that map a string game-play code to an integer rank.
 * BetPresenter picks one table by game type and gives it to ResultOrderComparator, so plays with
 * lower values are listed first. Only the relative order of the values matters, so gaps between
 * them change nothing.
 */
package app.bet.table

class BetLimits {

    /**
     * Ranks run 0 to 7 and then 10 to 17, so every code in the second row sorts after every code
     * in the first row.
     */
    val baccaratLimits = mapOf(
        "331001" to 0, "331002" to 1, "331007" to 2, "331005" to 3, "331006" to 4, "331003" to 5, "331004" to 6, "331011" to 7, "331010" to 10,
        "333001" to 11, "333002" to 12, "333007" to 13, "333005" to 14, "333006" to 15, "333003" to 16, "333004" to 17
    )

    val dragonTigerLimits = mapOf("331501" to 0, "331502" to 1)
    val sicboLimits = mapOf("331101" to 0, "331102" to 1, "331103" to 2)
    val rouletteLimits = mapOf(
        "331737" to 0, "331701" to 1, "331705" to 2, "331717" to 3, "331721" to 4, "331735" to 5
    )

    val sedieLimits = mapOf(
        "331841" to 0,
        "331801" to 1, "331834" to 2, "331828" to 3, "331827" to 4, "331824" to 5, "331821" to 6, "331818" to 7,
        "331835" to 8,
        "331804" to 9, "331805" to 10, "331806" to 11, "331807" to 12, "331808" to 13, "331809" to 14
    )

    val paigowLimits = mapOf("333101" to 0, "333102" to 1)

    /**
     * Some keys here are seven characters long. Lookups match whole strings, so a code gets a rank
     * only if it matches a key exactly.
     */
    val fantanLimits = mapOf(
        "331300" to 0, "331337" to 1, "331397" to 2, "3313111" to 3, "3313134" to 4, "3313145" to 5, "3313148" to 6, "3313133" to 7, "3313109" to 8, "3313153" to 9, "3313155" to 10, "3313151" to 11
    )

    val fishPrawnCrabLimits = mapOf("331605" to 0, "331601" to 1, "331602" to 2, "331603" to 3, "331604" to 4)
    val thaiFishPrawnCrabLimits = mapOf(
        "331252" to 0, "331201" to 1, "331245" to 2, "331239" to 3, "331246" to 4, "331233" to 5, "331218" to 6, "331204" to 7, "331205" to 8, "331206" to 9, "331207" to 10, "331208" to 11, "331209" to 12
    )

    val bullBullLimits = mapOf("333301" to 0, "333302" to 1, "333303" to 2, "333304" to 3, "333305" to 4, "333306" to 5, "333307" to 6, "333308" to 7, "333309" to 8, "333310" to 9)
    val threeCardLimits = mapOf("331901" to 0, "331902" to 1, "331903" to 2, "331904" to 3, "331905" to 4, "331906" to 5, "331907" to 6)
    val threeFaceLimits = mapOf("331401" to 0, "331402" to 1, "331403" to 2, "331404" to 3, "331405" to 4)
}
