/*
 * Holds five fixed practice papers and opens one, optionally behind a reward ad. startTest
 * resolves the paper name and chooses between showing an unlock dialog and calling openTest at
 * once. The dialog's listener loads a reward ad, and that ad's listener calls openTest on both
 * success and error. openTest is the one place that marks a paper unlocked: it adds the name to
 * UnlockStore, fires its callback, saves the whole list as JSON under "TestUnlock" and starts
 * TestBeforeActivity with the name. An opened paper stays in the list, so later starts of the same
 * paper skip the ad.
 */
package app.content

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.hhjz.adlib.HHADSDK
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener
import com.taltavan.mfpthpk.MyApplication
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.ui.TestBeforeActivity
import lib.common.utils.sp.SpUtils
import tools.dialog.PermissionRequestDialog
import kotlin.random.Random

/**
 * Each paper k in testsByUnit uses dataType k for its first three sections and the k-th key of
 * ReadingData.essays for the fourth, so that map must hold at least five keys or building this
 * object throws.
 */
object PracticeTestManager {
    val defaultIndex  = 1

    // — Names of the five test papers we offer —
    val testNames = listOf(
        "全国普通话考试真题卷（一）",
        "全国普通话考试真题卷（二）",
        "全国普通话考试真题卷（三）",
        "全国普通话考试真题卷（四）",
        "全国普通话考试真题卷（五）"
    )

    // For each paper, the array of four sections:
    // TestFragmentData(
    //   pageTitle, subTitle, type, dataType, compositionType, lineNum, isTest, grades)
    val testsByUnit: Map<String, List<TestFragmentData>> = mapOf(
        testNames[0] to listOf(
            // 第一部分：读单音词
            TestFragmentData(
                "一、读单音词",
                "请横向朗读",
                0, 0,
                lineNum = 7, isTest = true
            ),
            // 第2部分：读多音词词语
            TestFragmentData(
                "二、读多音词词语",
                "请横向朗读",
                1, 0,
                lineNum = 4, isTest = true
            ),
            // 第3部分：朗读短文
            TestFragmentData(
                "三、朗读短文",
                "请横向朗读",
                2, 0,
                isTest = true
            ),
            // 第4部分：命题说话
            TestFragmentData(
                "四、命题说话",
                "命题说话建议开头为:我选择的命题说话的题目是XXX",
                3,
                compositionType = ReadingData.essays.keys.toList()[0],
                isTest = true
            )
        ),
        // — and the rest (paper 1…4) follow the same pattern —
        testNames[1] to listOf(
            TestFragmentData("一、读单音词", "请横向朗读", 0, 1, lineNum = 7, isTest = true),
            TestFragmentData("二、读多音词词语", "请横向朗读", 1, 1, lineNum = 4, isTest = true),
            TestFragmentData("三、朗读短文", "请横向朗读", 2, 1, isTest = true),
            TestFragmentData("四、命题说话", "命题说话建议开头为:我选择的命题说话的题目是XXX", 3,
                compositionType = ReadingData.essays.keys.toList()[1],
                isTest = true)
        ),
        testNames[2] to listOf(
            TestFragmentData("一、读单音词", "请横向朗读", 0, 2, lineNum = 7, isTest = true),
            TestFragmentData("二、读多音词词语", "请横向朗读", 1, 2, lineNum = 4, isTest = true),
            TestFragmentData("三、朗读短文", "请横向朗读", 2, 2, isTest = true),
            TestFragmentData("四、命题说话", "命题说话建议开头为:我选择的命题说话的题目是XXX", 3,
                compositionType = ReadingData.essays.keys.toList()[2],
                isTest = true)
        ),
        testNames[3] to listOf(
            TestFragmentData("一、读单音词", "请横向朗读", 0, 3, lineNum = 7, isTest = true),
            TestFragmentData("二、读多音词词语", "请横向朗读", 1, 3, lineNum = 4, isTest = true),
            TestFragmentData("三、朗读短文", "请横向朗读", 2, 3, isTest = true),
            TestFragmentData("四、命题说话", "命题说话建议开头为:我选择的命题说话的题目是XXX", 3,
                compositionType = ReadingData.essays.keys.toList()[3],
                isTest = true)
        ),
        testNames[4] to listOf(
            TestFragmentData("一、读单音词", "请横向朗读", 0, 4, lineNum = 7, isTest = true),
            TestFragmentData("二、读多音词词语", "请横向朗读", 1, 4, lineNum = 4, isTest = true),
            TestFragmentData("三、朗读短文", "请横向朗读", 2, 4, isTest = true),
            TestFragmentData("四、命题说话", "命题说话建议开头为:我选择的命题说话的题目是XXX", 3,
                compositionType = ReadingData.essays.keys.toList()[4],
                isTest = true)
        )
    )

