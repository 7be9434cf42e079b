/*
 * Maps each CalreDorChangeSmallRV.VisibilityMode constant's ordinal to a case label, built once at
 * class initialization.
 */
package app.calredor.adapter;

import brinevo.mvvm.game.calreDorChange.CalreDorChangeSmallRV;

/**
 * Switch case indices for {@link CalreDorChangeSmallRV.VisibilityMode}.
 */
public final class VisibilityModeMap {
    /**
     * Disable reads back 1, Visable 2 and Invisiable 3, and any other constant would keep 0.
     * Lookups stay correct if the enum is reordered, because the slots come from ordinal().
     */
    public static final int[] $SwitchMap$brinevo$mvvm$game$calreDorChange$CalreDorChangeSmallRV$VisibilityMode = new int[CalreDorChangeSmallRV.VisibilityMode.values().length];

    static {
        $SwitchMap$brinevo$mvvm$game$calreDorChange$CalreDorChangeSmallRV$VisibilityMode[CalreDorChangeSmallRV.VisibilityMode.Disable.ordinal()] = 1;
        $SwitchMap$brinevo$mvvm$game$calreDorChange$CalreDorChangeSmallRV$VisibilityMode[CalreDorChangeSmallRV.VisibilityMode.Visable.ordinal()] = 2;
        $SwitchMap$brinevo$mvvm$game$calreDorChange$CalreDorChangeSmallRV$VisibilityMode[CalreDorChangeSmallRV.VisibilityMode.Invisiable.ordinal()] = 3;
    }
}
