package app.calredor.adapter;

import app.game3.GameType;

/**
 * Switch case indices for {@link GameType}; only Baccarat has its own case.
 */
public final class BaccaratMap {
    /**
     * Only Baccarat gets case 1; every other GameType reads 0.
     */
    public static final int[] $SwitchMap$model$GameType = new int[GameType.values().length];

    static {
        $SwitchMap$model$GameType[GameType.Baccarat.ordinal()] = 1;
    }
}
