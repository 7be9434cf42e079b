/*
 * Maps FoldableViewH.FoldState constants, by ordinal, to case labels: Fold 1, Open 2 and Verified
 * 3.
 */
package app.switchmap.shutter;

/**
 * Switch case indices for {@link FoldableViewH.FoldState}.
 */
public final class FoldOpenMapH {
    /**
     * Length follows values(), so lookups never go out of range. Unlisted constants keep the int
     * default 0.
     */
    public static final int[] $SwitchMap$app$switchmap$shutter$FoldableViewH$FoldState = new int[FoldableViewH.FoldState.values().length];

    static {
        $SwitchMap$app$switchmap$shutter$FoldableViewH$FoldState[FoldableViewH.FoldState.Fold.ordinal()] = 1;
        $SwitchMap$app$switchmap$shutter$FoldableViewH$FoldState[FoldableViewH.FoldState.Open.ordinal()] = 2;
        $SwitchMap$app$switchmap$shutter$FoldableViewH$FoldState[FoldableViewH.FoldState.Verified.ordinal()] = 3;
    }
}
