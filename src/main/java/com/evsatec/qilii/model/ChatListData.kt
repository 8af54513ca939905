package com.evsatec.qilii.model

/**
 * One chat persona. title is its unique key (stored as ChatMsg.roleName), pet its
 * self-introduction, icon its voice and gptModel the character's own name.
 */
data class ChatListData(
    val title: String,
    val imageUrl: String,
    val content: String,
    val ahthor: String,
    val identity: Int,
    val pet: String,
    val tag: Int,
    val icon: String,
    val gptModel: String,
) {
    val characterName: String
        get() = gptModel
}
