/*
 * Reads microphone audio on a background thread and feeds each chunk to a SpeechEngine until stop
 * is called. The volatile recording flag is the only signal the reader thread checks, and stop
 * joins that thread before releasing the AudioRecord.
 */
package com.evsatec.qilii.util

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.bytedance.speech.speechengine.SpeechEngine

/**
 * Streams microphone PCM (16 kHz, 16-bit mono) into the speech engine while recording.
 */
class SpeechStreamRecorder {
    private var record: AudioRecord? = null
    private var thread: Thread? = null

    @Volatile
    private var recording = false

    @SuppressLint("MissingPermission")
    fun start(engine: SpeechEngine): Boolean {
        // A second start keeps the running recorder and thread and reports success.
        if (recording) return true
        val size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, size)
        // Construction can fail, for example without microphone access; the recorder is freed and
        // no state changes.
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release()
            return false
        }
        record = audioRecord
        recording = true
        audioRecord.startRecording()
        thread = Thread {
            val buffer = ByteArray(size)
            while (recording) {
                val read = audioRecord.read(buffer, 0, buffer.size)
                // read can return 0 or a negative error code; only positive counts are fed.
                if (read > 0) engine.feedAudio(buffer, read)
            }
        }.apply { start() }
        return true
    }

    fun stop() {
        if (!recording) return
        recording = false
        // Waits for the loop to see the cleared flag and finish its current read.
        thread?.join()
        thread = null
        record?.stop()
        record?.release()
        record = null
    }

    companion object {
        const val SAMPLE_RATE = 16000
    }
}
