package com.pritania.config;

/**
 * App rules.
 */
public class Config {
    /**
     * Activeness needed to exchange a rare (entity) welfare product.
     */
    public static int NEED_ACTIVE = 100;
}
