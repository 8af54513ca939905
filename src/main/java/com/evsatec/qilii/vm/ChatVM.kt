/*
 * The chat page's view model; it reaches views and the recorder through chatActivity, which must
 * be set before any other call. The persona parsed from JSON keys everything: its title filters
 * and tags saved ChatMsg rows, goes to the server, and decides the free personas. A sent line is
 * shown and saved at once, then an empty AI row is added and filled by the server reply, which is
 * saved with AI_SUFFIX so loadHistory can tell the two kinds apart. One SpeechEngine serves both
 * directions: recording feeds it audio, and the listener set in bindService sends final recognised
 * text and tracks which row is speaking.
 */
package com.evsatec.qilii.vm

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.speech.speechengine.SpeechEngine
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import com.calbevik.common.CApplication
import com.calbevik.common.activity.VipActivity
import com.calbevik.common.adapter.AiAdapter
import com.calbevik.common.model.PublicData
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import com.calbevik.common.util.SPUtils
import com.calbevik.common.util.ToastUtil
import com.evsatec.qilii.R
import com.evsatec.qilii.activity.ChatActivity
import com.evsatec.qilii.adapter.InspirationReplyAdapter
import com.evsatec.qilii.adapter.RecentMessageAdapter
import com.evsatec.qilii.jy.base.BaseViewModel
import com.evsatec.qilii.model.ChatListData
import com.evsatec.qilii.model.ChatMsg
import com.evsatec.qilii.view.FakeVoiceWaveView
import com.google.gson.Gson
import okhttp3.Call
import org.litepal.LitePal

/**
 * The chat screen's logic: the persona from the DATA extra, the saved history, sending text or
 * recognised speech to the server's chat call, voice playback of replies, reply suggestions and
 * resetting the conversation.
 */
class ChatVM(application: Application) : BaseViewModel(application) {
    /**
     * History and live messages go into this one list, so the positions playVoice receives are
     * positions in it.
     */
    val mAdapter = AiAdapter(ArrayList())
    /**
     * The input text as the page reads it; sendMessage clears it and a tapped suggestion replaces
     * it.
     */
    val inputStr = MutableLiveData("")
    private val replyAdapter = InspirationReplyAdapter(ArrayList())
    private val engine: SpeechEngine = SpeechEngineGenerator.getInstance()
    lateinit var chatActivity: ChatActivity
    private var data: ChatListData? = null
    private var voiceDialog: Dialog? = null
    var mView: View? = null
        private set
    private var isRecording = false
    /**
     * Row whose voice is playing, or -1 for none; its status goes to 2 when play is requested, 3
     * when playback starts and back to 1 when it ends or another row takes over.
     */
    private var playingPosition = -1
    private var receiver: BroadcastReceiver? = null

    /**
     * With no persona the title is empty, so history, saving and reset act on rows with an empty
     * roleName.
     */
    private val title: String
        get() = data?.title ?: ""

    /**
     * Shows the persona's name and avatar and returns its self-introduction.
     */
    fun initUi(json: String): String {
        // An empty extra leaves data null; name and introduction then fall back to empty and the
        // avatar load is skipped.
        data = if (json.isEmpty()) null else Gson().fromJson(json, ChatListData::class.java)
        val binding = chatActivity.mBinding
        binding.title.text = data?.characterName ?: ""
        data?.let {
            Glide.with(chatActivity).load(it.imageUrl).apply(RequestOptions.circleCropTransform())
                .placeholder(com.calbevik.common.R.mipmap.icon_logo_bg).error(com.calbevik.common.R.mipmap.icon_logo_bg)
                .into(binding.avatarSmall)
        }
        binding.rvReply.layoutManager = LinearLayoutManager(chatActivity)
        binding.rvReply.adapter = replyAdapter
        // A tapped suggestion only fills the input; sending still needs the send button.
        replyAdapter.setOnItemClickListener { _, _, position ->
            inputStr.value = replyAdapter.data[position]
            chatActivity.llInspiration.visibility = View.GONE
        }
        return data?.pet ?: ""
    }

    fun initAdapter() {
        // onClickConfirmReset keeps only the first two rows, so this runs before any history is
        // appended.
        mAdapter.setDefaultData()
        mAdapter.addChildClickViewIds(com.calbevik.common.R.id.iv_voice_speak)
        mAdapter.setOnItemChildClickListener { _, _, position -> playVoice(position) }
    }

    fun loadHistory() {
        // Rows come back oldest first, so appending in this order rebuilds the conversation as it
        // happened.
        LitePal.where("roleName = ?", title).order("time asc").find(ChatMsg::class.java).forEach {
            // A saved line counts as AI by its suffix, which is stripped before display.
            if (it.content.endsWith(AI_SUFFIX)) {
                mAdapter.createAiData()
                mAdapter.setAiData(RecentMessageAdapter.removeAiSuffix(it.content))
            } else {
                mAdapter.createUserData(it.content)
            }
        }
        scrollToEnd()
    }

