/*
 * Builds three separate lookup tables over XbbPieChartView.HeatLevel, one per switch, each sized
 * from values() and indexed by ordinal. All three hold the same labels: Hot 1, Cold 2 and Normal
 * 3. They are distinct arrays, though, so editing one leaves the others unchanged.
 */
package app.roulette.statistics;

import brinevo.mvvm.game.gameStatisticsView.XbbPieChartView;

/**
 * Switch case indices for {@link XbbPieChartView.HeatLevel}, one table per switch.
 */
public final class HeatLevelMap {
    /**
     * Any HeatLevel constant other than Hot, Cold and Normal would keep the default 0 in this
     * table and in the other two.
     */
    public static final int[] $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel = new int[XbbPieChartView.HeatLevel.values().length];
    /**
     * Final but unassigned at declaration; the static block allocates and fills it exactly once,
     * after the first table.
     */
    public static final int[] $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel$;
    /**
     * Filled last in the static block, with the same three labels as the two tables before it.
     */
    public static final int[] $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel$$;

    static {
        $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel[XbbPieChartView.HeatLevel.Hot.ordinal()] = 1;
        $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel[XbbPieChartView.HeatLevel.Cold.ordinal()] = 2;
        $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel[XbbPieChartView.HeatLevel.Normal.ordinal()] = 3;
        $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel$ = new int[XbbPieChartView.HeatLevel.values().length];
        $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel$[XbbPieChartView.HeatLevel.Hot.ordinal()] = 1;
        $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel$[XbbPieChartView.HeatLevel.Cold.ordinal()] = 2;
        $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel$[XbbPieChartView.HeatLevel.Normal.ordinal()] = 3;
        $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel$$ = new int[XbbPieChartView.HeatLevel.values().length];
        $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel$$[XbbPieChartView.HeatLevel.Hot.ordinal()] = 1;
        $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel$$[XbbPieChartView.HeatLevel.Cold.ordinal()] = 2;
        $SwitchMap$brinevo$mvvm$game$gameStatisticsView$XbbPieChartView$HeatLevel$$[XbbPieChartView.HeatLevel.Normal.ordinal()] = 3;
    }
}
