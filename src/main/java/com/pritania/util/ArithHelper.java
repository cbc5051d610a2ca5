package com.pritania.util;

/**
 * Arithmetic helpers.
 */
public class ArithHelper {

    /**
     * v1 / v2 as a float; 0 when v2 is 0.
     */
    public static float div(int v1, int v2) {
        if (v2 == 0) {
            return 0f;
        }
        return (float) v1 / v2;
    }
}
