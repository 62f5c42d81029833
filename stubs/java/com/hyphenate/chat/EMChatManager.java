// Stand-in for the Hyphenate chat SDK: conversations kept in memory. A sent message goes straight
// into the conversation of its receiver; a test brings in a received one with saveMessage.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> mConversations = new LinkedHashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // Nothing to load: the conversations are already in memory.
    public void loadAllConversations() {
    }

    /**
     * Succeeds at once with no server, unlike the SDK, where a send can fail and reports back
     * through the callback later.
     */
    public void sendMessage(final EMMessage message) {
        message.setFrom(EMClient.getInstance().getCurrentUser());
        message.setStatus(EMMessage.Status.SUCCESS);
        saveMessage(message);
        if (message.getMessageStatusCallback() != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    message.getMessageStatusCallback().onSuccess();
                }
            });
        }
    }

    public synchronized void saveMessage(EMMessage message) {
        EMConversation.EMConversationType type = EMConversation.EMConversationType.values()[message.getChatType().ordinal()];
        getConversation(message.conversationId(), type, true).addMessage(message);
    }

    public synchronized EMConversation getConversation(String id) {
        return mConversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = mConversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            mConversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(mConversations);
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation c : mConversations.values()) {
            count += c.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * deleteMessages is ignored here, while the SDK uses it to choose whether the stored messages
     * are deleted too.
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return mConversations.remove(id) != null;
    }
}
