/*
 * Turns the mutable channel selector app into an AdConfig. Every read of instance runs the when
 * expression again and builds a new channel config, so callers never share an instance. A change
 * to app takes effect on the next read. Set app before reading instance, since it defaults to
 * FreeSkin.
 */
package com.lanrotro.advertisement.config

import com.lanrotro.advertisement.config.channel.ChouDuoDuoAdConfig
import com.lanrotro.advertisement.config.channel.DailyGetSkinAdConfig
import com.lanrotro.advertisement.config.channel.DreamSkinAdConfig
import com.lanrotro.advertisement.config.channel.FreeSkinAdConfig
import com.lanrotro.advertisement.config.channel.HappyGloryAdConfig
import com.lanrotro.advertisement.config.channel.IdolStarAdConfig
import com.lanrotro.advertisement.config.channel.MagicPlayAdConfig
import com.lanrotro.advertisement.config.channel.QueenWelfareAdConfig
import com.lanrotro.advertisement.config.channel.SkinTycoonAdConfig
import com.lanrotro.advertisement.config.channel.StarClubAdConfig

import kotlin.jvm.JvmStatic

object AdConfigManager {

    @JvmField
    var app: APP = APP.FreeSkin

    /**
     * 按当前渠道创建对应的广告配置
     */
    @JvmStatic
    val instance: AdConfig
        get() = when (app) {
            // Each branch constructs a new object; with app = IdolStar, two reads of instance give
            // two distinct IdolStarAdConfig objects.
            APP.FreeSkin -> FreeSkinAdConfig()
            APP.IdolStar -> IdolStarAdConfig()
            APP.DreamSkin -> DreamSkinAdConfig()
            APP.MagicPlay -> MagicPlayAdConfig()
            APP.HappyGlory -> HappyGloryAdConfig()
            APP.ChouDuoDuo -> ChouDuoDuoAdConfig()
            APP.StarClub -> StarClubAdConfig()
            APP.SkinTycoon -> SkinTycoonAdConfig()
            APP.QueenWelfare -> QueenWelfareAdConfig()
            APP.DailyGetSkin -> DailyGetSkinAdConfig()
            else -> FreeSkinAdConfig()
        }

}
