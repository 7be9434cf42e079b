/*
 * Maps FoldableViewN.FoldState constants, by ordinal, to case labels: Fold 1, Open 2 and Verified
 * 3.
 */
package app.switchmap.shutter;

/**
 * Switch case indices for {@link FoldableViewN.FoldState}.
 */
public final class FoldOpenMapN {
    /**
     * Length follows values(), so lookups never go out of range. Unlisted constants keep the int
     * default 0.
     */
    public static final int[] $SwitchMap$app$switchmap$shutter$FoldableViewN$FoldState = new int[FoldableViewN.FoldState.values().length];

    static {
        $SwitchMap$app$switchmap$shutter$FoldableViewN$FoldState[FoldableViewN.FoldState.Fold.ordinal()] = 1;
        $SwitchMap$app$switchmap$shutter$FoldableViewN$FoldState[FoldableViewN.FoldState.Open.ordinal()] = 2;
        $SwitchMap$app$switchmap$shutter$FoldableViewN$FoldState[FoldableViewN.FoldState.Verified.ordinal()] = 3;
    }
}
