/*
 * Maps FoldableViewF.FoldState constants, by ordinal, to case labels: Fold 1, Open 2 and Verified
 * 3.
 */
package app.switchmap.shutter;

/**
 * Switch case indices for {@link FoldableViewF.FoldState}.
 */
public final class FoldOpenMapF {
    /**
     * Sized from values(), so every ordinal is in range. A FoldState constant not assigned below
     * would read 0.
     */
    public static final int[] $SwitchMap$app$switchmap$shutter$FoldableViewF$FoldState = new int[FoldableViewF.FoldState.values().length];

    static {
        $SwitchMap$app$switchmap$shutter$FoldableViewF$FoldState[FoldableViewF.FoldState.Fold.ordinal()] = 1;
        $SwitchMap$app$switchmap$shutter$FoldableViewF$FoldState[FoldableViewF.FoldState.Open.ordinal()] = 2;
        $SwitchMap$app$switchmap$shutter$FoldableViewF$FoldState[FoldableViewF.FoldState.Verified.ordinal()] = 3;
    }
}
