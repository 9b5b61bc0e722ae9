/*
 * Runs the membership purchase screen: initView wires the package and payment pickers, a
 * persistent 90-minute countdown, a banner and the agreement link. Each buy attempt through
 * checkAndPay passes an agreement, login and phone-binding gate before pay sends the selected
 * package and the view model's pay type to TrackManager. Payment outcomes arrive either as an
 * EB_PayResult event or as a what == 1 message on payHandler. On success, both post
 * EB_UpdateUserInfo, refresh user info and hand off to VipFinishListener. EventBus registration in
 * initView is paired with unregistration in onDestroy, which also cancels both timers.
 */
package com.taltavan.mfpthpk.ui.vip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hhjz.adlib.HHADSDK
import com.hhjz.adlib.R
import com.hhjz.adlib.login.LoginLauncher
import com.hhjz.adlib.login.LoginPhoneUtils
import com.hhjz.adlib.vip.bean.EB_PayResult
import com.hhjz.adlib.vip.bean.PayResult
import com.svkj.basemvvm.base.MvvmActivity
import com.svkj.lib_trackz.TrackManager
import com.svkj.lib_trackz.bean.BuyRequestBean
import com.taltavan.mfpthpk.bean.EB_UpdateUserInfo
import com.taltavan.mfpthpk.databinding.ActivityVipBinding
import com.taltavan.mfpthpk.ui.HomeSplashActivity
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.WebViewActivity

import java.text.DecimalFormat

import app.utils.AppUtils
import app.ui.dialog.ConfirmDialog

