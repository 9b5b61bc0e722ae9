/*
 * Stand-in for the sign-in and billing service's (com.svkj.lib_trackz, not served) answer listener.
 */
package com.svkj.lib_trackz.callback;

public interface OnTrackListener<T> {
    void onSuccess(T t);

    void onFailure(String msg);
}
