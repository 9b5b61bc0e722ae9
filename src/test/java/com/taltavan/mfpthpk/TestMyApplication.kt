package com.taltavan.mfpthpk

import app.content.FeedAdManager
import app.content.ReadingData
import app.content.SpeechInput
import app.content.UnlockStore
import com.iflytek.sparkchain.core.SparkChain
import com.iflytek.sparkchain.core.asr.ASR
import net.NetworkUtils
import org.greenrobot.eventbus.EventBus
import tools.permission.PermissionState

/**
 * The host's part: Robolectric makes a new Application for every test but keeps the statics of the
 * last one, which MyApplication.onCreate refuses ("Not a singleton"). This clears what a previous
 * test left behind, then starts the app as it is.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        MyApplication::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        NetworkUtils.application = null
        // A fresh EventBus: the activities of earlier tests are never destroyed and stay subscribed.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        ReadingData.results = mutableListOf()
        ReadingData.listeners.clear()
        UnlockStore.unlockList = mutableListOf()
        UnlockStore.onUnlockChanged = null
        SpeechInput.asr = null
        SpeechInput.sessionId = 0
        SpeechInput.recognizedText = ""
        SpeechInput.listening = false
        SpeechInput.resultCallback = {}
        PermissionState.onGranted = null
        PermissionState.guideView = null
        FeedAdManager.getInstance().lastShowTime = 0
        SparkChain.getInst().unInit()
        ASR.heardText = ""
        super.onCreate()
    }
}