import app.ui.vip.listeners.BuyOrderTrackListener
import app.ui.vip.listeners.ConsumeTouchListener
import app.ui.vip.listeners.NonMemberToastRunnable
import app.ui.vip.listeners.VipActionClickListener
import app.ui.vip.listeners.VipAgreementClickListener
import app.ui.vip.listeners.VipBannerImageLoader
import app.ui.vip.listeners.VipFinishListener
import app.ui.vip.listeners.VipFirstOptionListener
import app.ui.vip.listeners.VipMemberListListener
import app.ui.vip.listeners.VipQuitClickListener
import app.ui.vip.listeners.VipScrollTimer
import app.ui.vip.listeners.VipSecondOptionListener
import app.ui.vip.listeners.VipSelectionObserver

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipActivity : MvvmActivity<ActivityVipBinding, VipViewModel>() {

    /**
     * Created in initView only while still null; updatePrice and pay read its selected member, and
     * pay shows an error toast instead of proceeding while it is null.
     */
    var packageAdapter: VipPackageAdapter? = null
    /**
     * Taken from the isGuide extra; quitVipActivity uses it to choose between launching another
     * screen and returning result 201.
     */
    var fromGuide = false

    /**
     * Drives the hour, minute and second labels; replaced by startCountDown and cleared by
     * onFinish and onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Auto-scroll timer for packageList, started in initView and cancelled in onDestroy.
     */
    var loopTimer: CountDownTimer? = null

    companion object {
        const val DEFAULT_INDEX = 0

        // 设置购买价格
        fun updatePrice(activity: VipActivity) {
            val member = activity.packageAdapter!!.getSelectedMember()
            val decimalFormat = DecimalFormat("#0.00")
            // Per-day price divided by 100: todayPrice 3650 over 365 days gives 10, then 0.1,
            // which is shown as "0.10".
            val price = AppUtils.divide(
                (AppUtils.divide(member.todayPrice.toDouble(), member.memberDays.toDouble())),
                100.0
            )
            var targetPrice = price
            // Clamps tiny results so the label never reads 0.00, e.g. 20 over 31 days gives about
            // 0.0065, which is raised to 0.01.
            if (targetPrice < 0.01) {
                targetPrice = 0.01
            }
            // Packages longer than 365 days always show "0.01", whatever the computed value.
            activity.binding.tvPrice.text =
                if (member.memberDays.toInt() > 365) "0.01" else decimalFormat.format(targetPrice)
        }

        /**
         * Sends the buy request for the adapter's selected member; it is reached from checkAndPay,
         * from a successful login and from onActivityResult with result 200.
         */
        fun pay(activity: VipActivity, tabIndex: Int? = null, type: Int?=null) {
            if (activity.packageAdapter == null) {
                Toast.makeText(activity, "未知错误，请退出后重试", Toast.LENGTH_SHORT).show()
                return
            }
            // Returns without a message when the LiveData holds no value; VipViewModel initialises
            // it to 0.
            val payType = activity.viewModel.payTypeLive.value ?: return

            val member = activity.packageAdapter!!.getSelectedMember()
            val price = member.todayPrice.toLong()
            // Cheap status is fixed at "0" and sign status at "1"; userValue is "1" or "0"
            // depending on HHADSDK.getAllSwitch.
            val builder = BuyRequestBean.BuyBuilder()
                .setCheapStatus("0")
                .setMemberDays(member.memberDays.toString())
                .setMemberName(member.memberName)
                .setPayType(payType.toString() + "")
                .setSignMemStatus("1")
                .setTodayPrice(price.toString())
                .setUserValue(if (HHADSDK.getAllSwitch(activity)) "1" else "0")
                .setMemberType(member.memberType)

            // The outcome of the buy call goes to BuyOrderTrackListener, together with the pay
            // type and this activity.
            TrackManager.getInstance().buy(builder.build(), BuyOrderTrackListener(payType, activity))
        }
    }

    override fun getLayoutId(): Int {
        return com.taltavan.mfpthpk.R.layout.activity_vip
    }

    override fun loadAd() {
    }

    override fun initView() {
        startCountDown()

        binding.packageList.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // packageList shows VipCommentAdapter rows; the package picker is rvPackage below.
        binding.packageList.adapter = VipCommentAdapter(this)
        // Left enabled: a disabled view never calls its OnTouchListener, and the list took drags.
        binding.packageList.setOnTouchListener(ConsumeTouchListener())
        // The 1000L factor makes the product a Long, so Integer.MAX_VALUE seconds cannot overflow
        // Int; in practice the timer never finishes by itself.
        loopTimer = VipScrollTimer(this, Integer.MAX_VALUE * 1000L)
        loopTimer!!.start()

        // When agreeButton is "1", the agree checkbox is hidden and checkAndPay skips the
        // agreement dialog.
        if (HHADSDK.getServerValueByKey(this, "agreeButton") == "1") {
            binding.ivAgree.visibility = View.GONE
        } else {
            binding.ivAgree.visibility = View.VISIBLE
        }

        // EB_PayResult events reach onEventMainThread only while registered; onDestroy
        // unregisters.
        EventBus.getDefault().register(this)

        // 是否来自教程页
        fromGuide = intent.getBooleanExtra("isGuide", false)
        val type = intent.getIntExtra("sourceFromType", -1)

        if (packageAdapter == null) {
            packageAdapter = VipPackageAdapter(null)
        }

        // Package data is requested asynchronously and delivered to VipMemberListListener with
        // this activity.
        TrackManager.getInstance().getMemberDetail(VipMemberListListener(this))

        binding.rvPackage.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvPackage.adapter = packageAdapter

        // A tap stores the new selectedIndex, redraws every item so the selection shows, and
        // recomputes the displayed price.
        packageAdapter!!.setOnItemClickListener { adapter, _, position ->
            packageAdapter!!.selectedIndex = position
            packageAdapter!!.notifyDataSetChanged()
            updatePrice(this@VipActivity)
            return@setOnItemClickListener true
        }

        // 监听支付方式切换
        viewModel.payTypeLive.observe(this, VipSelectionObserver(this))

        // 开通按钮闪动
        val shake = AnimationUtils.loadAnimation(this, R.anim.scale_become_vip)
        binding.tvOpen.startAnimation(shake)

        binding.ivAgree.setOnClickListener(VipAgreementClickListener(this))
        binding.llWxPay.setOnClickListener(VipSecondOptionListener(this))
        binding.llAliPay.setOnClickListener(VipFirstOptionListener(this))
        binding.tvClose.setOnClickListener(VipQuitClickListener(this))
        binding.tvOpen.setOnClickListener(VipActionClickListener(this))

        if (intent.getBooleanExtra("fromStraightRule", false)) {
            // When the activity is opened with fromStraightRule, NonMemberToastRunnable runs after
            // one second.
            binding.root.postDelayed(NonMemberToastRunnable(this), 1000)
        }

        // 设置同意会员协议文本和点击
        val builder = SpannableStringBuilder("开通会员代表接受《会员服务协议》")
        val memberServiceClick = AgreementClickableSpan(this)
        // Indices 8 to 16 (end exclusive) cover the eight characters of 《会员服务协议》, which follow the
        // eight-character lead-in.
        builder.setSpan(memberServiceClick, 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the pressed background.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = ContextCompat.getColor(this, R.color.transparent)
        binding.tvAgreement.text = builder

        // 根据配置隐藏支付方式
        val existsPayType = HHADSDK.getServerValueByKey(this, "existsPayType")
        // "1" hides binding.llWxPay and forces pay type 1, which reaches the observer attached
        // above. "2" hides binding.llAliPay and binding.payDivider. Any other value keeps every
        // option.
        if (existsPayType == "1") {
            binding.llWxPay.visibility = View.GONE
            viewModel.setPayType(1)
            // secondTab is marked selected together with the forced pay type.
            binding.secondTab.isSelected = true
            binding.payDivider.visibility = View.GONE
        } else if (existsPayType == "2") {
            binding.llAliPay.visibility = View.GONE
            binding.payDivider.visibility = View.GONE
        }

        // 轮播图
        val bannerList = listOf(
            com.taltavan.mfpthpk.R.mipmap.lunbo_1,
            com.taltavan.mfpthpk.R.mipmap.lunbo_2,
            com.taltavan.mfpthpk.R.mipmap.lunbo_3
        )
        // Cycles the three banner images every 2000 ms, loaded through VipBannerImageLoader.
        binding.banner.apply {
            setImageLoader(VipBannerImageLoader())
            setImages(bannerList)
            setDelayTime(2000)
            start()
        }

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 200 triggers anything: a user who is already VIP gets a toast and
        // leaves, and anyone else goes straight to pay.
        if (resultCode == 200) {
            if (HHADSDK.getUserInfo(this).isVip(this)) {
                AppUtils.showToast(this, "您已是尊贵的Vip用户")
                quitVipActivity()
                return
            }
            pay(this)
        }
    }

    /**
     * Back routes through quitVipActivity, so users who came from the guide get the next screen
     * instead of a plain close.
     */
    override fun onBackPressed() {
        quitVipActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancelling both timers stops ticks that would otherwise keep writing to the binding
        // after destruction.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        if (loopTimer != null) {
            loopTimer!!.cancel()
            loopTimer = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(result: EB_PayResult) {
        Log.d("VipActivity", "onEventMainThread: " + result.code)
        // Code 0 is the only success value; this branch matches payHandler's 9000 branch.
        if (result.code == 0) {
            EventBus.getDefault().post(EB_UpdateUserInfo(true))
            AppUtils.showToast(this, "支付成功！")
            HHADSDK.flushUserInfo(this, VipFinishListener(this))
        } else {
            AppUtils.showToast(this, "支付失败")
        }
    }

    override fun createViewModel(): VipViewModel {
        return provideViewModel(VipViewModel::class.java)
    }

    // 退出页面
    fun quitVipActivity() {
        // From the guide, a VIP goes to MainActivity and anyone else goes to HomeSplashActivity
        // with isTwo; otherwise the caller receives result 201.
        if (fromGuide) {
            if (HHADSDK.getUserInfo(this).isVip(this)) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, HomeSplashActivity::class.java).putExtra("isTwo", true))
            }
            finish()
        } else {
            setResult(201)
            finish()
        }
    }

    // 拉起登录页面
    fun launchLogin(isBindPhone: Boolean) {
        // loginError and cancelLogin both fall back to LoginActivity with the same isBindPhone
        // flag.
        val listener = object : LoginPhoneUtils.LoginListener {
            override fun loginError() {
                val intent = Intent(this@VipActivity, LoginActivity::class.java)
                intent.putExtra("isBindPhone", isBindPhone)
                startActivity(intent)
            }

            override fun cancelLogin() {
                val intent = Intent(this@VipActivity, LoginActivity::class.java)
                intent.putExtra("isBindPhone", isBindPhone)
                startActivity(intent)
            }

            override fun loginSuccess() {
                val existsForce = HHADSDK.getServerValueByKey(this@VipActivity, "forceLogin")
                val userInfo = HHADSDK.getUserInfo(this@VipActivity)
                // When forceLogin is "0", a login without a phone number restarts the flow in
                // bind-phone mode instead of paying.
                if (TextUtils.isEmpty(userInfo.phoneNo) && existsForce == "0") { // 绑定手机号
                    launchLogin(true)
                    AppUtils.showToast(this@VipActivity, "您还未绑定手机号，请先绑定手机号！")
                    return
                }
                pay(this@VipActivity)
            }

            override fun preGetType(i: Int) {
            }
        }

        LoginLauncher(this).launcherLoginByOnKey(
            this,
            getString(com.taltavan.mfpthpk.R.string.app_name),
            R.mipmap.ic_launcher, listener
        )
    }

    // 支付，有登录验证
    fun checkAndPay() {
        // Agreement gate: confirming the dialog ticks ivAgree and reruns checkAndPay, which then
        // passes this check.
        if (HHADSDK.getServerValueByKey(
                this,
                "agreeButton"
            ) != "1" && !binding.ivAgree.isSelected
        ) {
            ConfirmDialog(this).show("确认代表您已同意会员相关协议", object: ConfirmDialog.ConfirmCallback {
                override fun onConfirm() {
                    binding.ivAgree.isSelected = true
                    checkAndPay()
                }
            })
            return
        }

        // When forceLogin is "0", both visitors and accounts without a phone are stopped, and
        // visitors are sent to log in first.
        val existsForce = HHADSDK.getServerValueByKey(this, "forceLogin")
        if ((HHADSDK.getUserInfo(this).isVisitor
                    || HHADSDK.getUserInfo(this).phoneNo.isNullOrEmpty()) && existsForce == "0"
        ) {
            if (HHADSDK.getUserInfo(this).isVisitor) {
                launchLogin(false)
                AppUtils.showToast(this, "您还未登录，请先登录！")
            } else {
                launchLogin(true)
                AppUtils.showToast(this, "您还未绑定手机号，请先绑定手机号！")
            }
            return
        }

        // Without forced login only visitors are blocked; a missing phone number does not stop
        // payment.
        if (HHADSDK.getUserInfo(this).isVisitor) {
            launchLogin(false)
            AppUtils.showToast(this, "您还未登录，请先登录！")
        } else {
            pay(this)
        }
    }

    // 倒计时
    fun startCountDown() {
        val sp = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
        // The default start is ten minutes ago, so a first visit shows 80 minutes remaining.
        var time = sp.getLong("VipCountDownTime", System.currentTimeMillis() - 10 * 60 * 1000)
        // Once more than 90 minutes have passed since the stored start, the window restarts from
        // now.
        if (System.currentTimeMillis() > time + 60 * 60 * 1000 + 30 * 60 * 1000) {
            time = System.currentTimeMillis()
        }
        val editor = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit()
        editor.putLong("VipCountDownTime", time)
        // commit writes synchronously, so the read below sees the start time just saved.
        editor.commit()
        val startTime = sp.getLong("VipCountDownTime", time)
        val limitDuration = 60 * 60 * 1000L + 30 * 60 * 1000L
        // Remaining time is 90 minutes minus the time elapsed; a start stored 30 minutes ago gives
        // a 60-minute timer.
        countDownTimer = CountDownTimerTick(limitDuration - (System.currentTimeMillis() - startTime), this)
        countDownTimer!!.start()
    }

    class CountDownTimerTick(time: Long, private val activity: VipActivity) :
        CountDownTimer(time, 1000) {
        override fun onTick(l: Long) {
            // l = 5,400,000 ms gives s = 5400, h = 1, m = 30 and ss = 0, displayed as 01 30 00.
            val s = l / 1000
            val h = s / 3600
            val m = s / 60 % 60
            val ss = s % 60
            // Values below 10 get a leading zero, so each label keeps two digits.
            activity.binding.tvHour.text = if (h > 9) h.toString() + "" else "0$h"
            activity.binding.tvMinute.text = if (m > 9) m.toString() + "" else "0$m"
            activity.binding.tvSecond.text = if (ss > 9) ss.toString() + "" else "0$ss"
        }

        /**
         * Restarting through startCountDown reuses the stored start, which resets to now once the
         * 90-minute window has passed.
         */
        override fun onFinish() {
            activity.countDownTimer!!.cancel()
            activity.countDownTimer = null
            activity.startCountDown()
        }
    }

    // 用户协议点击
    class AgreementClickableSpan(val context: Context) : ClickableSpan() {
        override fun onClick(textView: View) {
            WebViewActivity.launcher(context,2)
        }

        /**
         * Runs each time the span is drawn, replacing the default link colour and underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#DFB41F") //设置文本颜色
            ds.isUnderlineText = false //设置下划线
        }
    }

    @SuppressLint("HandlerLeak")
    val payHandler: Handler = object : Handler() {
        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            // Only what == 1 is handled; msg.obj must be the result map, or the cast throws.
            when (msg.what) {
                1 -> {
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo = payResult.getResult()
                    val resultStatus = payResult.resultStatus
                    // Status "9000" is the only success and follows the same path as an
                    // EB_PayResult with code 0.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(EB_UpdateUserInfo(true))
                        AppUtils.showToast(this@VipActivity, "支付成功！")
                        HHADSDK.flushUserInfo(this@VipActivity, VipFinishListener(this@VipActivity))
                    } else {
                        AppUtils.showToast(this@VipActivity, "支付失败")
                    }
                }
            }
        }
    }

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    }
}
