package app.ui.state;

public class Throttle {

    public long lastTimeMillis;
    public int intervalMs;

    public Throttle(int intervalMs) {
        // With a start of 0, the first allow() call returns false.
        this.lastTimeMillis = 0L;
        this.intervalMs = intervalMs;
    }

    // Returns true when called again within the interval since the previous call.
    public boolean allow() {
        boolean allow = (System.currentTimeMillis() - lastTimeMillis) <= intervalMs;
        // Stamped on every call, allowed or not, so repeated calls closer together than intervalMs
        // keep returning true.
        lastTimeMillis = System.currentTimeMillis();
        return allow;
    }


}
