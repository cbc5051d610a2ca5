package com.lanrotro.advertisement.config.channel;

import com.lanrotro.advertisement.config.AdConfig;

/** Ad config of the IdolStar app (AdConfigManager). */
public class IdolStarAdConfig extends AdConfig {
}
