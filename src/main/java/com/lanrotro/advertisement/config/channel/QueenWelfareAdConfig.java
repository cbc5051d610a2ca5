package com.lanrotro.advertisement.config.channel;

import com.lanrotro.advertisement.config.AdConfig;

/** Ad config of the QueenWelfare app (AdConfigManager). */
public class QueenWelfareAdConfig extends AdConfig {
}
