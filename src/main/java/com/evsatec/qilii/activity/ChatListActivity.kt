/*
 * Shows a two-column grid of character portraits under a boyfriend tab and a girlfriend tab, and
 * opens a chat for the character the user taps. The activity binds itself and ChatListVM to the
 * layout. Choosing a tab builds a fresh adapter over one of the two icon lists and, through
 * titleSelect, records the active tab in bog. The item click listener combines bog with the tapped
 * position to pick a fixed title, looks it up in ChatListDataPool and passes any match to the view
 * model's jump. initCharacterList and titleSelect are always called as a pair, so the icons on
 * screen and bog agree.
 */
package com.evsatec.qilii.activity

import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evsatec.qilii.R
import com.evsatec.qilii.adapter.ChatListNewAdapter
import com.evsatec.qilii.databinding.ActivityChatListBinding
import com.evsatec.qilii.jy.base.BaseMvvMActivity
import com.evsatec.qilii.model.ChatListDataPool
import com.evsatec.qilii.vm.ChatListVM
import com.calbevik.common.CApplication

class ChatListActivity : BaseMvvMActivity<ActivityChatListBinding, ChatListVM>() {
    /**
     * viewModels returns a Lazy, so the view model is created on first access through
     * getMViewModel and is scoped to this activity.
     */
    private val mViewModelLazy = viewModels<ChatListVM>()
    override fun getMViewModel(): ChatListVM = mViewModelLazy.value

    /**
     * Fourteen boyfriend icons. An icon's index is the grid position that the click listener maps
     * to a boyfriend title, so reordering this list changes which character each icon opens.
     */
    private val boyfriendImageResIds: List<Int> = listOf(
        R.mipmap.list_boyfriend_icon_1, R.mipmap.list_boyfriend_icon_2, R.mipmap.list_boyfriend_icon_3,
        R.mipmap.list_boyfriend_icon_4, R.mipmap.list_boyfriend_icon_5, R.mipmap.list_boyfriend_icon_6,
        R.mipmap.list_boyfriend_icon_7, R.mipmap.list_boyfriend_icon_8, R.mipmap.list_boyfriend_icon_9,
        R.mipmap.list_boyfriend_icon_10, R.mipmap.list_boyfriend_icon_11, R.mipmap.list_boyfriend_icon_12,
        R.mipmap.list_boyfriend_icon_13, R.mipmap.list_boyfriend_icon_14,
    )

    /**
     * Girlfriend icons, indexed the same way. While bog is 1, a tap at position n resolves to the
     * girlfriend title in branch n.
     */
    private val girlfriendImageResIds: List<Int> = listOf(
        R.mipmap.list_girlfriend_icon_1, R.mipmap.list_girlfriend_icon_2, R.mipmap.list_girlfriend_icon_3,
        R.mipmap.list_girlfriend_icon_4, R.mipmap.list_girlfriend_icon_5, R.mipmap.list_girlfriend_icon_6,
        R.mipmap.list_girlfriend_icon_7, R.mipmap.list_girlfriend_icon_8, R.mipmap.list_girlfriend_icon_9,
        R.mipmap.list_girlfriend_icon_10, R.mipmap.list_girlfriend_icon_11, R.mipmap.list_girlfriend_icon_12,
        R.mipmap.list_girlfriend_icon_13, R.mipmap.list_girlfriend_icon_14,
    )

    override fun setView() {
        // Exposes the view model to data binding as vm and gives the view model a reference back
        // to this activity.
        mBinding.vm = mViewModel
        mViewModel.chatListActivity = this
    }

    override fun setData() {
        // Reads the gender extra from the launching intent, 0 when the intent carries none.
        gender = intent.getIntExtra("gender", 0)
        initRv()
    }

