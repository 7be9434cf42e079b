/*
 * Maps FoldableViewB.FoldState constants, by ordinal, to case labels: Fold 1, Open 2 and Verified
 * 3.
 */
package app.switchmap.shutter;

/**
 * Switch case indices for {@link FoldableViewB.FoldState}.
 */
public final class FoldOpenMapB {
    /**
     * Sized from values(), so every ordinal is in range. A FoldState constant not listed below
     * would read 0.
     */
    public static final int[] $SwitchMap$app$switchmap$shutter$FoldableViewB$FoldState = new int[FoldableViewB.FoldState.values().length];

    static {
        $SwitchMap$app$switchmap$shutter$FoldableViewB$FoldState[FoldableViewB.FoldState.Fold.ordinal()] = 1;
        $SwitchMap$app$switchmap$shutter$FoldableViewB$FoldState[FoldableViewB.FoldState.Open.ordinal()] = 2;
        $SwitchMap$app$switchmap$shutter$FoldableViewB$FoldState[FoldableViewB.FoldState.Verified.ordinal()] = 3;
    }
}
