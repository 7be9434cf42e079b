/*
 * Maps each GameType constant, by its ordinal, to a fixed case label from 1 to 10. The table is
 * built once when the class initializes.
 */
package app.calredor.adapter;

import app.game3.GameType;

/**
 * Switch case indices for {@link GameType}.
 */
public final class GameTypeMap {
    /**
     * Sized from values(), so every ordinal is a valid index. Constants not assigned below, such
     * as Baccarat and DragonTiger, keep the int default 0, which matches no label.
     */
    public static final int[] $SwitchMap$model$GameType = new int[GameType.values().length];

    static {
        $SwitchMap$model$GameType[GameType.Sicbo.ordinal()] = 1;
        $SwitchMap$model$GameType[GameType.Roulette.ordinal()] = 2;
        $SwitchMap$model$GameType[GameType.Sedie.ordinal()] = 3;
        $SwitchMap$model$GameType[GameType.BullBull.ordinal()] = 4;
        $SwitchMap$model$GameType[GameType.Fantan.ordinal()] = 5;
        $SwitchMap$model$GameType[GameType.FishPrawnCrab.ordinal()] = 6;
        $SwitchMap$model$GameType[GameType.ThaiFishPrawnCrab.ordinal()] = 7;
        $SwitchMap$model$GameType[GameType.ThreeCard.ordinal()] = 8;
        $SwitchMap$model$GameType[GameType.ThreeFace.ordinal()] = 9;
        $SwitchMap$model$GameType[GameType.Paigow.ordinal()] = 10;
    }
}