    fun startTest(view: View, name: String) {
        // Pick a random test when no name is given
        // A non-empty name is used unchecked, even if it is not in testNames.
        val targetTestName = name.ifEmpty { testNames[Random.nextInt(testNames.size)] }
        // Read before the login switch check; only with the login feature off is the ad gate reached.
        val unlocked = UnlockStore.unlockList.contains(targetTestName)

        // With login enabled the paper opens at once, with no ad and no unlock check.
        if (!LoginStateUtil.isLoginEnabled()) {
            // The dialog shows only when the reward-ad switch is on and the paper is not yet
            // unlocked; for example, a paper opened once before is in the list and opens directly.
            if (HHADSDK.getRewardAdSwitch(view.context) && !unlocked) {
                // The listener keeps the view and the resolved name, so the ad path opens the same
                // paper chosen here, including a random pick.
                PermissionRequestDialog(
                    view.context,
                    "免费体验",
                    "观看视频，免费使用真题卷！",
                    "返回",
                    "广告解锁",
                    false,
                    true,
                    RewardAdDialogListener(view, targetTestName)
                ).show()
            } else {
                openTest(view.context, targetTestName)
            }
        } else {
            openTest(view.context, targetTestName)
        }
    }

    fun openTest(context: Context, name: String) {
        // Adding only when absent keeps each name once in the list, however often a paper is
        // opened.
        if (!UnlockStore.unlockList.contains(name)) {
            UnlockStore.unlockList.add(name)
        }
        // Fires on every open, even for a name already present; nothing is called while no
        // callback is set.
        UnlockStore.onUnlockChanged?.invoke(name)
        // Persist the unlock list
        val app = MyApplication.getInstance()
        // Writes the full list each time, replacing what was stored before.
        SpUtils.putString(app, "TestUnlock",
            Gson().toJson(UnlockStore.unlockList)
        )

        // Navigate to detail page
        val intent = Intent(context, TestBeforeActivity::class.java)
            .apply { putExtra("testName", name)}
        context.startActivity(intent)
    }

    /**
     * Handles the unlock dialog's two choices: cancel does nothing, and the unlock choice loads
     * the reward ad.
     */
    class RewardAdDialogListener : PermissionRequestDialog.Listener {

        private val name: String
        private val view: View

        constructor(view: View, name: String) {
            this.name = name
            this.view = view
        }

        override fun onCancel() {
            // Do nothing
        }

        override fun loadRewardAd() {
            // Show the unlock reward ad; the test opens once it ends or fails
            val adManager = FeedAdManager.getInstance()
            val context = view.context
            val listener = RewardAdLoadListener(view, name)
            // The context is read from the view when the choice is made, and the load listener is
            // passed along with the feed ad manager.
            HHADSDK.loadReward(context, "sp1", "真题模拟试卷解锁", AdLoadCallback(adManager, listener))
        }

        /**
         * Success and error both call openTest, so the paper opens even if the ad fails to load;
         * skip and show open nothing by themselves.
         */
        class RewardAdLoadListener(
            private val view: View,
            private val name: String
        ) : ADSDKListener {
            override fun success() {
                openTest(view.context, name)
            }

            override fun error(code: Int, msg: String?) {
                openTest(view.context, name)
            }

            override fun skip() {
                // no-op
            }

            override fun show() {
                // no-op
            }
        }
    }
}