    override fun setClick() {
        fvbi(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Switching to the boyfriend tab rebuilds the grid and calls titleSelect(1), which sets
        // bog to 0 so taps resolve to boyfriend titles.
        fvbi(R.id.ll_boy).setOnClickListener {
            initCharacterList(boyfriendImageResIds)
            titleSelect(1)
        }
        // titleSelect(0) sets bog to 1, so taps on the rebuilt grid resolve to girlfriend titles.
        fvbi(R.id.ll_girl).setOnClickListener {
            initCharacterList(girlfriendImageResIds)
            titleSelect(0)
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_chat_list
    }

    /**
     * All three ad hooks query CApplication with the same key string, so placement, scenario and
     * the show flag come from one configuration entry.
     */
    override fun getPlacementId(): String = CApplication.getInstance().getPlacementId("热启动开屏1")
    override fun getScenarioId(): String = CApplication.getInstance().getSceneId("热启动开屏1")
    override fun isShowAd(): Boolean = CApplication.getInstance().isShowAd("热启动开屏1")

    override fun onResume() {
        super.onResume()
    }

    private fun initCharacterList(list: List<Int>) {
        val rv = mBinding.rv  // 此时就是 RecyclerView
        // Every call replaces both the layout manager and the adapter, so each tab switch discards
        // the previous adapter. A span count of 2 lays the icons out in two columns.
        rv.layoutManager = GridLayoutManager(this, 2)

// 2. 创建适配器
        val adapter = ChatListNewAdapter(list)

        // Maps position plus bog to a fixed title. bog 0 picks a boyfriend title and any other
        // value picks a girlfriend title. For example, position 3 with bog 1 looks up 御姐女友. A null
        // lookup makes the tap do nothing, and so does any position above 13. Positions 0 and 1
        // pass false as the second argument to jump.
        adapter.setOnItemClickListener { position ->
            if (position == 0) {
                if (bog == 0) {
                    ChatListDataPool.getByTitle("控制欲男友")?.let {
                        mViewModel.jump(it, false)
                    }
                } else {
                    ChatListDataPool.getByTitle("元气女友")?.let {
                        mViewModel.jump(it, false)
                    }
                }
            } else if (position == 1) {
                if (bog == 0) {
                    ChatListDataPool.getByTitle("忠诚男友")?.let {
                        mViewModel.jump(it, false)
                    }
                } else {
                    ChatListDataPool.getByTitle("学霸女友")?.let {
                        mViewModel.jump(it, false)
                    }
                }
            } else if(position == 2){
                if (bog == 0) {
                    ChatListDataPool.getByTitle("运动男友")?.let {
                        mViewModel.jump(it)
                    }
                } else {
                    ChatListDataPool.getByTitle("撒娇女友")?.let {
                        mViewModel.jump(it)
                    }
                }
            }else if(position == 3){
                if (bog == 0) {
                    ChatListDataPool.getByTitle("霸道男友")?.let {
                        mViewModel.jump(it)
                    }
                } else {
                    ChatListDataPool.getByTitle("御姐女友")?.let {
                        mViewModel.jump(it)
                    }
                }
            }else if(position == 4){
                if (bog == 0) {
                    ChatListDataPool.getByTitle("温柔男友")?.let {
                        mViewModel.jump(it)
                    }
                } else {
                    ChatListDataPool.getByTitle("文艺女友")?.let {
                        mViewModel.jump(it)
                    }
                }
            }else if(position == 5){
                if (bog == 0) {
                    ChatListDataPool.getByTitle("傲娇男友")?.let {
                        mViewModel.jump(it)
                    }
                } else {
                    ChatListDataPool.getByTitle("可爱女友")?.let {
                        mViewModel.jump(it)
                    }
                }
            }else if(position == 6){
                if (bog == 0) {
                    ChatListDataPool.getByTitle("幽默男友")?.let {
                        mViewModel.jump(it)
                    }
                } else {
                    ChatListDataPool.getByTitle("高冷女友")?.let {
                        mViewModel.jump(it)
                    }
                }
            }else if(position == 7){
                if (bog == 0) {
                    ChatListDataPool.getByTitle("高冷男友")?.let {
                        mViewModel.jump(it)
                    }
                } else {
                    ChatListDataPool.getByTitle("甜美女友")?.let {
                        mViewModel.jump(it)
                    }
                }
            }else if(position == 8){
                if (bog == 0) {
                    ChatListDataPool.getByTitle("贴心男友")?.let {
                        mViewModel.jump(it)
                    }
                } else {
                    ChatListDataPool.getByTitle("知性女友")?.let {
                        mViewModel.jump(it)
                    }
                }
            }else if(position == 9){
                if (bog == 0) {
                    ChatListDataPool.getByTitle("学霸男友")?.let {
                        mViewModel.jump(it)
                    }
                } else {
                    ChatListDataPool.getByTitle("活泼女友")?.let {
                        mViewModel.jump(it)
                    }
                }
            }else if(position == 10){
                if (bog == 0) {
                    ChatListDataPool.getByTitle("冰山男友")?.let {
                        mViewModel.jump(it)
                    }
                } else {
                    ChatListDataPool.getByTitle("千金女友")?.let {
                        mViewModel.jump(it)
                    }
                }
            }else if(position == 11){
                if (bog == 0) {
                    ChatListDataPool.getByTitle("奶狗男友")?.let {
                        mViewModel.jump(it)
                    }
                } else {
                    ChatListDataPool.getByTitle("猫系女友")?.let {
                        mViewModel.jump(it)
                    }
                }
            }else if(position == 12){
                if (bog == 0) {
                    ChatListDataPool.getByTitle("腹黑男友")?.let {
                        mViewModel.jump(it)
                    }
                } else {
                    ChatListDataPool.getByTitle("腼腆女友")?.let {
                        mViewModel.jump(it)
                    }
                }
            }else if(position == 13){
                if (bog == 0) {
                    ChatListDataPool.getByTitle("稳重男友")?.let {
                        mViewModel.jump(it)
                    }
                } else {
                    ChatListDataPool.getByTitle("运动女友")?.let {
                        mViewModel.jump(it)
                    }
                }
            }
        }
        // The adapter is attached only after the click listener is set, so the first tap already
        // uses this mapping.
        rv.adapter = adapter
        // Tells RecyclerView that adapter changes do not alter its own size, which lets it skip
        // re-measuring the parent. A null itemAnimator turns off change and move animations on
        // items.
        rv.setHasFixedSize(true)
        rv.itemAnimator = null
    }

    private fun initRv() {
        // Enables slide-in-left item animation on the view model's adapter. The view then starts
        // on the boyfriend tab with bog at 0.
        mViewModel.mAdapter.animationEnable = true
        mViewModel.mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        initCharacterList(boyfriendImageResIds)
        titleSelect(1)
    }

    /**
     * 0 while the boyfriend tab is active and 1 for the girlfriend tab. Only titleSelect sets it,
     * and the click listener reads it on every tap.
     */
    var bog = 0
    var gender = 0
    /**
     * A select of 0 highlights the girl header and sets bog to 1. A select of 1 highlights the boy
     * header and sets bog to 0. Any other value changes nothing. The casts require iv_girl and
     * iv_boy to be ImageViews; any other view type throws ClassCastException.
     */
    private fun titleSelect(select:Int) {
        when(select){
            0->{
                bog = 1
                (fvbi(R.id.iv_girl) as ImageView).setImageResource(R.mipmap.icon_girl_select)
                // The selected tab's underline view gets the boy_girl_select_normal background,
                // while the other tab's underline is cleared to transparent.
                fvbi(R.id.view_girl).setBackgroundResource(R.drawable.boy_girl_select_normal)

                (fvbi(R.id.iv_boy) as ImageView).setImageResource(R.mipmap.icon_boy_normal)
                fvbi(R.id.view_boy).setBackgroundResource(android.R.color.transparent)
            }
            1->{
                bog = 0
                (fvbi(R.id.iv_girl) as ImageView).setImageResource(R.mipmap.icon_girl_normal)
                fvbi(R.id.view_girl).setBackgroundResource(android.R.color.transparent)

                (fvbi(R.id.iv_boy) as ImageView).setImageResource(R.mipmap.icon_boy_select)
                // This mirrors the girl branch: the boy underline gets the selection background
                // while the girl underline stays transparent.
                fvbi(R.id.view_boy).setBackgroundResource(R.drawable.boy_girl_select_normal)
            }
        }
    }
}
