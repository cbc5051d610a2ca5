package com.pritania.cache.user;

import com.pritania.plugs.login.LoginPlatform;

/**
 * The logged-in user as stored by SpUser (JSON via Gson).
 */
public class UserInfoEntity {
    private String id;
    private String name;
    private String telephone;
    private String iconUrl;
    private LoginPlatform loginPlatform;

    public UserInfoEntity() {
    }

    public UserInfoEntity(String id, String name, String telephone, String iconUrl, LoginPlatform loginPlatform) {
        this.id = id;
        this.name = name;
        this.telephone = telephone;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Sets the telephone number and returns this entity (BindPhoneActivity saves the result).
     */
    public UserInfoEntity setPhone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
