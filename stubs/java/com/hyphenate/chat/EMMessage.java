// Stand-in for the Hyphenate chat SDK: one chat message (text only).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.UUID;

public class EMMessage {

    /**
     * Text only, unlike the SDK, whose types also include image, voice, video, file, location and
     * command messages.
     */
    public enum Type {
        TXT
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private final String mMsgId = UUID.randomUUID().toString();
    private final Type mType;
    private final Direct mDirect;
    private ChatType mChatType = ChatType.Chat;
    private Status mStatus = Status.CREATE;
    private String mFrom;
    private String mTo;
    private long mMsgTime = System.currentTimeMillis();
    private boolean mUnread;
    private EMMessageBody mBody;
    private EMCallBack mStatusCallback;

    private EMMessage(Type type, Direct direct) {
        mType = type;
        mDirect = direct;
        mUnread = direct == Direct.RECEIVE;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Type.TXT, Direct.SEND);
        message.mFrom = EMClient.getInstance().getCurrentUser();
        message.mTo = username;
        message.mBody = new EMTextMessageBody(content);
        return message;
    }

    // A message that came from someone else; set from, to and the body before saving it.
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.mTo = EMClient.getInstance().getCurrentUser();
        return message;
    }

    // The peer (single chat) or the group / room the message belongs to.
    public String conversationId() {
        if (mChatType == ChatType.Chat && mDirect == Direct.RECEIVE) {
            return mFrom;
        }
        return mTo;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public Type getType() {
        return mType;
    }

    public Direct direct() {
        return mDirect;
    }

    public ChatType getChatType() {
        return mChatType;
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public Status status() {
        return mStatus;
    }

    void setStatus(Status status) {
        mStatus = status;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public void setMsgTime(long msgTime) {
        mMsgTime = msgTime;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public void setUnread(boolean unread) {
        mUnread = unread;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public void addBody(EMMessageBody body) {
        mBody = body;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        mStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return mStatusCallback;
    }
}
