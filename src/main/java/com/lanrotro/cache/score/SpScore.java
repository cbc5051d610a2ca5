package com.lanrotro.cache.score;

import com.lanrotro.utils.SPUtils;

import java.math.BigDecimal;

/**
 * The user's score (diamonds), stored as text to keep the double exact.
 */
public class SpScore {
    private static final String KEY = "score";

    public static double getScore() {
        try {
            return Double.parseDouble((String) SPUtils.get(KEY, "0"));
        } catch (Exception e) {
            return 0;
        }
    }

    public static void saveScore(double score) {
        SPUtils.put(KEY, String.valueOf(score));
    }

    /**
     * The score without trailing zeros: 30.0 gives "30", 30.5 gives "30.5".
     */
    public static String getNoZeroScoreStr() {
        return new BigDecimal(String.valueOf(getScore())).stripTrailingZeros().toPlainString();
    }
}
