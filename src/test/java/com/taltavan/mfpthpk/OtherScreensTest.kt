/*
 * Checks the pages reached from the Mine tab and two standalone widgets: agreement web pages,
 * privacy and permission settings, contact and feedback pages, the guide tab's feed-ad frame and
 * the photo adapter's rows. Most tests reach a page by clicking its visible text through
 * Screens.click, then start the intent the click produced. This covers both the click handlers and
 * the started activity. Server values set on HHADSDK before a page starts or resumes decide what
 * it shows.
 */
package com.taltavan.mfpthpk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.LoginStateUtil
import com.dalnomex.tools.widgets.photoselect.adapter.DefaultPhotoAdapter
import com.dalnomex.tools.widgets.photoselect.data.PhotoBean
import com.hhjz.adlib.HHADSDK
import com.svkj.lib_trackz.TrackManager
import com.taltavan.mfpthpk.Screens.app
import com.taltavan.mfpthpk.Screens.click
import com.taltavan.mfpthpk.Screens.idle
import com.taltavan.mfpthpk.Screens.later
import com.taltavan.mfpthpk.Screens.next
import com.taltavan.mfpthpk.Screens.nextName
import com.taltavan.mfpthpk.Screens.start
import com.taltavan.mfpthpk.Screens.texts
import com.taltavan.mfpthpk.Screens.toast
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.WebViewActivity
import com.taltavan.mfpthpk.ui.mine.ContactUsActivity
import com.taltavan.mfpthpk.ui.mine.SuggestionActivity
import com.taltavan.mfpthpk.ui.sdkInfo.PermissionSettingActivity
import com.taltavan.mfpthpk.ui.sdkInfo.SecretSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    /** The main screen on its Mine tab, where most of these pages start. */
    private fun mine() = start<MainActivity>(MainActivity::class.java).also { it.binding.tabMine.performClick(); idle() }

    @Test
    fun agreementPagesLoadTheShippedPages() {
        val main = mine()
        // The first two pages open from their Mine-tab rows, the third only through
        // WebViewActivity.launcher with type 2.
        val opens = listOf({ click(main, "隐私政策") }, { click(main, "用户协议") }, { WebViewActivity.launcher(main, 2) })
        val urls = listOf(LoginStateUtil.getSecretServiceUrl(app), LoginStateUtil.getUserServiceUrl(app),
            "file:///android_asset/member_agreement.html")
        for ((i, title) in listOf("隐私政策", "用户协议", "会员服务协议").withIndex()) {
            opens[i]()
            val page = start<WebViewActivity>(next()!!)
            assertEquals(title, page.findViewById<TextView>(R.id.tv_title).text)
            assertEquals(urls[i], shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            // Every URL, including the two from LoginStateUtil, must be an android_asset file,
            // since the prefix is stripped to open it; the shipped page must contain its own
            // title.
            assertTrue(app.assets.open(urls[i].removePrefix("file:///android_asset/")).reader().readText().contains(title))
            page.findViewById<View>(R.id.iv_back).performClick()
            assertTrue(page.isFinishing)
        }
        val sdk = app as MyApplication
        // The application exposes the same two addresses that LoginStateUtil returns.
        assertEquals(urls.take(2), listOf(sdk.getSecretServiceUrl(), sdk.getUserServiceUrl()))
    }

    @Test
    fun privacySettingsOpenThePermissionPage() {
        click(mine(), "隐私设置")
        val page = start<SecretSettingActivity>(next()!!)
        page.findViewById<View>(R.id.ll_permission_setting).performClick()
        assertEquals("PermissionSettingActivity", nextName())
        page.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    @Config(qualifiers = "h1500dp")
    fun permissionRowsShowGrantsAndAreRebuiltOnReturnFromSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val page = start<PermissionSettingActivity>(PermissionSettingActivity::class.java)
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        // A row counts as granted when its status view is selected; its description text names it.
        fun granted() = rows().filter { it.findViewById<View>(R.id.tv_status).isSelected }
            .map { it.findViewById<TextView>(R.id.tv_describe).text.toString() }
        assertEquals(6, rows().size)
        assertEquals(listOf("录音"), granted())
        rows()[5].findViewById<View>(R.id.tv_status).performClick()
        // The status click uses startActivityForResult to the app's details settings, so the
        // return arrives through receiveResult.
        val settings = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Even a cancelled return rebuilds the rows, picking up the camera grant made while away.
        shadowOf(page).receiveResult(settings, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(listOf("录音", "拍照"), granted())
        page.findViewById<View>(R.id.tv_save).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun contactUsShowsTheNumberAndDialsIt() {
        // The number shown and dialled comes from the server value telNumber.
        HHADSDK.setServerValue("telNumber", "400-800-1234")
        click(mine(), "联系我们")
        click(start<ContactUsActivity>(next()!!), "400-800-1234")
        val dial = next()!!
        assertEquals(Intent.ACTION_DIAL to "tel:400-800-1234", dial.action to dial.dataString)
        HHADSDK.setServerValue("telNumber", "")
        val none = start<ContactUsActivity>(ContactUsActivity::class.java)
        // With an empty number the page shows only its title, label and placeholder.
        assertEquals(listOf("联系我们", "客服电话", "暂无联系电话"), texts(none))
    }

    @Test
    fun suggestionNeedsTextThenIsKeptAndThePageCloses() {
        click(mine(), "意见反馈")
        val page = start<SuggestionActivity>(next()!!)
        click(page, "提交")
        assertEquals("请输入您的意见或建议", toast())
        assertFalse(page.isFinishing)
        // Outer spaces are dropped and the inner line break becomes a space before saving.
        page.findViewById<EditText>(R.id.et_suggestion).setText(" 希望增加\n更多题目 ")
        click(page, "提交")
        assertEquals("感谢您的反馈", toast())
        assertTrue(page.isFinishing)
        val again = start<SuggestionActivity>(SuggestionActivity::class.java)
        again.findViewById<EditText>(R.id.et_suggestion).setText("好用")
        click(again, "提交")
        val kept = app.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("suggestions", null)
        // Each submission is appended to one preference string, separated by a line break.
        assertEquals("希望增加 更多题目\n好用", kept)
    }

    @Test
    fun guideTabAsksForItsFeedAdAndShowsTheFrameBySwitchesAndVip() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        screen.get().binding.tabGuide.performClick()
        idle()
        val frame = screen.get().guideFragment!!.binding.contentFrame
        // HHADSDK.adRequests records the ads asked for; opening the tab must ask for xxl5.
        assertTrue("xxl5" in HHADSDK.adRequests)
        assertEquals(View.VISIBLE, frame.visibility)
        // Applies server values, then pauses and resumes the screen, because the frame's
        // visibility is decided on resume.
        fun resumed(vararg values: Pair<String, String>): Int {
            values.forEach { (k, v) -> HHADSDK.setServerValue(k, v) }
            screen.pause().resume()
            return frame.visibility
        }
        // Login 0 shows the frame; login 1 with feed 0 hides it; feed 1 shows it again; after
        // confirmPayment it is hidden with the switches unchanged.
        assertEquals(View.VISIBLE, resumed("loginSwitch" to "0", "feedAdSwitch" to "0"))
        assertEquals(View.GONE, resumed("loginSwitch" to "1"))
        assertEquals(View.VISIBLE, resumed("feedAdSwitch" to "1"))
        TrackManager.getInstance().confirmPayment(30)
        assertEquals(View.GONE, resumed())
    }

    @Test
    fun photoAdapterShowsSelectionAndRebindsReusedRows() {
        // A bare activity hosts the adapter, so only DefaultPhotoAdapter's own binding is
        // exercised.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = DefaultPhotoAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.setList(listOf(PhotoBean("/sdcard/DCIM/a.jpg", true, 2), PhotoBean("/sdcard/DCIM/b.jpg")))
        idle()
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun shown(i: Int) = row(i).run {
            val num = findViewById<TextView>(R.id.tv_select_num)
            // Collects the mask visibility, the number text and the resource the number's
            // background came from.
            listOf(findViewById<View>(R.id.view_check_mask).visibility, num.text.toString(), shadowOf(num.background).createdFromResId)
        }
        // The first photo is selected as number 2, so its mask shows and the number uses the
        // selected background.
        assertEquals(listOf(View.VISIBLE, "2", R.drawable.shape_all_photo_item_num_select), shown(0))
        assertEquals(listOf(View.GONE, "", R.drawable.shape_all_photo_item_num_normal), shown(1))
        row(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // Touch down starts a press animation; 200 ms later the icon is scaled to 0.9.
        later(200)
        assertEquals(0.9f, row(0).findViewById<View>(R.id.iv_icon).scaleX, 0.01f)
        // The row view is reused: rebinding after clearing the selection must reset mask, text and
        // background.
        adapter.data[0].apply { isSelected = false; selectedNumber = 0 }
        adapter.notifyItemChanged(0)
        idle()
        assertEquals(listOf(View.GONE, "", R.drawable.shape_all_photo_item_num_normal), shown(0))
    }
}
