/*
 * Maps FoldableViewT.FoldState constants, by ordinal, to case labels: Fold 1, Open 2 and Verified
 * 3.
 */
package app.switchmap.shutter;

/**
 * Switch case indices for {@link FoldableViewT.FoldState}.
 */
public final class FoldOpenMapT {
    /**
     * Length follows values(), so lookups never go out of range. Unlisted constants keep the int
     * default 0.
     */
    public static final int[] $SwitchMap$app$switchmap$shutter$FoldableViewT$FoldState = new int[FoldableViewT.FoldState.values().length];

    static {
        $SwitchMap$app$switchmap$shutter$FoldableViewT$FoldState[FoldableViewT.FoldState.Fold.ordinal()] = 1;
        $SwitchMap$app$switchmap$shutter$FoldableViewT$FoldState[FoldableViewT.FoldState.Open.ordinal()] = 2;
        $SwitchMap$app$switchmap$shutter$FoldableViewT$FoldState[FoldableViewT.FoldState.Verified.ordinal()] = 3;
    }
}
