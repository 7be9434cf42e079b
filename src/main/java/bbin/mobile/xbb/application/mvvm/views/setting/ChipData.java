package bbin.mobile.xbb.application.mvvm.views.setting;

/**
 * One chip of the chip settings: its name (the key the settings save it under, "custom1"/"custom2"
 * for the two custom chips), its amount and its image. The chip is on (enabled, selected or active:
 * the same flag under the names the chip grid and the settings view use) when the player bets with it.
 * A Java bean, as its callers read it both through the getters and as Kotlin properties.
 */
public class ChipData {
    private final String name;
    private final int imageRes;
    private long amount;
    private boolean enabled;

    public ChipData(String name, long amount, int imageRes) {
        this.name = name;
        this.amount = amount;
        this.imageRes = imageRes;
    }

    public String getName() {
        return name;
    }

    /** The chip's key in the chip grid: its name. */
    public String getKey() {
        return name;
    }

    public int getImageRes() {
        return imageRes;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /** The amount the chip stands for: a fixed chip's face value, a custom chip's amount as last set. */
    public long initialAmount() {
        return amount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        this.enabled = selected;
    }

    public void setActive(boolean active) {
        this.enabled = active;
    }
}
