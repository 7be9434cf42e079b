/*
 * Maps each GameType constant's ordinal to a case label from 1 to 12. It covers Baccarat and
 * DragonTiger as well as the ten other listed games.
 */
package app.switchmap.bet;

import app.game3.GameType;

/**
 * Switch case indices for {@link GameType}.
 */
public final class BetGameTypeMap {
    /**
     * The same constant can carry a different label in other GameType tables. For example, Sicbo
     * is 3 here but 1 in GameTypeMap, so labels must not be mixed across tables.
     */
    public static final int[] $SwitchMap$model$GameType = new int[GameType.values().length];

    static {
        $SwitchMap$model$GameType[GameType.Baccarat.ordinal()] = 1;
        $SwitchMap$model$GameType[GameType.DragonTiger.ordinal()] = 2;
        $SwitchMap$model$GameType[GameType.Sicbo.ordinal()] = 3;
        $SwitchMap$model$GameType[GameType.Roulette.ordinal()] = 4;
        $SwitchMap$model$GameType[GameType.Sedie.ordinal()] = 5;
        $SwitchMap$model$GameType[GameType.BullBull.ordinal()] = 6;
        $SwitchMap$model$GameType[GameType.Fantan.ordinal()] = 7;
        $SwitchMap$model$GameType[GameType.ThreeCard.ordinal()] = 8;
        $SwitchMap$model$GameType[GameType.FishPrawnCrab.ordinal()] = 9;
        $SwitchMap$model$GameType[GameType.ThaiFishPrawnCrab.ordinal()] = 10;
        $SwitchMap$model$GameType[GameType.ThreeFace.ordinal()] = 11;
        $SwitchMap$model$GameType[GameType.Paigow.ordinal()] = 12;
    }
}
