// Stand-in for the UMeng share SDK: third-party sign-in. The QQ / WeChat sign-in services can't be
// had here: a platform answers onError (nobody gets in) unless an account was set for it with
// setAccount, whose profile map it then answers with. It makes up no identity itself.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI sInstance;
    private static final Map<SHARE_MEDIA, Map<String, String>> sAccounts = new HashMap<>();

    // The account the platform's sign-in answers with (its keys as the platform sends them); null: none.
    public static void setAccount(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            sAccounts.remove(platform);
        } else {
            sAccounts.put(platform, profile);
        }
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    // Whether the platform's app is installed on the device.
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg;
        switch (platform) {
            case QQ:
                pkg = "com.tencent.mobileqq";
                break;
            case SINA:
                pkg = "com.sina.weibo";
                break;
            default:
                pkg = "com.tencent.mm";
                break;
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    // No sign-in activity is ever started, so no result comes back to handle.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> profile = sAccounts.get(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    listener.onError(platform, action, new IllegalStateException("第三方登录不可用"));
                } else {
                    listener.onComplete(platform, action, new HashMap<>(profile));
                }
            }
        });
    }
}
