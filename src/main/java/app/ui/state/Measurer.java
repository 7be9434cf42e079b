/*
 * Declares measure, which takes width and height specs and returns an int.
 */
package app.ui.state;

public class Measurer {
    public int measure(int widthSpec, int heightSpec) {
        throw null;
    }
}
