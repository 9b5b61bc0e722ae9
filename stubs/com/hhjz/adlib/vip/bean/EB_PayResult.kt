/*
 * Stand-in for the ad SDK's (com.hhjz.adlib, not served) EventBus event with a WeChat pay result
 * code (0 = paid). Nothing here posts it with 0: payments stay unpaid unless a test posts one.
 */
package com.hhjz.adlib.vip.bean

class EB_PayResult(@JvmField val code: Int)
