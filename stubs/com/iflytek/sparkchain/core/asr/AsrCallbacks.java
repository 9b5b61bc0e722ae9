/*
 * Stand-in for the speech service SDK's (com.iflytek.sparkchain, not served) recognizer callbacks.
 */
package com.iflytek.sparkchain.core.asr;

public interface AsrCallbacks {
    void onResult(ASR.ASRResult result, Object usrTag);

    void onError(ASR.ASRError error, Object usrTag);

    void onBeginOfSpeech();

    void onEndOfSpeech();
}
