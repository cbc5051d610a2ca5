/*
 * Only the channel reaches the built config; the builder drops the context, app id, app name and
 * debug flag.
 */
package com.kwai.monitor.log;

import android.content.Context;

/** Stand-in for the Kuaishou attribution SDK's config: holds the builder's channel. */
public class TurboConfig {
    private final String appChannel;

    private TurboConfig(TurboConfigBuilder builder) {
        this.appChannel = builder.appChannel;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public static class TurboConfigBuilder {
        private String appChannel;

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig(this);
        }
    }
}
