package com.pritania.core.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Login state of the login screen: LoginRequest/LoginCallback set it, the screen observes it.
 */
public class LoginViewModel extends ViewModel {
    private final MutableLiveData<Boolean> isLogin = new MutableLiveData<>();

    public MutableLiveData<Boolean> isLogin() {
        return isLogin;
    }
}
