package com.pritania.event;

/**
 * The login state changed (a login succeeded unless built with false).
 */
public class LoginStatusEvent {
    private final boolean login;

    public LoginStatusEvent() {
        this(true);
    }

    public LoginStatusEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
