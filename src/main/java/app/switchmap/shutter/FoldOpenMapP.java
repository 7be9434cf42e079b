/*
 * Maps FoldableViewP.FoldState constants, by ordinal, to case labels: Fold 1, Open 2 and Verified
 * 3.
 */
package app.switchmap.shutter;

/**
 * Switch case indices for {@link FoldableViewP.FoldState}.
 */
public final class FoldOpenMapP {
    /**
     * Sized from values(), so every ordinal is in range. A FoldState constant not listed below
     * would read 0.
     */
    public static final int[] $SwitchMap$app$switchmap$shutter$FoldableViewP$FoldState = new int[FoldableViewP.FoldState.values().length];

    static {
        $SwitchMap$app$switchmap$shutter$FoldableViewP$FoldState[FoldableViewP.FoldState.Fold.ordinal()] = 1;
        $SwitchMap$app$switchmap$shutter$FoldableViewP$FoldState[FoldableViewP.FoldState.Open.ordinal()] = 2;
        $SwitchMap$app$switchmap$shutter$FoldableViewP$FoldState[FoldableViewP.FoldState.Verified.ordinal()] = 3;
    }
}
