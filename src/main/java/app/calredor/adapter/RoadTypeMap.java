/*
 * Holds two separate lookup tables over RoadView.RoadType, each turning a constant's ordinal into
 * a small case label. The tables give the same constant different labels, so each must be read
 * only with the switch it was built for. Because slots come from ordinal() when the class
 * initializes, reordering the enum does not change any label.
 */
package app.calredor.adapter;

/**
 * Switch case indices for {@link RoadView.RoadType}, one table per switch.
 */
public final class RoadTypeMap {
    /**
     * Labels only Road1, Road2 and Normal, as 1 to 3. Road3 through Road6 and the Custom constants
     * stay 0 here.
     */
    public static final int[] $SwitchMap$app$calredor$adapter$RoadView$RoadType = new int[RoadView.RoadType.values().length];
    /**
     * Declared final without a value, so the static block must assign it exactly once before
     * filling it.
     */
    public static final int[] $SwitchMap$app$calredor$adapter$RoadView$RoadType$;

    static {
        $SwitchMap$app$calredor$adapter$RoadView$RoadType[RoadView.RoadType.Road1.ordinal()] = 1;
        $SwitchMap$app$calredor$adapter$RoadView$RoadType[RoadView.RoadType.Road2.ordinal()] = 2;
        $SwitchMap$app$calredor$adapter$RoadView$RoadType[RoadView.RoadType.Normal.ordinal()] = 3;
        // Normal is 3 in the first table but 1 in this one. This table labels each of the ten
        // constants listed, from 1 to 10.
        $SwitchMap$app$calredor$adapter$RoadView$RoadType$ = new int[RoadView.RoadType.values().length];
        $SwitchMap$app$calredor$adapter$RoadView$RoadType$[RoadView.RoadType.Normal.ordinal()] = 1;
        $SwitchMap$app$calredor$adapter$RoadView$RoadType$[RoadView.RoadType.Road1.ordinal()] = 2;
        $SwitchMap$app$calredor$adapter$RoadView$RoadType$[RoadView.RoadType.Road2.ordinal()] = 3;
        $SwitchMap$app$calredor$adapter$RoadView$RoadType$[RoadView.RoadType.Road3.ordinal()] = 4;
        $SwitchMap$app$calredor$adapter$RoadView$RoadType$[RoadView.RoadType.Road4.ordinal()] = 5;
        $SwitchMap$app$calredor$adapter$RoadView$RoadType$[RoadView.RoadType.Road5.ordinal()] = 6;
        $SwitchMap$app$calredor$adapter$RoadView$RoadType$[RoadView.RoadType.Road6.ordinal()] = 7;
        $SwitchMap$app$calredor$adapter$RoadView$RoadType$[RoadView.RoadType.Custom1.ordinal()] = 8;
        $SwitchMap$app$calredor$adapter$RoadView$RoadType$[RoadView.RoadType.Custom2.ordinal()] = 9;
        $SwitchMap$app$calredor$adapter$RoadView$RoadType$[RoadView.RoadType.Custom3.ordinal()] = 10;
    }
}
