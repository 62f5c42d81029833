// Stand-in for the Hyphenate chat SDK: the messages with one peer, group or chat room, in the
// order they were stored.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String mId;
    private final EMConversationType mType;
    private final List<EMMessage> mMessages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        mId = id;
        mType = type;
    }

    void addMessage(EMMessage message) {
        mMessages.add(message);
    }

    public String conversationId() {
        return mId;
    }

    public EMConversationType getType() {
        return mType;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public int getAllMsgCount() {
        return mMessages.size();
    }

    public EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : mMessages) {
            if (m.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage m : mMessages) {
            m.setUnread(false);
        }
    }
}
