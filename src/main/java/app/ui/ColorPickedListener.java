package app.ui;

/**
 * Class handle color picked callbacks
 */

public interface ColorPickedListener {
    /**
     * Receives the chosen color as an int.
     */
    void onColorSelected(int clr);
}
