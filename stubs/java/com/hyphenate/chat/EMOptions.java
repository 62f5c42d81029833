// Stand-in for the Hyphenate chat SDK: the start-up settings handed to init.
package com.hyphenate.chat;

public class EMOptions {

    // The memory-only client keeps no login across starts, so there is none to restore.
    public void setAutoLogin(boolean autoLogin) {
    }
}
