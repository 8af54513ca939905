/*
 * Runs a chat screen with an optional intro text, a message list, hold-to-speak voice input and
 * repeating interstitial ads. setView finds the bottom-bar views and gives ChatVM a reference back
 * to this activity. setData then prepares the speech engine and recorder, sets up the view model,
 * and builds the list from the intro text that initUi returns. The touch listener tracks how far
 * the finger slides up to choose between sending and cancelling a recording. showIns reschedules
 * itself through job every 30 seconds after an ad closes or fails, and onDestroy cancels that job.
 */
package com.evsatec.qilii.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bytedance.speech.speechengine.SpeechEngineGenerator
import com.evsatec.qilii.R
import com.evsatec.qilii.databinding.ActivityChatBinding
import com.evsatec.qilii.jy.base.BaseMvvMActivity
import com.evsatec.qilii.util.SpeechStreamRecorder
import com.evsatec.qilii.view.FakeVoiceWaveView
import com.evsatec.qilii.vm.ChatVM
import com.calbevik.common.CApplication
import com.calbevik.common.ad.myinterface.IntersititialAdListener
import com.calbevik.common.ad.util.InterstitialAdUtil
import com.calbevik.common.util.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatActivity : BaseMvvMActivity<ActivityChatBinding, ChatVM>() {

    companion object {
        /**
         * Intent extra key for the text passed to initUi; a missing extra becomes an empty string.
         */
        const val DATA = "DATA"
    }

    /**
     * viewModels returns a lazy holder, so ChatVM is created on the first getMViewModel call and
     * kept for this activity.
     */
    private val mViewModelLazy = viewModels<ChatVM>()

    override fun getMViewModel(): ChatVM = mViewModelLazy.value
    lateinit var launcher: ActivityResultLauncher<Intent>
    lateinit var llBottomDialog: LinearLayout
    lateinit var llReset: LinearLayout
    lateinit var llInspiration: LinearLayout
    lateinit var ivResetIcon: ImageView
    lateinit var ivReplyIcon: ImageView
    lateinit var ivMicKeyboard: ImageView
    lateinit var tvHoldToSpeak: TextView
    /**
     * Set from initUi's return value in setData and read in initRv; reading it before setData
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var jianjie: String

    override fun setView() {
        mBinding.apply {
            vm = mViewModel
        }
        mViewModel.chatActivity = this
        llBottomDialog = findViewById(R.id.ll_bottom_dialog)
        llReset = findViewById(R.id.ll_reset)
        llInspiration = findViewById(R.id.ll_inspiration)
        ivResetIcon = findViewById(R.id.iv_show_reset)
        ivReplyIcon = findViewById(R.id.iv_show_inspiration)
        ivMicKeyboard = findViewById(R.id.iv_mic_keyboard)
        tvHoldToSpeak = findViewById(R.id.tv_press_to_speak)
    }

    /**
     * Holds the pending coroutine that shows the next interstitial; showIns cancels any earlier
     * one first, so at most one waits at a time.
     */
    var job: Job? = null

    override fun setData() {
        LiveEventBus.get<String>("STOP_MUSIC").post("")
        SpeechEngineGenerator.PrepareEnvironment(applicationContext, application)
        // The null check keeps an existing recorder if setData runs again.
        if (mStreamRecorder == null) {
            mStreamRecorder = SpeechStreamRecorder()
        }
        // Only RESULT_OK triggers refreshUI; any other result code is ignored.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    mViewModel.refreshUI()
                }
            }

        mViewModel.initWebAd(mBinding.imgStartWebView)
        mViewModel.doRegisterReceiver()
        mViewModel.bindService()
        // Must run before initRv, which reads jianjie when it fills the adapter's default data.
        jianjie = mViewModel.initUi(intent.getStringExtra(DATA) ?: "")
        initRv()
        mViewModel.loadHistory()
        showIns()
    }

    /**
     * Loads an ad only while the activity is alive and all five checks pass. When an ad closes or
     * fails to load, another attempt is scheduled; when a check fails, nothing is scheduled and
     * the loop stops.
     */
    fun showIns() {
        if (!isFinishing && !isDestroyed && mViewModel.isFirstSecondRole() && !CApplication.getInstance().isVip
            && !CApplication.getInstance().isNature && CApplication.getInstance().isShowAd("插屏")
        ) {
            InterstitialAdUtil.getInstance()
                .loadAd(this, "插屏", object : IntersititialAdListener {
                    override fun adClose() {
                        job?.cancel()
                        job = null
                        job = lifecycleScope.launch {
                            // 1000 * 30L is 30000 ms, so the next attempt comes 30 seconds later.
                            delay(1000 * 30L)
                            showIns()
                        }
                    }

                    override fun adLoaded() {
                        // Loading is asynchronous, so the activity may have finished by the time
                        // this callback runs.
                        if (!isFinishing && !isDestroyed) {
                            InterstitialAdUtil.getInstance().showInterstitialFullAd()
                        }
                    }

                    override fun adLoadFail() {
                        job?.cancel()
                        job = null
                        job = lifecycleScope.launch {
                            delay(1000 * 30L)
                            showIns()
                        }
                    }
                })

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending retry so showIns is not called after the screen is gone.
        job?.cancel()
        job = null
    }

    private fun initRv() {
        val layoutManager = LinearLayoutManager(mContext)
        // Lays items out from the bottom, so a short list sits next to the input bar, as a chat
        // does.
        layoutManager.stackFromEnd = true
        mBinding.rvList.layoutManager = layoutManager
        mBinding.rvList.adapter = mViewModel.mAdapter
        // The intro text is placed under a heading line followed by one blank line.
        mViewModel.mAdapter.setSecondDefaultData("简介\n\n${jianjie}")
        mViewModel.initAdapter()
    }

    var mStreamRecorder: SpeechStreamRecorder? = null

    //记录手指初始触摸屏幕Y轴时的坐标
    private var downY: Float = 0.0f

    //手指对屏幕的触摸状态设置，false表示未取消，初始为false
    private var isCancel: Boolean = false

    //手指在屏幕上滑动Y轴距离超过此值视为取消发送语音
    private val cancelOffset: Int = 300
    /**
     * Each gesture starts at ACTION_DOWN, which resets isCancel and records downY. MOVE events can
     * then switch it to cancel mode, and UP or CANCEL ends it.
     */
    override fun setClick() {
        tvHoldToSpeak.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isCancel = false
                    downY = event.rawY
                    try {
                        mViewModel.voiceMessageDialogShow()
                    } catch (e: Exception) {
                        Log.d("sjy", "setClick: $e")
                    }
                    // Both the voice dialog and recording need RECORD_AUDIO to be granted
                    // already; without it the press only asks for it.
                    if (hasRecordAudioPermission(this)) {
                        mViewModel.recordBtnTouchDown()
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // rawY shrinks as the finger moves up, so offsetY is positive for an upward
                    // slide. For example, downY 1500 and rawY 1150 give 350, which is over 300 and
                    // switches to cancel. Sliding back down does not clear isCancel during the
                    // same gesture.
                    val offsetY = downY - event.rawY
                    Log.d("sjyauto", "offsetY: ${offsetY}   downY: ${downY}   event.rawY: ${event.rawY}")
                    if (offsetY > cancelOffset && !isCancel) {
                        isCancel = true
                        //切换为取消样式并停止波形动画
                        mViewModel.mView?.findViewById<LinearLayout>(R.id.ll_voice_wave_bg)
                            ?.setBackgroundResource(R.drawable.wave_running_bg)
                        mViewModel.mView?.findViewById<FakeVoiceWaveView>(R.id.waveView)?.stop()
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // On cancel, the recording is stopped before the input text is cleared and the
                    // dialog dismissed. On send, the dialog is dismissed first and then
                    // recordBtnTouchUp handles the recording.
                    if (isCancel) {
                        //取消语音发送
                        Log.d("sjyauto", "取消发送")
                        mViewModel.recordBtnTouchCancel()
                        mViewModel.inputStr.value = ""
                        mViewModel.voiceMessageDialogDismiss()
                    } else {
                        //正常发送语音
                        Log.d("sjyauto", "正常发送")
                        mViewModel.voiceMessageDialogDismiss()
                        mViewModel.recordBtnTouchUp()
                    }
                }

                // A system-cancelled gesture is handled like a release: what was recorded is sent,
                // unless the finger had already slid up to cancel.
                MotionEvent.ACTION_CANCEL -> {
                    mViewModel.voiceMessageDialogDismiss()
                    if (isCancel) mViewModel.recordBtnTouchCancel() else mViewModel.recordBtnTouchUp()
                }
            }
            // Returning true consumes the down event, so the view keeps receiving the MOVE, UP and
            // CANCEL events of the same gesture.
            true
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * The placement id, the scenario id and the isShowAd check all use the same ad key.
     */
    override fun getPlacementId(): String = CApplication.getInstance().getPlacementId("热启动开屏1")
    override fun getScenarioId(): String = CApplication.getInstance().getSceneId("热启动开屏1")

    override fun isShowAd() = CApplication.getInstance().isShowAd("热启动开屏1")

    override fun setLayout(): Int = R.layout.activity_chat
    fun hasRecordAudioPermission(context: Context): Boolean {
        val permission = android.Manifest.permission.RECORD_AUDIO
        // Checks the permission against the given context; the result is true only for
        // PERMISSION_GRANTED.
        val result = ContextCompat.checkSelfPermission(context, permission)
        return result == PackageManager.PERMISSION_GRANTED
    }


    fun startSettingPermission() {
        // Opens this app's details page in system settings, where the user can grant the
        // permission.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:$packageName"))
        // Starts the settings screen in a new task, separate from this activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ToastUtil.showLongToast("打开录音权限后,方可使用相关功能")
    }
}
