package com.lanrotro.advertisement.config.channel;

import com.lanrotro.advertisement.config.AdConfig;

/** Ad config of the StarClub app (AdConfigManager). */
public class StarClubAdConfig extends AdConfig {
}