    /** The four personas that are free for everyone. */
    fun isFirstSecondRole(): Boolean = title in FREE_TITLES

    fun onClickSend() {
        sendMessage(inputStr.value?.trim() ?: "")
    }

    private fun sendMessage(text: String) {
        // Whitespace-only input, trimmed by onClickSend, and an empty recognition result both stop
        // here with a toast; nothing is saved.
        if (text.isEmpty()) {
            ToastUtil.showShortToast("请输入内容")
            return
        }
        inputStr.value = ""
        mAdapter.createUserData(text)
        // The user's line is saved before the request, so it stays in history even if the reply
        // fails.
        ChatMsg(title, text, System.currentTimeMillis()).save()
        // Placeholder AI row, filled by whichever callback arrives.
        mAdapter.createAiData()
        scrollToEnd()
        // The body carries title, the character name and the message text.
        val body = Gson().toJson(mapOf("title" to title, "name" to (data?.characterName ?: ""), "message" to text))
        HttpBuiler.postStringBuilder("$HOST/yg-api/ai/chat").content(body).build()
            .execute(object : GenericsCallback<PublicData<String>>(JsonGenericsSerializator()) {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // Error text fills the placeholder but is not saved, so it is gone after the
                    // next load.
                    mAdapter.setAiData("网络异常，请稍后再试")
                }

                override fun onResponse(response: PublicData<String>, id: Int) {
                    // A non-200 code shows the server's msg or a fallback text, also unsaved.
                    if (response.code != 200) {
                        mAdapter.setAiData(response.msg ?: "回复失败")
                        return
                    }
                    mAdapter.setAiData(response.data)
                    // Only successful replies are saved, tagged so loadHistory restores them as AI
                    // rows.
                    ChatMsg(title, response.data + AI_SUFFIX, System.currentTimeMillis()).save()
                    scrollToEnd()
                }
            })
    }

    private fun scrollToEnd() {
        chatActivity.mBinding.rvList.scrollToPosition(mAdapter.itemCount - 1)
    }

    fun onClickMicKeyboard() {
        val binding = chatActivity.mBinding
        // Whether press-to-speak is visible is the current mode, so each tap swaps voice and
        // keyboard input.
        val toVoice = binding.tvPressToSpeak.visibility != View.VISIBLE
        binding.tvPressToSpeak.visibility = if (toVoice) View.VISIBLE else View.GONE
        binding.edtContent.visibility = if (toVoice) View.GONE else View.VISIBLE
        binding.ivSend.visibility = if (toVoice) View.GONE else View.VISIBLE
        binding.ivMicKeyboard.setImageResource(if (toVoice) R.mipmap.icon_keyboard else R.mipmap.icon_mic)
    }

    /** Shows reply suggestions for the last AI message. */
    fun onClickInspiration() {
        // Tapping again while shown only hides the panel, without a new request.
        if (chatActivity.llInspiration.visibility == View.VISIBLE) {
            chatActivity.llInspiration.visibility = View.GONE
            return
        }
        // Suggestions and the reset prompt are kept apart; onClickReset hides this panel in turn.
        chatActivity.llReset.visibility = View.GONE
        chatActivity.llInspiration.visibility = View.VISIBLE
        // Takes the content of the last row of item type 1; with none, the request carries an
        // empty message.
        val lastAi = mAdapter.data.lastOrNull { it.itemType == 1 }?.content ?: ""
        HttpBuiler.postStringBuilder("$HOST/yg-api/ai/inspiration").content(Gson().toJson(mapOf("message" to lastAi))).build()
            .execute(object : GenericsCallback<PublicData<List<String>>>(JsonGenericsSerializator()) {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    ToastUtil.showShortToast("获取灵感失败")
                }

                override fun onResponse(response: PublicData<List<String>>, id: Int) {
                    // A null list clears the suggestions instead of keeping old ones.
                    replyAdapter.setList(response.data ?: emptyList())
                }
            })
    }

    fun onClickReset() {
        chatActivity.llInspiration.visibility = View.GONE
        chatActivity.llReset.visibility = if (chatActivity.llReset.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Deletes this persona's saved messages and keeps only the introduction and the AI notice. */
    fun onClickConfirmReset() {
        // Deletes by roleName alone, so every saved line of this persona goes, user and AI alike.
        LitePal.deleteAll(ChatMsg::class.java, "roleName = ?", title)
        // Drops rows from the end until two remain; with two or fewer nothing is removed.
        while (mAdapter.data.size > 2) {
            mAdapter.data.removeAt(mAdapter.data.size - 1)
        }
        mAdapter.notifyDataSetChanged()
        chatActivity.llReset.visibility = View.GONE
    }

    private fun playVoice(position: Int) {
        // A row without content leaves playback state unchanged.
        val content = mAdapter.data[position].content ?: return
        // Any current speech stops and the previous row's status goes back to 1, so one row at
        // most shows as playing.
        engine.stopTts()
        if (playingPosition >= 0) mAdapter.setPlayStatus(playingPosition, 1)
        playingPosition = position
        mAdapter.setPlayStatus(position, 2)
        // The persona's icon field is passed as the voice; with no persona it is empty.
        engine.startTts(content, data?.icon ?: "")
    }

    fun voiceMessageDialogShow() {
        if (!chatActivity.hasRecordAudioPermission(chatActivity)) {
            // The first call asks the system; after that the stored flag sends the user to the
            // settings page instead.
            if (SPUtils.getParam("askedRecordAudio", false) as Boolean) {
                chatActivity.startSettingPermission()
            } else {
                SPUtils.setParam("askedRecordAudio", true)
                ActivityCompat.requestPermissions(chatActivity, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
            }
            // No dialog until permission is granted; the user must press again.
            return
        }
        val view = LayoutInflater.from(chatActivity).inflate(R.layout.layout_custom_voice_message, null)
        voiceDialog = Dialog(chatActivity, R.style.BaseDialogStyle).apply {
            setContentView(view)
            show()
        }
        // Kept so voiceMessageDialogDismiss stops the wave view of this same dialog.
        mView = view
        view.findViewById<FakeVoiceWaveView>(R.id.waveView).start()
    }

    fun voiceMessageDialogDismiss() {
        mView?.findViewById<FakeVoiceWaveView>(R.id.waveView)?.stop()
        voiceDialog?.dismiss()
        voiceDialog = null
        mView = null
    }

    fun recordBtnTouchDown() {
        engine.startAsr()
        // isRecording is true only if the recorder really started; otherwise touch-up and cancel
        // return at once.
        isRecording = chatActivity.mStreamRecorder?.start(engine) == true
    }

    /** Ends the recording; the recognised text is sent when the engine reports it. */
    fun recordBtnTouchUp() {
        if (!isRecording) return
        isRecording = false
        // The audio feed stops before the engine is told to finish, so no audio arrives after
        // stopAsr.
        chatActivity.mStreamRecorder?.stop()
        engine.stopAsr()
    }

    fun recordBtnTouchCancel() {
        if (!isRecording) return
        isRecording = false
        chatActivity.mStreamRecorder?.stop()
        // Same teardown order as touch-up, but recognition is cancelled rather than finished.
        engine.cancelAsr()
    }

    /** The web-ad entry, for non-VIP users, opens the VIP page; its result refreshes the chat. */
    fun initWebAd(imageView: ImageView) {
        imageView.visibility = if (CApplication.getInstance().isVip) View.GONE else View.VISIBLE
        imageView.setOnClickListener {
            // The launcher belongs to ChatActivity, which handles the VIP page's result.
            chatActivity.launcher.launch(Intent(chatActivity, VipActivity::class.java).putExtra("isFromVideo", true))
        }
    }

    fun refreshUI() {
        // Runs initWebAd again so a user who became VIP loses the entry.
        initWebAd(chatActivity.mBinding.imgStartWebView)
    }

    /** Speech engine messages: recognised text is sent, playback moves the row's voice icon. */
    fun bindService() {
        engine.setListener { type, text ->
            when (type) {
                // Recognised text goes through the same path as typed text, so an empty result
                // only shows the toast.
                SpeechEngine.MESSAGE_TYPE_ASR_FINAL_RESULT -> sendMessage(text)
                SpeechEngine.MESSAGE_TYPE_TTS_PLAYBACK_START -> mAdapter.setPlayStatus(playingPosition, 3)
                // Clearing the tracked row keeps a later play from resetting it again.
                SpeechEngine.MESSAGE_TYPE_TTS_PLAYBACK_END -> {
                    mAdapter.setPlayStatus(playingPosition, 1)
                    playingPosition = -1
                }
            }
        }
    }

    /** Headphones unplugged: the playing row goes back to its still icon. */
    fun doRegisterReceiver() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only the row status is reset; the engine's playback is not stopped here.
                if (playingPosition >= 0) mAdapter.setPlayStatus(playingPosition, 1)
                playingPosition = -1
            }
        }
        // Registered on the application context, so onCleared unregisters it there.
        getApplication<Application>().registerReceiver(receiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
    }

    override fun onCleared() {
        super.onCleared()
        receiver?.let { getApplication<Application>().unregisterReceiver(it) }
        receiver = null
        // Engine messages stop reaching this view model once it is cleared.
        engine.setListener(null)
        // Stops a recording still running when the page goes away mid-press.
        chatActivity.mStreamRecorder?.stop()
    }

    companion object {
        const val HOST = "https://qjj.service.example"
        /**
         * Added to each saved AI reply; loadHistory tests for it.
         */
        const val AI_SUFFIX = "(AI生成)"
        /**
         * Compared with the persona title by isFirstSecondRole.
         */
        val FREE_TITLES = setOf("控制欲男友", "忠诚男友", "元气女友", "学霸女友")
    }
}
