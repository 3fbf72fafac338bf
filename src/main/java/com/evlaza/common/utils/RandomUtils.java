package com.evlaza.common.utils;

import java.util.Random;

public final class RandomUtils {
    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /**
     * A random int from min (included) to max (excluded).
     */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min);
    }
}
