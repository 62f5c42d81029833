// Stand-in for the Hyphenate chat SDK: its chat service can't be had, so accounts, the login and
// the messages live in this process's memory. Callbacks come on the main looper.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final int USER_ALREADY_EXIST = 203;
    private static final int INVALID_PASSWORD = 202;

    private static EMClient sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // user name -> password of the accounts made with createAccount
    private final Map<String, String> mAccounts = new HashMap<>();
    private final EMChatManager mChatManager = new EMChatManager();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private String mCurrentUser;

    public static synchronized EMClient getInstance() {
        if (sInstance == null) {
            sInstance = new EMClient();
        }
        return sInstance;
    }

    // Nothing to connect to: the memory is ready at once.
    public void init(Context context, EMOptions options) {
    }

    public synchronized void createAccount(String userName, String password) throws HyphenateException {
        if (mAccounts.containsKey(userName)) {
            throw new HyphenateException(USER_ALREADY_EXIST, "用户已存在");
        }
        mAccounts.put(userName, password);
    }

    // Accounts are made by the app's server, so an unknown user name logs in; a name made with
    // createAccount needs its password.
    public void login(final String userName, String password, final EMCallBack callBack) {
        final String known = mAccounts.get(userName);
        final boolean ok = known == null || known.equals(password);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    mCurrentUser = userName;
                    callBack.onSuccess();
                } else {
                    callBack.onError(INVALID_PASSWORD, "用户名或密码错误");
                }
            }
        });
    }

    /**
     * unbindToken is ignored: no push token is bound here.
     */
    public void logout(boolean unbindToken, final EMCallBack callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCurrentUser = null;
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }
}
