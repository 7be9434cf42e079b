/*
 * Site sections, from promotions and casino to lottery, chess and API.
 */
package app.model

enum class SiteSection {
    PROMOTE,
    FISHING,
    CASINO,
    VIDEO,
    SPORT,
    LOTTERY,
    CHESS,
    API
}
