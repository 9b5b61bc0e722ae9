/*
 * Stand-in for the ad SDK's (com.hhjz.adlib, not served) phone login helper: its login listener.
 */
package com.hhjz.adlib.login;

public class LoginPhoneUtils {
    public interface LoginListener {
        void loginSuccess();

        void loginError();

        void cancelLogin();

        void preGetType(int type);
    }
}
