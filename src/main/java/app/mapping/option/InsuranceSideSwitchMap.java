/*
 * Builds two separate tables over InsuranceSide ordinals with identical contents: BankerInsurance
 * 1 and PlayerInsurance 2. The InsuranceType table elsewhere numbers PlayerInsurance first.
 */
package app.mapping.option;

import insurance.InsuranceSide;

final public class InsuranceSideSwitchMap {
    public static final int[] $SwitchMap$insurance$InsuranceSide = new int[InsuranceSide.values().length];
    /**
     * The name ends in $ as it stands. It is a distinct array from the one above, so writing into
     * one leaves the other unchanged.
     */
    public static final int[] $SwitchMap$insurance$InsuranceSide$;

    static {
        $SwitchMap$insurance$InsuranceSide[InsuranceSide.BankerInsurance.ordinal()] = 1;
        $SwitchMap$insurance$InsuranceSide[InsuranceSide.PlayerInsurance.ordinal()] = 2;
        $SwitchMap$insurance$InsuranceSide$ = new int[InsuranceSide.values().length];
        $SwitchMap$insurance$InsuranceSide$[InsuranceSide.BankerInsurance.ordinal()] = 1;
        $SwitchMap$insurance$InsuranceSide$[InsuranceSide.PlayerInsurance.ordinal()] = 2;
    }
}
