package com.pritania.http;

/**
 * Hosts of the API. All fields are mutable: SplashActivity switches to the backup hosts after a
 * failed config request, and tests point BASE_URL at the local stand-in server.
 */
public class HttpConfig {
    /**
     * Base of every MyHttpUtil request; ends with '/'.
     */
    public static String BASE_URL = "https://api.rewardhub.example/api/";

    /**
     * Host of the feedback/question pages (Constant copies it when first loaded).
     */
    public static String HOST_PROMISUS = "https://promisus.rewardhub.example/";

    /**
     * Backup for HOST_PROMISUS.
     */
    public static String HOST_EMERGENT_PROMISUS = "https://promisus-backup.rewardhub.example/";
}
