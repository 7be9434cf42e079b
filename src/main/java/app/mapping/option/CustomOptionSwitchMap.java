/*
 * Maps CustomOption by ordinal to case numbers: Custom1 1, Custom2 2, Custom3 3. Unlisted
 * constants stay 0, and CustomOptionSwitchMap2 uses this same numbering.
 */
package app.mapping.option;

import model.option.CustomOption;

final public class CustomOptionSwitchMap {
    public static final int[] $SwitchMap$model$option$CustomOption = new int[CustomOption.values().length];

    static {
        $SwitchMap$model$option$CustomOption[CustomOption.Custom1.ordinal()] = 1;
        $SwitchMap$model$option$CustomOption[CustomOption.Custom2.ordinal()] = 2;
        $SwitchMap$model$option$CustomOption[CustomOption.Custom3.ordinal()] = 3;
    }
}
