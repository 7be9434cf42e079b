/*
 * Maps each listed ToolBarType and ToolBarStyle constant's ordinal to a fixed case number starting
 * at 1. The tables are filled once in the static initializer and index by ordinal(), so reordering
 * the enum constants still keeps each constant paired with its number. For example, whatever
 * BACK's ordinal is, its slot holds 2.
 */
package app.ui.toolbar;

import bbin.mobile.data.model.ToolBarStyle;
import bbin.mobile.data.model.ToolBarType;

/** Ordinal lookup tables used by switches over the tool bar enums. */
public final class ToolBarMaps {
    /**
     * Sized from values().length, so every ordinal has a slot; a ToolBarType not assigned below
     * keeps 0, which matches none of the numbers 1 to 13.
     */
    public static final int[] $SwitchMap$bbin$mobile$data$model$ToolBarType = new int[ToolBarType.values().length];
    public static final int[] $SwitchMap$bbin$mobile$data$model$ToolBarStyle;

    static {
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.MAIN.ordinal()] = 1;
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.BACK.ordinal()] = 2;
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.GONE.ordinal()] = 3;
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.ONLY_BACK.ordinal()] = 4;
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.ONLY_TITLE.ordinal()] = 5;
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.LEAVE.ordinal()] = 6;
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.ONLY_LEAVE.ordinal()] = 7;
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.MEMBER_CENTER.ordinal()] = 8;
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.MEMBER_BACK_HOME.ordinal()] = 9;
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.MEMBER_BACK_HOME_BALANCE.ordinal()] = 10;
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.ONLY_CLOSE.ordinal()] = 11;
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.TITLE_BALANCE.ordinal()] = 12;
        $SwitchMap$bbin$mobile$data$model$ToolBarType[ToolBarType.BACK_TITLE_FULLSCREEN.ordinal()] = 13;
        // Allocated in the static block after the ToolBarType table; COMMON maps to 1 and MEMBER
        // to 2, and any other style keeps 0.
        $SwitchMap$bbin$mobile$data$model$ToolBarStyle = new int[ToolBarStyle.values().length];
        $SwitchMap$bbin$mobile$data$model$ToolBarStyle[ToolBarStyle.COMMON.ordinal()] = 1;
        $SwitchMap$bbin$mobile$data$model$ToolBarStyle[ToolBarStyle.MEMBER.ordinal()] = 2;
    }
}
