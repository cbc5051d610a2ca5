package com.lanrotro.advertisement.config.channel;

import com.lanrotro.advertisement.config.AdConfig;

/** Ad config of the DreamSkin app (AdConfigManager). */
public class DreamSkinAdConfig extends AdConfig {
}
