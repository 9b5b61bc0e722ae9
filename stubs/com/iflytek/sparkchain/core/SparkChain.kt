/*
 * Stand-in for the speech service SDK (com.iflytek.sparkchain.core.SparkChain), not served: its
 * initialisation. There is no cloud here; init only checks that the credentials are given
 * (0 = done, else an error code), and the recognizer (asr.ASR) works only once initialised.
 */
package com.iflytek.sparkchain.core

import android.content.Context

class SparkChain private constructor() {
    var isInitialized = false
        private set

    fun init(context: Context, config: SparkChainConfig.Builder): Int {
        if (config.appId.isNullOrEmpty() || config.apiKey.isNullOrEmpty() || config.apiSecret.isNullOrEmpty()) {
            return ERROR_CONFIG
        }
        isInitialized = true
        return 0
    }

    fun unInit(): Int {
        isInitialized = false
        return 0
    }

    companion object {
        /** Credentials missing. */
        const val ERROR_CONFIG = 18002
        private val inst = SparkChain()

        @JvmStatic
        fun getInst() = inst
    }
}
