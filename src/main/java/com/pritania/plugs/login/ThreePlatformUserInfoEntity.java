/*
 * Holds an account's id, name, avatar url and sign-in platform. All four are set only in the
 * constructor and afterwards are only read.
 */
package com.pritania.plugs.login;

/**
 * The account a sign-in platform (or the tourist path) hands over for app/appLogin.
 */
public class ThreePlatformUserInfoEntity {
    private String id;
    private String name;
    private String iconUrl;
    private LoginPlatform loginPlatform;

    /**
     * No argument is checked; a null passes straight through to its getter.
     */
    public ThreePlatformUserInfoEntity(String id, String name, String iconUrl, LoginPlatform loginPlatform) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
