/*
 * Backs the chat list screen: it owns the list adapter, and every item tap goes through jump,
 * which decides whether to open the chat at once or gate it. chatListActivity is lateinit and
 * every screen launch uses it, so it must be set before any click. Inside isLoginForAi, jump
 * checks a teenager flag, the VIP and isNature flags on the application, and a per-title timestamp
 * saved in preferences. It then shows a toast, opens ChatActivity with the item as JSON, opens
 * VipActivity, or offers a rewarded video dialog.
 */
package com.evsatec.qilii.vm

import android.app.Application
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evsatec.qilii.activity.ChatActivity
import com.evsatec.qilii.activity.ChatListActivity
import com.evsatec.qilii.activity.MainActivity
import com.evsatec.qilii.adapter.ChatListAdapter
import com.evsatec.qilii.dialog.ADForFreeDialog
import com.evsatec.qilii.isLoginForAi
import com.evsatec.qilii.jy.base.BaseViewModel
import com.evsatec.qilii.model.ChatListData
import com.google.gson.Gson
import com.calbevik.common.CApplication
import com.calbevik.common.ad.myinterface.RewardVideoExListener
import com.calbevik.common.ad.util.RewardVideoAdUtil
import com.calbevik.common.activity.VipActivity
import com.calbevik.common.util.SPUtils
import com.calbevik.common.util.ToastUtil
import com.kongzue.dialogx.dialogs.WaitDialog

class ChatListVM(val mContext: Application) : BaseViewModel(mContext) {
    /**
     * The adapter is built on first access, and each item click calls jump with isShowDialog left
     * at its default of true.
     */
    val mAdapter by lazy {
        ChatListAdapter().apply {
            setClickItem {
                jump(it)
            }
        }
    }

    lateinit var chatListActivity: ChatListActivity

    fun jump(
        data: ChatListData,
        isShowDialog: Boolean = true,
    ) {
        // This is the time of the last reward unlock for this item, keyed by its title, so items
        // with the same title share one unlock. It is 0 if the item was never unlocked, which
        // makes the first check pass.
        val lastVipAD = SPUtils.getParam(data.title, 0L) as Long
        val currentTime = System.currentTimeMillis()
        // This is true once 1,800,000 ms (30 minutes) have passed. For example, an unlock 10
        // minutes ago gives false, and the chat opens with no dialog.
        val is30Minute = currentTime - lastVipAD >= 1000 * 60 * 30
        isLoginForAi(chatListActivity) {
            val teenager = SPUtils.getParam("teenager", false)
            // The teenager flag closes every chat; VIP users can open all of them otherwise.
            if (CApplication.getInstance().isVip || teenager as Boolean) {
                // The flag is checked again to split the combined condition: a VIP user without
                // the flag goes straight to the chat.
                if (teenager as Boolean) {
                    ToastUtil.showLongToast("未成年人禁止使用")
                } else chatListActivity.apply { startActivity(Intent(this@apply, ChatActivity::class.java).apply { putExtra("DATA", Gson().toJson(data)) }) }
            } else {
                //  非会员
                if (CApplication.getInstance().isNature) {
                    // In the isNature branch, a non-VIP user opens the chat only when isShowDialog
                    // is false; otherwise they are sent to the VIP screen and no ad is offered.
                    if (!isShowDialog) {
                        chatListActivity.apply {
                            startActivity(Intent(this@apply, ChatActivity::class.java).apply { putExtra("DATA", Gson().toJson(data)) })
                        }
                        return@isLoginForAi
                    }
                    chatListActivity.apply {
                        startActivity(Intent(this@apply, VipActivity::class.java))
                    }
                } else {
                    // Callers that pass isShowDialog as false skip both the ad dialog and the
                    // 30-minute check.
                    if (!isShowDialog) {
                        chatListActivity.apply {
                            startActivity(Intent(this@apply, ChatActivity::class.java).apply { putExtra("DATA", Gson().toJson(data)) })
                        }
                        return@isLoginForAi
                    }
                    // The ad offer appears only after the 30-minute window has passed; inside the
                    // window, the launch below opens the chat directly.
                    if (is30Minute) {
                        ADForFreeDialog().apply {
                            setCallback(object : ADForFreeDialog.Callback {
                                override fun onAD() {
                                    // The wait dialog covers the ad load. It is dismissed when the
                                    // ad loads or fails to load, but not in onClose.
                                    WaitDialog.show("获取资源中，请稍后...")
                                    RewardVideoAdUtil.getInstance()
                                        .loadAd("激励视频", chatListActivity, object : RewardVideoExListener {
                                            override fun onRewardedVideoAdLoaded() {
                                                WaitDialog.dismiss()
                                                dismiss()
                                                ToastUtil.showShortToast("观看完视频即可解锁")
                                                RewardVideoAdUtil.getInstance().showAd(chatListActivity)
                                            }
                                            // On failure only the wait dialog is closed; this
                                            // callback does not dismiss the offer dialog.
                                            override fun onRewardFailed(atAdInfo: String) {
                                                WaitDialog.dismiss()
                                            }
                                            override fun onReward(atAdInfo: Boolean) {
                                                // Saving the time here starts a new 30-minute window
                                                // for this title, during which later taps open the
                                                // chat without the ad.
                                                SPUtils.setParam(data.title, System.currentTimeMillis())
                                                chatListActivity.apply {
                                                    startActivity(Intent(this@apply, ChatActivity::class.java).apply { putExtra("DATA", Gson().toJson(data)) })
                                                }
                                            }
                                            override fun onClose() {
                                            }
                                        })
                                }

                                override fun onVip() {
                                    dismiss()
                                    chatListActivity.apply { startActivity(Intent(this@apply, VipActivity::class.java)) }
                                }

                                override fun onDismiss() {
                                }

                            })
                        }.safeShow(chatListActivity.supportFragmentManager, "")
                        // This return keeps the launch below from opening the chat before the ad
                        // is watched.
                        return@isLoginForAi
                    }
                    chatListActivity.apply {
                        startActivity(Intent(this@apply, ChatActivity::class.java).apply { putExtra("DATA", Gson().toJson(data)) })
                    }
                }
            }
        }
    }

    fun onClickToVip() {
        chatListActivity.apply { startActivity(Intent(this@apply, VipActivity::class.java)) }
    }

    fun onClickToMine() {
        // Selects tab index 2 on the main activity's navigation bar, reached through its static
        // instance.
        MainActivity.getInstance().navigationBar.selectTab(2, true)
    }

    /**
     * Left empty, so back clicks routed to this model do nothing.
     */
    override fun onClickBack() {

    }

    //   安全show
    fun DialogFragment.safeShow(
        fragmentManager: FragmentManager,
        tag: String
    ) {
        // 已保存状态不再显示
        if (fragmentManager.isStateSaved) {
            // Showing a dialog after the state is saved would throw an IllegalStateException, so
            // the dialog is skipped without notice instead.
            return
        }
        try {
            show(fragmentManager, tag)
        } catch (e: Exception) {
            // Any other failure from show is only printed, so the tap has no visible effect.
            e.printStackTrace()
        }
    }

}
