package com.netease.nim.entity;

import java.io.Serializable;

/**
 * One quick-reply option of a strategy message (MsgExpInfo.replyList); a click answers it with
 * recordDetailId, id and content (replyStrategyMessage).
 */
public class MsgReplyInfo implements Serializable {
    private String recordDetailId;
    private String id;
    private String content;

    public String getRecordDetailId() {
        return recordDetailId;
    }

    public void setRecordDetailId(String recordDetailId) {
        this.recordDetailId = recordDetailId;
    }

    /**
     * id and content have no setters; they are filled only when the reply is parsed.
     */
    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
