/*
 * Lists the channel builds that AdConfigManager can select an ad configuration for.
 */
package com.lanrotro.advertisement.config

enum class APP {
    FreeSkin,
    IdolStar,
    DreamSkin,
    MagicPlay,
    HappyGlory,
    ChouDuoDuo,
    StarClub,
    SkinTycoon,
    QueenWelfare,
    DailyGetSkin
}
