package com.lanrotro.advertisement.config.channel;

import com.lanrotro.advertisement.config.AdConfig;

/** Ad config of the MagicPlay app (AdConfigManager). */
public class MagicPlayAdConfig extends AdConfig {
}
