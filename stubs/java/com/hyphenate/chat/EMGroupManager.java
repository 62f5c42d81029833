// Stand-in for the Hyphenate chat SDK: groups. The app has none; chat rooms are plain
// conversations in EMChatManager.
package com.hyphenate.chat;

public class EMGroupManager {

    // Nothing to load: no groups are kept.
    public void loadAllGroups() {
    }
}
