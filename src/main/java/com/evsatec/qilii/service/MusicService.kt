/*
 * Plays a list of FMDetailData tracks in a bound service. A client binds, gets a MusicControl
 * binder, gives it a list and index, and then calls play, playNext or playPrevious. Each play
 * resets the one MediaPlayer, prepares it asynchronously, and once prepared starts playback and
 * restarts a 500 ms main-thread poll that reports position to the progress listener. The
 * isChangingSong flag is shared by play, the navigation methods, the completion listener and the
 * poll, so nothing re-enters while a track is preparing. When a track completes, playMode decides
 * what plays next.
 */
package com.evsatec.qilii.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import com.evsatec.qilii.model.FMDetailData

/*播放音乐的功能交给服务去处理，界面通过绑定服务获得 MusicControl 来控制播放。
* */
class MusicService : Service() {
    companion object {
        const val MODE_ORDER = 0    // 顺序播放
        const val MODE_SINGLE = 1   // 单曲循环
        const val MODE_RANDOM = 2   // 随机播放
    }

    private var player: MediaPlayer? = null
    private var playList: List<FMDetailData> = emptyList()
    private var currentIndex = 0
    private var musicChangeListener: OnMusicChangeListener? = null
    private var playMode = MODE_ORDER // 默认顺序播放
    private var duration = 0
    private var current = 0
    private var progressListener: OnMusicProgressListener? = null
    private val progressHandler = Handler(Looper.getMainLooper())
    private var isChangingSong = false

    override fun onBind(intent: Intent?): IBinder {
        return MusicControl()
    }

