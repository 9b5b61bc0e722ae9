package com.taltavan.mfpthpk

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Color
import android.view.View
import com.hhjz.adlib.HHADSDK
import com.hhjz.adlib.vip.bean.EB_WxLoginCode
import com.svkj.lib_trackz.TrackManager
import com.taltavan.mfpthpk.Screens.answer
import com.taltavan.mfpthpk.Screens.app
import com.taltavan.mfpthpk.Screens.click
import com.taltavan.mfpthpk.Screens.idle
import com.taltavan.mfpthpk.Screens.later
import com.taltavan.mfpthpk.Screens.next
import com.taltavan.mfpthpk.Screens.nextName
import com.taltavan.mfpthpk.Screens.signIn
import com.taltavan.mfpthpk.Screens.start
import com.taltavan.mfpthpk.Screens.texts
import com.taltavan.mfpthpk.Screens.toast
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.vip.LoginAccountActivity
import com.taltavan.mfpthpk.ui.vip.LoginActivity
import com.taltavan.mfpthpk.ui.vip.SettingActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val main = Robolectric.buildActivity(MainActivity::class.java)
    /** The Mine tab (tab 4) of the main screen. */
    private fun mine() = main.setup().get().run { binding.tabMine.performClick(); idle(); mineFragment!!.binding }

    private fun resume() = main.pause().resume().also { idle() }

    /** Taps [row], signs in (or not) on the LoginActivity it opens, returns what opens next. */
    private fun loginFrom(row: View, signs: Boolean = true, then: () -> Unit = {}): String? {
        row.performClick(); idle()
        val intent = next()!!.also { assertEquals(LoginActivity::class.java.name, it.component!!.className) }
        if (signs) signIn(intent)
        then()
        shadowOf(main.get()).receiveResult(intent, 200, null)
        return nextName()
    }

    /** Requests handed to the WeChat SDK (it logs that WeChat is missing). */
    private fun wxRequests() = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").count { "sendReq" in it.msg }

    @Test
    fun mineTabShowsVisitorThenMember() {
        val b = mine()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), listOf(b.loggedInView, b.adView, b.loginButton, b.contactUsView).map { it.visibility })
        assertTrue(texts(b.root).containsAll(listOf("立即登录", "暂未享有会员特权", "开通会员，畅享全部功能")))
        assertTrue("xxl1" in HHADSDK.adRequests)
        signIn()
        resume()
        assertEquals("13800138000", b.nickNameText.text.toString())
        assertEquals(View.VISIBLE, b.vipPurchaseView.visibility)
        TrackManager.getInstance().confirmPayment(30)
        resume()
        val end = SimpleDateFormat("yyyy-MM-dd").format(Date(HHADSDK.getUserInfo(app).memberEnd))
        assertEquals("会员有效期至：$end", b.vipStatusText.text.toString())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(b.vipBadge, b.vipPurchaseView, b.adView).map { it.visibility })
        assertEquals(Color.parseColor("#FFB52A"), b.nickNameText.currentTextColor)
        b.vipPurchaseView.performClick()
        assertEquals("您已经是会员啦", toast())
        HHADSDK.setTestUser(true)
        resume()
        assertEquals(listOf("测试账号", "永久会员"), listOf(b.nickNameText, b.vipStatusText).map { it.text.toString() })
    }

    @Test
    fun mineRowsOpenTheirScreens() {
        HHADSDK.setServerValue("telNumber", "400")
        val b = mine()
        signIn()
        resume()
        val rows = listOf(b.contactUsView, b.secretSetting, b.suggestion, b.settingView, b.vipPurchaseView)
        assertEquals(listOf("ContactUs", "SecretSetting", "Suggestion", "Setting", "Vip").map { it + "Activity" },
            rows.map { it.performClick(); idle(); nextName() })
        assertEquals(listOf(0, 1), listOf(b.webTypeZero, b.webTypeOne).map { it.performClick(); next()!!.getIntExtra("type", -1) })
    }

    @Test
    fun loginSwitchOffShowsOnlyTheAppCard() {
        HHADSDK.setServerValue("loginSwitch", "0")
        val b = mine()
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(b.loginButton, b.loggedInView, b.vipPurchaseView).map { it.visibility })
        b.settingView.performClick()
        b.vipPurchaseView.performClick()
        idle()
        assertNull(next())
    }

    @Test
    fun loginFromMineOpensTheVipPage() {
        assertEquals("VipActivity", loginFrom(mine().vipPurchaseView))
    }

    @Test
    fun loginReturnOpensVipPageOnlyForSignedInNonMembersWhoAskedForIt() {
        val b = mine()
        assertNull(loginFrom(b.vipPurchaseView, signs = false))
        assertNull(loginFrom(b.settingView))
        HHADSDK.logout(app)
        assertNull(loginFrom(b.vipPurchaseView) { TrackManager.getInstance().confirmPayment(1) })
    }

    @Test
    fun phoneCodeSignsIn() {
        val login = signIn()
        assertEquals("登录成功！", toast())
        assertTrue(shadowOf(login).resultCode == 200 && login.isFinishing && !HHADSDK.getUserInfo(app).isVisitor)
    }

    @Test
    fun phoneCodeRulesAndErrors() {
        val login = start(LoginActivity::class.java)
        val b = login.binding
        fun send() = listOf(b.sendCode.text.toString(), b.sendCode.isEnabled)
        click(login, "获取验证码")
        assertEquals("请先输入手机号", toast())
        b.phoneValue.setText("13800138000")
        click(login, "获取验证码")
        assertEquals(listOf("60s", false), send())
        later(60_000)
        assertEquals(listOf("获取验证码", true), send())
        b.codeValue.setText("0")
        click(login, "登录")
        assertEquals("请先勾选并同意协议", toast())
        b.agreeText.performClick()
        assertEquals(listOf(true, 1f), listOf(b.agreeCheckBox.isSelected, b.submit.alpha))
        click(login, "登录")
        assertEquals("验证码错误", toast())
        assertTrue(HHADSDK.getUserInfo(app).isVisitor)
        b.phoneValue.setText("12345")
        click(login, "获取验证码")
        later(5_000)
        assertEquals(listOf("失败", "60s"), listOf(toast(), b.sendCode.text.toString()))
        assertEquals(-1, shadowOf(login).resultCode)
        assertTrue(login.isFinishing)
    }

    @Test
    fun loginPageLinksWeChatAndBindPhone() {
        val login = start(LoginActivity::class.java)
        assertEquals(listOf(0, 1), listOf("《隐私政策》", "《用户协议》").map { click(login, it); next()!!.getIntExtra("type", -1) })
        click(login, "微信登录")
        assertEquals("请先勾选同意《用户协议》和《隐私政策》" to 0, toast() to wxRequests())
        login.binding.agreeCheckBox.performClick()
        click(login, "微信登录")
        assertEquals(1, wxRequests())
        EventBus.getDefault().post(EB_WxLoginCode("c"))
        idle()
        assertEquals("暂不支持微信登录", toast())
        click(login, "账号登录")
        assertEquals("LoginAccountActivity", nextName())
        assertTrue(login.isFinishing)
        val bind = texts(start(LoginActivity::class.java, "isBindPhone" to true))
        assertTrue(bind.containsAll(listOf("绑定手机号", "绑定")) && "微信登录" !in bind)
    }

    @Test
    fun accountLoginPage() {
        val a = start(LoginAccountActivity::class.java)
        EventBus.getDefault().post(EB_WxLoginCode("c"))
        idle()
        assertEquals("暂不支持微信登录", toast())
        assertEquals(listOf("暂不支持QQ登录", "暂不支持支付宝登录"), listOf("QQ", "支付宝").map { click(a, it); toast() })
        click(a, "忘记密码？")
        assertEquals("LoginActivity", nextName())
        assertFalse(a.isFinishing)
        click(a, "登录")
        assertEquals(listOf("请使用手机验证码登录", "LoginActivity"), listOf(toast(), nextName()))
        assertTrue(a.isFinishing)
        click(a, "微信")
        assertEquals(1, wxRequests())
        assertTrue(start(LoginAccountActivity::class.java).also { click(it, "返回") }.isFinishing)
    }

    @Test
    fun settingsAboutLogoutAndBack() {
        signIn()
        val s = start(SettingActivity::class.java)
        click(s, "关于我们")
        val about = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(about.containsAll(listOf(app.getString(R.string.app_name), "版本 1.0.4")))
        click(s, "退出登录")
        assertEquals("已退出登录", toast())
        assertTrue(HHADSDK.getUserInfo(app).isVisitor && s.isFinishing)
        assertTrue(start(SettingActivity::class.java).also { click(it, "返回") }.isFinishing)
    }

    @Test
    fun signOutFromMineAfterConfirming() {
        val b = mine()
        signIn()
        resume()
        for (button in listOf(BUTTON_NEGATIVE, BUTTON_POSITIVE)) {
            b.logout.performClick()
            answer(button)
            assertEquals(button == BUTTON_POSITIVE, HHADSDK.getUserInfo(app).isVisitor)
        }
        assertEquals(listOf("已退出登录", "立即登录"), listOf(toast(), b.nickNameText.text.toString()))
    }
}
