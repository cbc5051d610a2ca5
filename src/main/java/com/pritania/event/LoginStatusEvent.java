/*
 * Empty marker event; both constructors build the same object.
 */
package com.pritania.event;

/**
 * A login succeeded.
 */
public class LoginStatusEvent {
    public LoginStatusEvent() {
    }

    public LoginStatusEvent(boolean login) {
    }
}
