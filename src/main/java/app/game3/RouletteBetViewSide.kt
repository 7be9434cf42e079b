/*
 * Stores one string for each side and corner of a roulette bet view. All eight default to empty,
 * and toString prints them in a fixed order.
 */
package app.game3

data class RouletteBetViewSide(
    var TOP:String = "",
    var BOTTOM:String = "",
    var RIGHT:String = "",
    var LEFT:String = "",
    var TOP_LEFT:String = "",
    var TOP_RIGHT:String = "",
    var BOTTOM_LEFT:String = "",
    var BOTTOM_RIGHT:String = "",
) {
    /**
     * Replaces the generated data-class toString and labels the output
     * RouletteBetViewSideDirection rather than the class name. Any search over that text must use
     * this label.
     */
    override fun toString(): String {
        return "RouletteBetViewSideDirection(" +
                "TOP=$TOP"+
                ", BOTTOM=$BOTTOM"+
                ", RIGHT=$RIGHT"+
                ", LEFT=$LEFT"+
                ", TOP_LEFT=$TOP_LEFT"+
                ", TOP_RIGHT=$TOP_RIGHT"+
                ", BOTTOM_LEFT=$BOTTOM_LEFT"+
                ", BOTTOM_RIGHT=$BOTTOM_RIGHT"+
                ")"
    }
}
