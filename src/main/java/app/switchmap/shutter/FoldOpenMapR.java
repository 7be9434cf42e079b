/*
 * Maps FoldableViewR.FoldState constants, by ordinal, to case labels: Fold 1, Open 2 and Verified
 * 3.
 */
package app.switchmap.shutter;

/**
 * Switch case indices for {@link FoldableViewR.FoldState}.
 */
public final class FoldOpenMapR {
    /**
     * Sized from values(), so any ordinal is a valid index. An unlisted FoldState constant keeps
     * the default 0.
     */
    public static final int[] $SwitchMap$app$switchmap$shutter$FoldableViewR$FoldState = new int[FoldableViewR.FoldState.values().length];

    static {
        $SwitchMap$app$switchmap$shutter$FoldableViewR$FoldState[FoldableViewR.FoldState.Fold.ordinal()] = 1;
        $SwitchMap$app$switchmap$shutter$FoldableViewR$FoldState[FoldableViewR.FoldState.Open.ordinal()] = 2;
        $SwitchMap$app$switchmap$shutter$FoldableViewR$FoldState[FoldableViewR.FoldState.Verified.ordinal()] = 3;
    }
}
