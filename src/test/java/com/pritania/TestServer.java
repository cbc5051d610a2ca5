package com.pritania;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pritania.http.HttpConfig;
import com.pritania.server.ApiServer;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server once (per class loader, i.e. per Robolectric sandbox) and points
 * HttpConfig.BASE_URL at it on every call, so a test that switched hosts gets it back.
 */
public final class TestServer {
    private static ApiServer server;

    private TestServer() {
    }

    public static synchronized ApiServer start() {
        if (server == null) {
            server = new ApiServer();
            server.start();
        }
        HttpConfig.BASE_URL = server.baseUrl();
        return server;
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on okhttp's threads and are
     * posted to the main thread); false after five seconds.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
