package com.lanrotro.advertisement.config.channel;

import com.lanrotro.advertisement.config.AdConfig;

/** Ad config of the ChouDuoDuo app (AdConfigManager). */
public class ChouDuoDuoAdConfig extends AdConfig {
}
