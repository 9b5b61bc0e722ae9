/*
 * Stand-in for the sign-in service's (com.svkj.lib_trackz, not served) answer to a WeChat sign-in.
 * WeChat sign-in is not served here, so no such answer is ever made; callers only check the type.
 */
package com.svkj.lib_trackz.bean;

public class WxLoginBean {
}
