/*
 * Stand-in for the billing service's (com.svkj.lib_trackz, not served) purchase request and its
 * builder.
 */
package com.svkj.lib_trackz.bean

class BuyRequestBean private constructor(
    val cheapStatus: String?,
    val memberDays: String?,
    val memberName: String?,
    val payType: String?,
    val signMemStatus: String?,
    val todayPrice: String?,
    val userValue: String?,
    val memberType: String?
) {
    class BuyBuilder {
        private var cheapStatus: String? = null
        private var memberDays: String? = null
        private var memberName: String? = null
        private var payType: String? = null
        private var signMemStatus: String? = null
        private var todayPrice: String? = null
        private var userValue: String? = null
        private var memberType: String? = null

        fun setCheapStatus(value: String?) = apply { cheapStatus = value }
        fun setMemberDays(value: String?) = apply { memberDays = value }
        fun setMemberName(value: String?) = apply { memberName = value }
        fun setPayType(value: String?) = apply { payType = value }
        fun setSignMemStatus(value: String?) = apply { signMemStatus = value }
        fun setTodayPrice(value: String?) = apply { todayPrice = value }
        fun setUserValue(value: String?) = apply { userValue = value }
        fun setMemberType(value: String?) = apply { memberType = value }

        fun build() = BuyRequestBean(
            cheapStatus, memberDays, memberName, payType, signMemStatus, todayPrice, userValue, memberType
        )
    }
}
