package com.lanrotro.advertisement.config.channel;

import com.lanrotro.advertisement.config.AdConfig;

/** Ad config of the DailyGetSkin app (AdConfigManager). */
public class DailyGetSkinAdConfig extends AdConfig {
}
