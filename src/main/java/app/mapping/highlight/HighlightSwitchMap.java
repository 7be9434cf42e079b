/*
 * Maps HighlightType by ordinal to a case number, PlayerHighlight 1 and BankerHighlight 2, filled
 * once at class load. Other constants read 0.
 */
package app.mapping.highlight;

import app.mapping.option.HighlightType;

final public class HighlightSwitchMap {
    public static final int[] $SwitchMap$app$mapping$option$HighlightType = new int[HighlightType.values().length];

    static {
        $SwitchMap$app$mapping$option$HighlightType[HighlightType.PlayerHighlight.ordinal()] = 1;
        $SwitchMap$app$mapping$option$HighlightType[HighlightType.BankerHighlight.ordinal()] = 2;
    }
}
