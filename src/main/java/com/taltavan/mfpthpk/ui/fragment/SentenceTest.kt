/*
 * Shows one reading item from the TestFragmentData passed in the "data" argument, in practice mode
 * or test mode. initView runs once and sets every view from the data's type, isTest, subTitle,
 * dataType and compositionType. In test mode the record view is shown, and its toNext callback
 * passes the score to the hosting TestFragmentActivity. The player field is only read here:
 * pausePlayback pauses it and unselects the play button.
 */
package com.taltavan.mfpthpk.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.databinding.FragmentTestSentenceBinding
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import app.content.AudioPlayer
import app.content.ReadingData
import app.ui.handlers.GradeAdvanceRunnable
import ui.test.listeners.SentencePlayClickListener
import ui.test.listeners.SentenceShuffleClickListener
import app.utils.AppUtils
import kotlin.random.Random

@SuppressLint("SetTextI18n")
class SentenceTest: MvvmFragment<FragmentTestSentenceBinding, BaseViewModel>() {
    override fun getLayoutId() = R.layout.fragment_test_sentence
    override fun createViewModel(): BaseViewModel =
        provideViewModel(BaseViewModel::class.java)
    override fun getPageType() = 1

    var data: TestFragmentData? = null
    var dataType: Int = 0
    override fun loadAd() {
    }

    override fun initView(view: View) {
        data = arguments?.getParcelable("data")
        // Without data the host activity is finished and no view is bound.
        if (data == null) {
            requireActivity().finish()
        } else {
            dataType = data!!.dataType
            binding.llSubTitle.visibility =
                if (data!!.subTitle.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvSubTitle.visibility =
                if (data!!.subTitle.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvSubTitle.text = data!!.subTitle
            val text: String
            if (data!!.type == 2) {
                val articles = ReadingData.articles[data!!.dataType]
                // In test mode the article is cut with AppUtils.truncate at charLimit (60), and
                // the record view later matches against this shortened text.
                text = if (data!!.isTest) AppUtils.truncate(articles, charLimit) else
                 articles
                binding.tvContent.text = text
            } else {
                binding.tvContent.visibility =
                    if (data!!.isTest) View.GONE else View.VISIBLE
                if (!data!!.isTest) {
                    // The essay is looked up by compositionType, and the !! throws if that key is
                    // missing from ReadingData.essays.
                    binding.tvContent.text = ReadingData.essays[data!!.compositionType]!!
                }
            }
            binding.tvShuffle.visibility =
                if (data!!.isTest) View.GONE else View.VISIBLE
            binding.tvShuffle.setOnClickListener(SentenceShuffleClickListener(this))
            binding.testSpace.visibility =
                if (data!!.isTest) View.VISIBLE else View.GONE
            binding.recordView.visibility =
                if (data!!.isTest) View.VISIBLE else View.GONE
            // The matching word comes from whatever binding.tvContent holds at this point. Type 3
            // skips this step.
            if (data!!.type != 3) {
                binding.recordView.matchingWord = AppUtils.toMatchingWord(binding.tvContent.text.toString())
            }
            // Type 2 gets a countdown of 55000, every other type 180000.
            binding.recordView.countdownTime = if (data!!.type == 2) 55000L else 180000L
            if (data!!.type == 3) {
                // Only type 3 relabels the record view's next button, to read as ending the exam.
                binding.recordView.btnNext?.text = "结束考试"
            }
            // The cast needs the host to be a TestFragmentActivity. Posting to fragmentContainer
            // runs GradeAdvanceRunnable on a later pass of the main loop, not inside the record
            // view's callback.
            binding.recordView.toNext = { score ->
                val activity = requireActivity() as TestFragmentActivity
                activity.binding.fragmentContainer.post(GradeAdvanceRunnable(activity, score))
            }
            binding.llTopics.visibility = if (data!!.isTest && data!!.type == 3) View.VISIBLE else View.GONE
            // The two choices are filled in only when binding.llTopics was made visible just above,
            // which means a type 3 test.
            if (binding.llTopics.visibility == View.VISIBLE) {
                binding.tvTopicOne.text = "1." + data!!.compositionType
                // The second option is a random other composition type
                val otherTypes = ReadingData.essays.keys.toList() as ArrayList
                otherTypes.remove(data!!.compositionType)
                binding.tvTopicTwo.text = "2." + otherTypes[Random.nextInt(otherTypes.size)]
            }
            // 播放按钮只在非测试且 type 为 2 时显示
            binding.llPlay.visibility =
                if (!data!!.isTest && data!!.type == 2) View.VISIBLE else View.GONE
            binding.tvPlay.setOnClickListener(SentencePlayClickListener(this))
        }
    }
    /**
     * 暂停音频播放
     */
    fun pausePlayback() {
        // isPaused is set before pause is called. Any exception from the player is swallowed, and
        // the play button is unselected in every case.
        player?.let {
            try {
                val mediaPlayer = it.mediaPlayer
                if (mediaPlayer != null) {
                    it.isPaused = true
                    mediaPlayer.pause()
                }
            } catch (e: Exception) {
            }
        }
        binding.tvPlay.isSelected = false
    }

    /**
     * The character limit that AppUtils.truncate uses for type 2 test text.
     */
    val charLimit = 60

    /**
     * Nothing in this class assigns it, so while it is null pausePlayback only unselects the play
     * button.
     */
    var player: AudioPlayer? = null
}
