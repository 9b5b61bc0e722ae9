/*
 * Stand-in for the sign-in and billing service (com.svkj.lib_trackz.TrackManager), which no
 * registry serves. It shares the user of the ad SDK stand-in (HHADSDK): a sent verification code
 * is random and kept here, and only that code signs that phone in. Plans come from
 * member_plans.txt beside this file. Orders are made but never paid: only a test's own call
 * (confirmPayment) makes the user a member. Answers are posted on the main looper, like a network
 * answer. BaseAdApp.onCreate resets the state.
 */
package com.svkj.lib_trackz

import android.os.Handler
import android.os.Looper
import com.hhjz.adlib.HHADSDK
import com.svkj.lib_trackz.bean.BuyRequestBean
import com.svkj.lib_trackz.bean.BuyResultBean
import com.svkj.lib_trackz.bean.MemberBean
import com.svkj.lib_trackz.bean.WxLoginBean
import com.svkj.lib_trackz.callback.OnTrackListener
import java.security.MessageDigest
import java.util.UUID
import kotlin.random.Random

object TrackManager {
    @JvmStatic
    fun getInstance() = this

    private var codePhone: String? = null
    private var wxAppId: String? = null

    /** Test-only: the last verification code sent (null when none is pending). */
    var sentCode: String? = null
        private set

    /** Test-only: the last purchase request received. */
    var lastBuyRequest: BuyRequestBean? = null
        private set

    private fun answer(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    fun getVerificationCode(phone: String?, listener: OnTrackListener<Any?>) {
        if (phone == null || !phone.matches(Regex("1\\d{10}"))) {
            answer { listener.onFailure("手机号格式不正确") }
            return
        }
        codePhone = phone
        sentCode = "%06d".format(Random.nextInt(1_000_000))
        answer { listener.onSuccess(null) }
    }

    fun submitVerificationCode(phone: String?, code: String?, listener: OnTrackListener<Any?>) {
        val sent = sentCode
        if (sent == null || phone != codePhone || code != sent) {
            answer { listener.onFailure("验证码错误") }
            return
        }
        sentCode = null
        HHADSDK.signIn(phone!!)
        answer { listener.onSuccess(null) }
    }

    /** WeChat sign-in needs WeChat's server, which can't be had here. */
    fun loginByWx(code: String?, listener: OnTrackListener<in WxLoginBean>) {
        answer { listener.onFailure("暂不支持微信登录") }
    }

    fun getMemberDetail(listener: OnTrackListener<in List<MemberBean>>) {
        val plans = TrackManager::class.java.getResourceAsStream("/com/svkj/lib_trackz/member_plans.txt")
            ?.reader(Charsets.UTF_8)?.readLines().orEmpty()
            .filter { it.isNotBlank() && !it.startsWith("#") }
            .map { line ->
                val (name, price, days, type) = line.split(',').map { it.trim() }
                MemberBean().apply {
                    memberName = name
                    todayPrice = price.toInt()
                    memberDays = days.toInt()
                    memberType = type
                }
            }
        answer { listener.onSuccess(plans) }
    }

    /** Makes an order for the plan; the payment itself stays unpaid. */
    fun buy(request: BuyRequestBean, listener: OnTrackListener<in BuyResultBean>) {
        lastBuyRequest = request
        val cents = request.todayPrice?.toLongOrNull()
        if (request.memberName.isNullOrEmpty() || cents == null) {
            answer { listener.onFailure("创建订单失败！") }
            return
        }
        val orderNo = UUID.randomUUID().toString().replace("-", "")
        val order = BuyResultBean().apply {
            appId = wxAppId
            partnerId = "0000000000"
            prepayId = "wx$orderNo"
            nonceStr = UUID.randomUUID().toString().replace("-", "")
            timestamp = (System.currentTimeMillis() / 1000).toString()
            packageStr = "Sign=WXPay"
            sign = md5("appid=$appId&noncestr=$nonceStr&package=$packageStr&partnerid=$partnerId&prepayid=$prepayId&timestamp=$timestamp")
            orderString = "out_trade_no=$orderNo&subject=${request.memberName}&total_amount=${"%d.%02d".format(cents / 100, cents % 100)}"
        }
        answer { listener.onSuccess(order) }
    }

    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02X".format(it) }

    /** Test-only: a confirmed payment of [memberDays] days for the current user. Nothing in the app calls it. */
    fun confirmPayment(memberDays: Int) {
        HHADSDK.addMembership(memberDays)
    }

    internal fun reset(wxAppId: String?) {
        this.wxAppId = wxAppId
        codePhone = null
        sentCode = null
        lastBuyRequest = null
    }
}
