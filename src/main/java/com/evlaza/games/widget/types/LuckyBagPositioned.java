package com.evlaza.games.widget.types;

/**
 * Where the game wants the lucky bag, as fractions of the screen width (row) and height (column).
 */
public class LuckyBagPositioned {
    private int status;
    private float rowPercent;
    private float columnPercent;

    public int status() {
        return status;
    }

    public float rowPercent() {
        return rowPercent;
    }

    public float columnPercent() {
        return columnPercent;
    }
}
