package com.lanrotro.advertisement.config.channel;

import com.lanrotro.advertisement.config.AdConfig;

/** Ad config of the HappyGlory app (AdConfigManager). */
public class HappyGloryAdConfig extends AdConfig {
}
