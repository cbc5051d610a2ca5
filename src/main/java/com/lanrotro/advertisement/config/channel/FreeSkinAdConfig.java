package com.lanrotro.advertisement.config.channel;

import com.lanrotro.advertisement.config.AdConfig;

/** Ad config of the FreeSkin app (AdConfigManager). */
public class FreeSkinAdConfig extends AdConfig {
}
