package com.evsatec.qilii.model;

import org.litepal.crud.LitePalSupport;

/**
 * One saved chat line. roleName is the persona's title; an AI line's content ends with "(AI生成)".
 */
public class ChatMsg extends LitePalSupport {
    private String roleName;
    private String content;
    private long time;

    public ChatMsg() {
    }

    public ChatMsg(String roleName, String content, long time) {
        this.roleName = roleName;
        this.content = content;
        this.time = time;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
