/*
 * Stand-in for the ad SDK's (com.hhjz.adlib, not served) EventBus event carrying the code of a
 * WeChat sign-in.
 */
package com.hhjz.adlib.vip.bean

class EB_WxLoginCode(@JvmField val code: String?)
