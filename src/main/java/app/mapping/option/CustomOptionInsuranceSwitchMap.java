/*
 * Holds two ordinal-indexed tables filled in the static block. CustomOption Custom1 to Custom3 map
 * to 1 to 3, and the imported InsuranceType maps PlayerInsurance to 1 and BankerInsurance to 2.
 */
package app.mapping.option;

import app.game3.InsuranceType;
import model.option.CustomOption;

final public class CustomOptionInsuranceSwitchMap {
    public static final int[] $SwitchMap$model$option$CustomOption = new int[CustomOption.values().length];
    /**
     * Blank final indexed by app.game3.InsuranceType ordinals, whatever its name says. It is
     * assigned in the static block before its two entries.
     */
    public static final int[] $SwitchMap$app$events$InsuranceType;

    static {
        $SwitchMap$model$option$CustomOption[CustomOption.Custom1.ordinal()] = 1;
        $SwitchMap$model$option$CustomOption[CustomOption.Custom2.ordinal()] = 2;
        $SwitchMap$model$option$CustomOption[CustomOption.Custom3.ordinal()] = 3;
        $SwitchMap$app$events$InsuranceType = new int[InsuranceType.values().length];
        $SwitchMap$app$events$InsuranceType[InsuranceType.PlayerInsurance.ordinal()] = 1;
        $SwitchMap$app$events$InsuranceType[InsuranceType.BankerInsurance.ordinal()] = 2;
    }
}
