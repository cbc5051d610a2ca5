package com.pritania.util;

import java.util.Random;

/**
 * Misc helpers.
 */
public class CommonUtil {

    /**
     * A display name for a tourist account: "用户" and 8 random digits.
     */
    public static String genUid() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder("用户");
        for (int i = 0; i < 8; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
