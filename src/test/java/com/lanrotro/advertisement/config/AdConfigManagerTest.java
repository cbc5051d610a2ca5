/*
 * Checks that AdConfigManager.getInstance returns the config class named after whichever APP value
 * is set, then puts back FreeSkin for later tests.
 */
package com.lanrotro.advertisement.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdConfigManagerTest {

    @Test
    public void instanceIsTheChosenAppsConfig() {
        for (APP app : APP.values()) {
            AdConfigManager.app = app;
            assertEquals(app.name() + "AdConfig", AdConfigManager.getInstance().getClass().getSimpleName());
        }
        AdConfigManager.app = APP.FreeSkin;
    }
}