    override fun onCreate() {
        super.onCreate()
        // 实例化播放对象
        player = MediaPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every callback stops the progress poll, which otherwise keeps reposting itself
        // on the main looper after the player is released.
        progressHandler.removeCallbacksAndMessages(null)
        // 释放资源
        player?.release()
        player = null
    }
    // 先和Activity绑定
        inner class MusicControl: Binder() {
            val service: MusicService get() = this@MusicService

            // 设置播放模式
            var playMode: Int
                get() = this@MusicService.playMode
                set(value) {
                    this@MusicService.playMode = value
                    // Only MODE_SINGLE turns on looping on the player, so the other modes rely on
                    // the completion listener to move to another track.
                    when (value) {
                        MODE_SINGLE -> player?.isLooping = true
                        else -> player?.isLooping = false
                    }
                }
            // 给Activity 去调用 Service 的播放能力
            // 播放音乐
            fun play(url: String, data: FMDetailData) {
                // Reentry guard: a second play() while a track is still preparing is dropped. The
                // flag stays set until onPrepared or onError runs or an exception is caught.
                if (isChangingSong) return
                isChangingSong = true
                // Listeners hear about the change before preparation starts, using currentIndex,
                // so playNext and playPrevious update the index before calling play.
                musicChangeListener?.onMusicChanged(data, currentIndex)
                try {
                    // reset returns a player that already played to the idle state, which is
                    // needed before setDataSource can be called again.
                    player?.reset()
                    player?.setDataSource(applicationContext, Uri.parse(url))
                    player?.setOnPreparedListener {
                        it.start()
                        isChangingSong = false
                        // Removing before posting keeps a single poll loop; without it, each track
                        // change would add another 500 ms loop.
                        progressHandler.removeCallbacks(progressRunnable)
                        progressHandler.post(progressRunnable)
                    }
                    player?.setOnErrorListener { _, _, _ ->
                        isChangingSong = false
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // fire the completion listener for this failure.
                        true
                    }
                    player?.setOnCompletionListener {
                        if (isChangingSong) {
                            // 正在切换更新的过程中收到了 完成监听 ，忽略
                            Log.d("sjyfmnext","ignore duplicate completion")
                            return@setOnCompletionListener
                        }
                        Log.d("sjyfmnext","setOnCompletionListener: ")
                        handleCompletion()
                    }
                    player?.prepareAsync()
                } catch (e: Exception) {
                    Log.e("MusicService", "play error", e)
                    isChangingSong = false
                }
            }
            // 继续播放
            fun resume() {
                player?.start()
            }
            // 暂停播放
            fun pause() {
                player?.pause()
            }

            // 是否正在播放
            val isPlaying: Boolean
                get() = player?.isPlaying ?: false

            // 设置播放列表
            fun setPlayList(list: List<FMDetailData>, index: Int) {
                playList = list
                currentIndex = index
            }
            // 设置当前播放索引
            fun setPlayListIndex(index: Int) {
                currentIndex = index
            }
            // 播放下一首
            fun playNext() {
                Log.d("sjyfmnext","playList.isEmpty(): ${playList.isEmpty()}" +
                        "  isChangingSong:$isChangingSong")
                if (playList.isEmpty()) return
                if (isChangingSong) return
                // Wraps to the start, so with 3 tracks and currentIndex 2 the next index is (2 +
                // 1) % 3 = 0.
                currentIndex = (currentIndex + 1) % playList.size
                val data = playList[currentIndex]
                Log.d("sjyfmnext","next: ${data.name}")
                play(data.mp3Url, data)

            }

            // 播放上一首
            fun playPrevious() {
                if (playList.isEmpty() || isChangingSong) return
                // Wraps backward, so index 0 in a 5-track list becomes 4.
                currentIndex = if (currentIndex - 1 < 0) playList.size - 1 else currentIndex - 1
                val data = playList[currentIndex]
                play(data.mp3Url, data)
            }

            /**
             * progress is a position in milliseconds, the unit MediaPlayer.seekTo takes.
             */
            fun seekTo(progress: Int) {
                player?.seekTo(progress)
            }
            // 一首播放完成后按播放模式处理
            private fun handleCompletion() {
                if (playList.isEmpty()) return
                when (playMode) {
                    MODE_ORDER -> {
                        currentIndex = (currentIndex + 1) % playList.size
                        val data = playList[currentIndex]
                        play(data.mp3Url, data)
                        Log.d("sjyfmnext","data: ${data.name}" +
                                "    currentIndex:$currentIndex")
                    }
                    MODE_SINGLE -> {
                        // Restarts the same prepared track without calling play, so isChangingSong
                        // stays false and listeners are not told of a change.
                        player?.seekTo(0)
                        player?.start()
                    }
                    MODE_RANDOM -> {
                        // Excludes the current track when others exist, so with indices 0..3 and
                        // current 1 the pick is 0, 2 or 3; a one-track list replays index 0.
                        if (playList.size > 1) {
                            currentIndex =
                                (playList.indices - currentIndex).random()
                        }
                        val data = playList[currentIndex]
                        play(data.mp3Url, data)
                    }
                }
            }

            /**
             * Chooses the next index the same way as handleCompletion, except that MODE_SINGLE
             * re-prepares the current track through play instead of seeking to 0.
             */
            private fun autoNext() {
                if (playList.isEmpty()) return
                when (playMode) {
                    MODE_SINGLE -> {
                        // 单曲循环重播当前
                        play(playList[currentIndex].mp3Url, playList[currentIndex])
                    }
                    MODE_RANDOM -> {
                        currentIndex = if (playList.size > 1)
                            (playList.indices - currentIndex).random()
                        else currentIndex
                        play(playList[currentIndex].mp3Url, playList[currentIndex])
                    }
                    else -> {
                        currentIndex = (currentIndex + 1) % playList.size
                        play(playList[currentIndex].mp3Url, playList[currentIndex])
                    }
                }

            }

        }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setOnMusicChangeListener(listener: OnMusicChangeListener) {
        this.musicChangeListener = listener
    }

    interface OnMusicChangeListener {
        fun onMusicChanged(data: FMDetailData, index: Int)
    }

    interface OnMusicProgressListener {
        fun onProgressChanged(current: Int, duration: Int, isPlaying: Boolean)
    }

    fun setOnMusicProgressListener(listener: OnMusicProgressListener) {
        this.progressListener = listener
    }

    /**
     * Reposts itself every 500 ms whether or not it reported, so polling goes on while paused or
     * preparing until onDestroy removes it.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
           // 获取一个 MediaPlayer 的局部变量，并且这个局部变量的类型是 MediaPlayer
            // A track that is still preparing has no duration yet, so it is not polled.
            player?.takeIf { !isChangingSong }?.let { p ->
                 duration = p.duration
                 current = p.currentPosition
                 // Passed along so the listener can tell paused from playing, since a paused
                 // player still reports a position.
                 var isPlaying = p.isPlaying
                progressListener?.onProgressChanged(current, duration,isPlaying)
            }
            progressHandler.postDelayed(this, 500)
        }
    }
}
