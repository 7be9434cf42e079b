/*
 * A callback with two actions, one taking a position and one without.
 */
package app.ui.state;

public interface ActionListener {
    void onActionAt(int position);

    void onAction();
}
