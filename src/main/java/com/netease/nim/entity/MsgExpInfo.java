/*
 * Holds extra data attached to one message: a record detail id, a translated text with a status
 * string for each side, a list of replies and four integer strategy fields. All values move in and
 * out through getters and setters without checks. Because the class is Serializable, writing an
 * instance also writes the reply list and every MsgReplyInfo in it.
 */
package com.netease.nim.entity;

import java.io.Serializable;
import java.util.List;

public class MsgExpInfo implements Serializable {
    private String recordDetailId;
    private String translationMsg;
    private String fromTranslationStatus;
    private String toTranslationStatus;
    
    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list show through getReplyList. The field is null until set.
     */
    private List<MsgReplyInfo> replyList;
    //策略消息起始消息
    private int strategyMessage;
    //策略结束消息
    private int strategyMsgEnd;
    //下级内容类型
    private int strategyMsgNextContentType = -1;
    /**
     * Unlike strategyMsgNextContentType, which starts at -1, this field and the other two strategy
     * ints start at the Java default of 0.
     */
    private int strategyMsgLastStatus;

    public String getFromTranslationStatus() {
        return fromTranslationStatus;
    }

    public String getRecordDetailId() {
        return recordDetailId;
    }

    public List<MsgReplyInfo> getReplyList() {
        return replyList;
    }

    public int getStrategyMessage() {
        return strategyMessage;
    }

    public int getStrategyMsgEnd() {
        return strategyMsgEnd;
    }

    public int getStrategyMsgLastStatus() {
        return strategyMsgLastStatus;
    }

    public int getStrategyMsgNextContentType() {
        return strategyMsgNextContentType;
    }

    public String getToTranslationStatus() {
        return toTranslationStatus;
    }

    public String getTranslationMsg() {
        return translationMsg;
    }

    public void setFromTranslationStatus(String fromTranslationStatus) {
        this.fromTranslationStatus = fromTranslationStatus;
    }

    public void setRecordDetailId(String recordDetailId) {
        this.recordDetailId = recordDetailId;
    }

    public void setReplyList(List<MsgReplyInfo> replyList) {
        this.replyList = replyList;
    }

    public void setStrategyMessage(int strategyMessage) {
        this.strategyMessage = strategyMessage;
    }

    public void setStrategyMsgEnd(int strategyMsgEnd) {
        this.strategyMsgEnd = strategyMsgEnd;
    }

    public void setStrategyMsgLastStatus(int strategyMsgLastStatus) {
        this.strategyMsgLastStatus = strategyMsgLastStatus;
    }

    /**
     * Passing -1 puts the field back to its initial value.
     */
    public void setStrategyMsgNextContentType(int strategyMsgNextContentType) {
        this.strategyMsgNextContentType = strategyMsgNextContentType;
    }

    public void setToTranslationStatus(String toTranslationStatus) {
        this.toTranslationStatus = toTranslationStatus;
    }

    public void setTranslationMsg(String translationMsg) {
        this.translationMsg = translationMsg;
    }
}
