/*
 * Stand-in for the ad SDK's (com.hhjz.adlib, not served) listener of a request to its server.
 */
package com.hhjz.adlib.adUtils.interceptors;

public interface RequestResultListener {
    void success();

    void error(String code);
}
