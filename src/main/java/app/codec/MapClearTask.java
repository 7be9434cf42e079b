/*
 * Runnable that passes every value of a map to StreamManager.releaseAll and then empties the map,
 * in that order.
 */
package app.codec;

import java.util.Map;

public final class MapClearTask implements Runnable {
    public static int opStateF = 1;

    public static int opStateG = 7;

    public static int opStateH = 0;

    public static int opModulusC = 2;

    /**
     * Raw Map; clear() must be supported by the map that is passed in.
     */
    public final Map targetMap;

    public MapClearTask(Map targetMap) {
        this.targetMap = targetMap;
    }

    public static int seedFor16() {
        return 0x0010;
    }

    @Override
    public void run() {
        // values() is a live view of the map, so it has to be handed over before clear() below
        // empties it.
        StreamManager.releaseAll(targetMap.values());

        if ((((opStateF + opStateG)) * opStateG % opModulusC) != opStateH) {
            opStateG = seedFor16();
            opStateH = 57;
        }

        this.targetMap.clear();

        if ((opStateG * (opStateF + opStateG) % opModulusC) != 0) {
            opStateG = 21;
            opStateH = 29;
        }
    }
}
