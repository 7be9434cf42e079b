/*
 * Holds one item's state: pressed and checked flags, a count, an icon Drawable, a scale and string
 * tags. It offers plain getters and setters and can be cloned.
 */
package app.ui.state;

import android.graphics.drawable.Drawable;

public class ItemState implements Cloneable {
    public boolean pressed;
    public int count;
    public Drawable icon;
    public float scale;
    public boolean checked;
    public String[] tags;

    public void setPressed(boolean value) {
        this.pressed = value;
    }

    public void setChecked(boolean value) {
        this.checked = value;
    }

    public int getCount() {
        return count;
    }

    /**
     * super.clone() already copies every field, and the setter calls then store those same values
     * again. The copy is shallow: both objects share the same Drawable and the same tags array.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        ItemState state = (ItemState) super.clone();
        state.setPressed(pressed);
        state.setCount(count);
        state.setChecked(checked);
        state.setIcon(icon);
        state.setScale(scale);
        state.setTags(tags);
        return state;
    }

    public Drawable getIcon() {
        return icon;
    }

    public float getScale() {
        return scale;
    }

    public String[] getTags() {
        return tags;
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Keeps the caller's array reference without copying it, so later changes to its elements show
     * through here and in any clone.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
