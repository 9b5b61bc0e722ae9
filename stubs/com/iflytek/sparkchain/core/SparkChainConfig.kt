/*
 * Stand-in for the speech service SDK's (com.iflytek.sparkchain, not served) configuration:
 * the app's credentials.
 */
package com.iflytek.sparkchain.core

class SparkChainConfig private constructor() {
    class Builder {
        internal var appId: String? = null
        internal var apiKey: String? = null
        internal var apiSecret: String? = null

        fun appID(appId: String?) = apply { this.appId = appId }
        fun apiKey(apiKey: String?) = apply { this.apiKey = apiKey }
        fun apiSecret(apiSecret: String?) = apply { this.apiSecret = apiSecret }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
