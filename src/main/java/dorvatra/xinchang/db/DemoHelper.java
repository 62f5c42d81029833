package dorvatra.xinchang.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import dorvatra.xinchang.model.DemoModel;

/**
 * The chat login of the app: the current user's id (its chat user name) and member type are kept
 * in preferences, so a non-null user name means logged in.
 */
public class DemoHelper {

    private static final String KEY_USER_NAME = "current_username";
    private static final String KEY_USER_TYPE = "current_usertype";

    /**
     * Created lazily; init must run before any preference method, or mPreferences is still null.
     */
    private static DemoHelper instance;
    private Context mContext;
    private SharedPreferences mPreferences;
    private DemoModel mModel;
    private UserProfileManager mProfileManager;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        mContext = context.getApplicationContext();
        mPreferences = mContext.getSharedPreferences("chat_user", Context.MODE_PRIVATE);
        EMOptions options = new EMOptions();
        // These options go to EaseUI, which starts the chat client with them.
        options.setAutoLogin(true);
        EaseUI.getInstance().init(mContext, options);
    }

    public String getCurrentUsernName() {
        // A null default means no user is stored, which isLoggedIn reads as logged out.
        return mPreferences.getString(KEY_USER_NAME, null);
    }

    public void setCurrentUserName(String userName) {
        mPreferences.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public boolean isLoggedIn() {
        return getCurrentUsernName() != null;
    }

    /** the member type (1: normal member, 2: enterprise member); 1 before it is known */
    public int getCurrentUserType() {
        return mPreferences.getInt(KEY_USER_TYPE, 1);
    }

    public void setCurrentUserType(int type) {
        mPreferences.edit().putInt(KEY_USER_TYPE, type).apply();
    }

    public synchronized UserProfileManager getUserProfileManager() {
        if (mProfileManager == null) {
            mProfileManager = new UserProfileManager();
        }
        return mProfileManager;
    }

    public synchronized DemoModel getModel() {
        if (mModel == null) {
            // mContext is null until init has run, so the model must not be requested earlier.
            mModel = new DemoModel(mContext);
        }
        return mModel;
    }

    /**
     * Leaves the chat server; the local profile is dropped at once, the user name in the
     * callback's onSuccess by the caller.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        // Dropping the manager makes the next call build a new one, so the next user does not get
        // the old cached EaseUser.
        mProfileManager = null;
        // This resets the type to 1, the same value getCurrentUserType returns when nothing is
        // stored.
        setCurrentUserType(1);
        EMClient.getInstance().logout(unbindToken, callback);
    }

    /**
     * Nickname and avatar of the logged-in user for the chat screens.
     */
    public class UserProfileManager {
        private EaseUser mCurrentUser;

        public synchronized EaseUser getCurrentUserInfo() {
            if (mCurrentUser == null) {
                // Built once from the stored name; a later name change is not seen until logout
                // drops the manager.
                mCurrentUser = new EaseUser(getCurrentUsernName());
            }
            return mCurrentUser;
        }
    }
}
