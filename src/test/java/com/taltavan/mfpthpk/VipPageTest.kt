/*
 * Exercises the VIP purchase page: plan list and price, countdown, banner and comment scrolling,
 * pay type choice, the agreement check, buying, and leaving the page. Each test starts VipActivity
 * with chosen extras and drives it through its views, dialogs and looper time. The result of a
 * purchase comes back either as an EB_PayResult posted on EventBus or as a message sent to
 * payHandler. Buy requests that reached the payment step are read from
 * TrackManager.lastBuyRequest; signIn() first makes the user a logged-in one, so a buy goes on to
 * payment instead of to login.
 */
package com.taltavan.mfpthpk

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Message
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.hhjz.adlib.HHADSDK
import com.hhjz.adlib.vip.bean.EB_PayResult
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
import com.taltavan.mfpthpk.ui.vip.VipActivity
import com.taltavan.mfpthpk.ui.vip.VipPackageAdapter
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipPageTest {
    /**
     * The same TrackManager singleton that signIn() and the VIP page use, so confirmPayment and
     * lastBuyRequest see the page's calls.
     */
    private val track = TrackManager.getInstance()

    private fun vip(vararg extras: Pair<String, Any>) = start(VipActivity::class.java, *extras)

    @Test
    @Config(qualifiers = "w600dp")
    fun plansShowWithTheRecommendedOneSelected() {
        val v = vip()
        val rv = v.binding.rvPackage
        fun row(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView
        fun selected() = (0..3).filter { row(it).findViewById<View>(R.id.cl_content).isSelected }
        assertEquals(4, rv.adapter!!.itemCount)
        assertEquals(listOf("年度会员", "98", "¥", "0.3元/天"), texts(row(2)))
        assertEquals(listOf("季度会员", "45.9", "¥", "0.5元/天"), texts(row(1)))
        assertEquals(listOf("永久会员", "128", "¥", "0.01元/天", "超值"), texts(row(3)))
        // The recommended plan, the permanent one at index 3, is selected when the page opens, and
        // its price 0.01 is shown.
        assertEquals(listOf(3), selected())
        assertEquals("0.01", v.binding.tvPrice.text.toString())
        row(2).findViewById<View>(R.id.cl_content).performClick()
        idle()
        // Selection is single: tapping row 2 moves the mark off row 3 and updates the price to
        // 0.27.
        assertEquals(listOf(2), selected())
        assertEquals("0.27", v.binding.tvPrice.text.toString())
        // an adapter made with plans shows them
        val plan = v.packageAdapter!!.getSelectedMember()!!
        // An adapter built from a one-plan list selects that plan.
        assertEquals(plan, VipPackageAdapter(listOf(plan)).getSelectedMember())
    }

    @Test
    fun countdownKeepsANinetyMinuteWindow() {
        val b = vip().binding
        fun shown() = listOf(b.tvHour, b.tvMinute, b.tvSecond).joinToString(":") { it.text }
        // Two values are accepted because a second may tick between creating the page and reading
        // it.
        assertTrue(shown() in listOf("01:19:59", "01:20:00"))
        // Ten seconds of looper time take ten seconds off the display.
        later(10_000)
        assertTrue(shown() in listOf("01:19:49", "01:19:50"))
        val sp = app.getSharedPreferences("JUZHEN_Account_DATA", 0)
        // Stores a start time whose 90-minute window ends 500 ms from now: now − 5,400,000 + 500
        // ms.
        val ending = System.currentTimeMillis() - 90 * 60_000 + 500
        sp.edit().putLong("VipCountDownTime", ending).commit()
        val again = vip().binding
        // Real time passes the end of the window; then one second of looper time lets the
        // countdown notice it.
        Thread.sleep(600)
        later(1000)
        // An expired window is restarted, with a later start time stored.
        assertTrue(sp.getLong("VipCountDownTime", 0) > ending)
        // After the restart the display is back near the top of its range, 01:29 or 01:30.
        assertTrue(listOf(again.tvHour, again.tvMinute).joinToString(":") { it.text } in listOf("01:29", "01:30"))
    }

    @Test
    fun bannerCommentsShakeAndStraightRuleToast() {
        // fromStraightRule makes the page show a limit toast one second after it opens.
        val b = vip("fromStraightRule" to true).binding
        val list = b.packageList
        val comment = list.getChildAt(1).findViewById<ImageView>(R.id.iv_vip_comment).drawable
        assertEquals(R.drawable.ic_vip_comment_1, shadowOf(comment).createdFromResId)
        // The open button carries a running animation from the start.
        assertTrue(b.tvOpen.animation != null)
        assertNull(toast())
        val scrolled = list.computeHorizontalScrollOffset()
        later(1000)
        assertEquals("非会员身份仅支持测量10厘米长度", toast())
        later(1000)
        assertEquals(1, b.banner.currentItem)
        assertTrue(list.computeHorizontalScrollOffset() > scrolled)
        // Four more seconds carry the banner from page 1 back to page 0.
        later(4000)
        assertEquals(0, b.banner.currentItem)
        val at = list.computeHorizontalScrollOffset()
        val t = SystemClock.uptimeMillis()
        // A drag on the comment list must not move it, so the offset stays where the auto-scroll
        // left it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, 50f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10f, 50f, 0))
        assertEquals(at, list.computeHorizontalScrollOffset())
    }

    @Test
    fun payTypeOptionsAndTheServerChoice() {
        val b = vip().binding
        fun marks() = listOf(b.firstTab.isSelected, b.secondTab.isSelected)
        // The first pay option is selected by default, and tapping either row moves the mark to
        // it.
        assertEquals(listOf(true, false), marks())
        b.llAliPay.performClick()
        assertEquals(listOf(false, true), marks())
        b.llWxPay.performClick()
        assertEquals(listOf(true, false), marks())
        // Each pair is the existsPayType server value and the pay type it forces: "1" keeps only
        // the second option (type 1), "2" keeps only the first (type 0), and the divider is hidden
        // in both.
        for ((value, type) in listOf("1" to 1, "2" to 0)) {
            HHADSDK.setServerValue("existsPayType", value)
            val v = vip()
            val kept = listOf(v.binding.llAliPay, v.binding.llWxPay, v.binding.payDivider).map { it.visibility == View.VISIBLE }
            assertEquals(listOf(type == 1, type == 0, false), kept)
            assertEquals(listOf(type, type == 1), listOf(v.viewModel.payTypeLive.value, v.binding.secondTab.isSelected))
        }
    }

    @Test
    fun agreementNeedsConfirmationAndLinksTheMemberTerms() {
        // Signs in first, so the buy attempts below are not turned away to login.
        signIn()
        val v = vip()
        val c = v.binding.ivAgree
        c.performClick()
        // Checking the box asks for confirmation; declining leaves it unchecked.
        answer(BUTTON_NEGATIVE)
        assertFalse(c.isSelected)
        c.performClick()
        answer(BUTTON_POSITIVE)
        assertTrue(c.isSelected)
        // Unchecking needs no dialog, so no answer() follows.
        c.performClick()
        assertFalse(c.isSelected)
        click(v, "立即开通")
        // Buying with the box unchecked asks again; declining sends no buy request.
        answer(BUTTON_NEGATIVE)
        assertNull(track.lastBuyRequest)
        val p = v.binding.tvAgreement
        val text = p.text as Spanned
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        // Only the member-terms title is clickable.
        assertEquals("《会员服务协议》", text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
        span.onClick(p)
        // The tapped link starts an activity with type 2.
        assertEquals(2, next()!!.getIntExtra("type", -1))
        assertEquals(0, p.highlightColor)
        // With agreeButton "1" the checkbox is hidden and buying needs no confirmation, paying the
        // default permanent plan.
        HHADSDK.setServerValue("agreeButton", "1")
        val free = vip()
        assertEquals(View.GONE, free.binding.ivAgree.visibility)
        click(free, "立即开通")
        assertEquals("永久会员", track.lastBuyRequest!!.memberName)
    }

    @Test
    fun buyPaysTheSelectedPlanAndQuitsOncePaid() {
        signIn()
        val v = vip()
        click(v, "立即开通")
        answer(BUTTON_POSITIVE)
        val req = track.lastBuyRequest!!
        // The plan's 128 becomes "12800" in todayPrice, with 36500 days, pay type "0" for the
        // default first option, and member type "4".
        assertEquals(listOf("永久会员", "12800", "36500", "0", "4"), listOf(req.memberName, req.todayPrice, req.memberDays, req.payType, req.memberType))
        // The first pay type sends a request through the WeChat SDK, and the page waits open for
        // the answer.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { "sendReq" in it.msg } && !v.isFinishing)
        EventBus.getDefault().post(EB_PayResult(0))
        assertEquals("支付成功！", toast())
        idle()
        // Success sets result 201 and finishes the page.
        assertEquals(201, shadowOf(v).resultCode)
        assertTrue(v.isFinishing)
    }

    @Test
    fun buySendsVisitorsToLoginAndStaysUnpaid() {
        HHADSDK.setServerValue("agreeButton", "1")
        val v = vip()
        click(v, "立即开通")
        // A visitor is stopped with a toast and sent to a login page that is not a phone-binding
        // one.
        assertEquals("您还未登录，请先登录！", toast())
        assertNull(track.lastBuyRequest)
        val login = next()!!
        assertTrue(login.component!!.className.endsWith("LoginActivity") && !login.getBooleanExtra("isBindPhone", true))
        signIn(login)
        // Login returning 200 makes the page retry the buy it was asked for.
        shadowOf(v).receiveResult(login, 200, null)
        idle()
        assertEquals("0", track.lastBuyRequest!!.payType)
        EventBus.getDefault().post(EB_PayResult(-2))
        // Answer -2 is reported as a failure, and the page stays open.
        assertEquals("支付失败", toast())
        v.binding.llAliPay.performClick()
        // Clears the old failure toast, so the poll below waits for the new one.
        ShadowToast.reset()
        click(v, "立即开通")
        assertEquals("1", track.lastBuyRequest!!.payType)
        val until = System.currentTimeMillis() + 5000
        // The second pay type answers asynchronously, so this sleeps in real time and runs the
        // looper until a toast appears or 5 s pass.
        while (toast() == null && System.currentTimeMillis() < until) Thread.sleep(20).also { idle() }
        assertEquals("支付失败", toast())
        assertFalse(v.isFinishing)
        track.confirmPayment(30)
        shadowOf(v).receiveResult(login, 200, null)
        // Returning from login once payment is confirmed ends the page as already paid, with
        // result 201.
        assertEquals("您已是尊贵的Vip用户", toast())
        assertEquals(201, shadowOf(v).resultCode)
        assertTrue(v.isFinishing)
    }

    @Test
    fun anAlipayAnswer9000IsAPayment() {
        val v = vip()
        // A what-1 message with resultStatus "9000" is handled as a successful payment.
        v.payHandler.sendMessage(Message.obtain(null, 1, mapOf("resultStatus" to "9000")))
        idle()
        assertEquals("支付成功！", toast())
        assertEquals(201, shadowOf(v).resultCode)
    }

    @Test
    fun quitGoesOnFromTheGuideByMembershipElseReturns201() {
        val guide = vip("isGuide" to true)
        click(guide, "关闭")
        val splash = next()!!
        // Closing the guide's VIP page returns to the splash with isTwo, which lets it past the
        // VIP gate.
        assertTrue(splash.component!!.className.endsWith("HomeSplashActivity") && splash.getBooleanExtra("isTwo", false) && guide.isFinishing)
        signIn()
        track.confirmPayment(1)
        // A paying, signed-in user leaving the guide's VIP page goes on to the main screen.
        vip("isGuide" to true).onBackPressed()
        assertEquals("MainActivity", nextName())
        val plain = vip()
        plain.onBackPressed()
        // Outside the guide, leaving only sets result 201 and starts nothing.
        assertEquals(201, shadowOf(plain).resultCode)
        assertNull(next())
    }
}
