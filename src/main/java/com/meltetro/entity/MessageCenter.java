/*
 * Holds one message-center entry: its id, read status, title, send date and content, all as
 * strings. Only the status has a setter, so a caller can change an entry's read state in place by
 * writing "1" without touching the rest.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 消息中心
 */
public class MessageCenter implements Serializable {
    private String messageId;
    private String messageStatus;//"1" 已读
    private String messageTitle;
    private String messageSendDate;
    private String messageContent;

    public String getMessageId() {
        return messageId;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageSendDate() {
        return messageSendDate;
    }

    public String getMessageContent() {
        return messageContent;
    }
}
