package com.pritania.plugs.login;

/**
 * How the user signed in (request type: Wechat 1, QQ 2, Tourist 3).
 */
public enum LoginPlatform {
    Wechat, QQ, Tourist
}
