/*
 * Stand-in for the ByteDance speech engine (recognition and synthesis, not rebuilt here).
 * Recognition answers with a text computed from the length of the PCM audio it was fed
 * (16 kHz, 16-bit mono); synthesis reports the start and then the end of "playing" the given
 * text, taking longer for longer texts; stopTts drops what a playing text has still to report.
 * Messages arrive on the main thread.
 */
package com.bytedance.speech.speechengine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Locale;

public class SpeechEngine {
    public static final int MESSAGE_TYPE_ASR_FINAL_RESULT = 1;
    public static final int MESSAGE_TYPE_TTS_PLAYBACK_START = 2;
    public static final int MESSAGE_TYPE_TTS_PLAYBACK_END = 3;

    public interface SpeechListener {
        void onSpeechMessage(int type, String data);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeechListener listener;
    private long audioBytes;

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public void startAsr() {
        audioBytes = 0;
    }

    public synchronized void feedAudio(byte[] data, int length) {
        audioBytes += length;
    }

    public void stopAsr() {
        double seconds = audioBytes / 32000.0;
        String text = String.format(Locale.CHINA, "语音输入%.1f秒", seconds);
        handler.post(() -> send(MESSAGE_TYPE_ASR_FINAL_RESULT, text));
    }

    public void cancelAsr() {
        audioBytes = 0;
    }

    private final Object ttsToken = new Object();

    public void startTts(String text, String voice) {
        handler.postAtTime(() -> send(MESSAGE_TYPE_TTS_PLAYBACK_START, voice), ttsToken, SystemClock.uptimeMillis());
        handler.postAtTime(() -> send(MESSAGE_TYPE_TTS_PLAYBACK_END, voice), ttsToken, SystemClock.uptimeMillis() + 100L * text.length());
    }

    public void stopTts() {
        handler.removeCallbacksAndMessages(ttsToken);
    }

    private void send(int type, String data) {
        if (listener != null) {
            listener.onSpeechMessage(type, data);
        }
    }
}
