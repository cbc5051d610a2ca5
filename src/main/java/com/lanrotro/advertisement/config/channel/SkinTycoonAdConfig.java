package com.lanrotro.advertisement.config.channel;

import com.lanrotro.advertisement.config.AdConfig;

/** Ad config of the SkinTycoon app (AdConfigManager). */
public class SkinTycoonAdConfig extends AdConfig {
}
