package com.pritania.config

import com.lanrotro.advertisement.config.APP

/**
 * Per-app settings: ids sent to the server, whether the app exchanges skins, the privacy page.
 * [app] says which app this build is.
 */
class ConfigManager private constructor() {
    val AD_ID: String = "24"
    val PLATFORM_ID: String = "24"
    val IS_SKIN: Boolean = true
    val PRIVACY_POLICY_URL: String = "http://www.rewardhub.example/static/html/privacy_policy.html"

    companion object {
        @JvmField
        var app: APP = APP.FreeSkin

        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance(): ConfigManager = instance
    }
}
