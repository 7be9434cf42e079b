/*
 * Maps FoldableViewD.FoldState constants, by ordinal, to case labels: Fold 1, Open 2 and Verified
 * 3.
 */
package app.switchmap.shutter;

/**
 * Switch case indices for {@link FoldableViewD.FoldState}.
 */
public final class FoldOpenMapD {
    /**
     * Sized from values(), so any ordinal is a valid index. An unlisted FoldState constant keeps
     * the default 0.
     */
    public static final int[] $SwitchMap$app$switchmap$shutter$FoldableViewD$FoldState = new int[FoldableViewD.FoldState.values().length];

    static {
        $SwitchMap$app$switchmap$shutter$FoldableViewD$FoldState[FoldableViewD.FoldState.Fold.ordinal()] = 1;
        $SwitchMap$app$switchmap$shutter$FoldableViewD$FoldState[FoldableViewD.FoldState.Open.ordinal()] = 2;
        $SwitchMap$app$switchmap$shutter$FoldableViewD$FoldState[FoldableViewD.FoldState.Verified.ordinal()] = 3;
    }
}
