/*
 * Exercises the account screens end to end under Robolectric against a seeded test server.
 * Account, QQ and SMS flows are driven by clicks and typed text. Each flow is then checked in
 * three places: the toasts shown, the records in the server store, and the login state held by
 * UserManager and DemoHelper. Every test starts from a fresh seeded server with the first-launch
 * flag cleared. Afterwards the server is stopped and the QQ profile is reset, so one test's
 * account cannot leak into the next. Server calls finish after the click returns, so results are
 * polled through waitFor or waitForToast rather than read at once.
 */
package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.personCentre;
import static dorvatra.xinchang.TestSupport.pickPhoto;
import static dorvatra.xinchang.TestSupport.startedActivity;
import static dorvatra.xinchang.TestSupport.textOf;
import static dorvatra.xinchang.TestSupport.typeText;
import static dorvatra.xinchang.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import dorvatra.xinchang.activity.page1.ChangePhoneNumberActivity;
import dorvatra.xinchang.activity.page1.CheckoutPhoneNumberActivity;
import dorvatra.xinchang.activity.page4.ForgetPwdActivity;
import dorvatra.xinchang.activity.page4.ForgetPwdTelNumActivity;
import dorvatra.xinchang.activity.page4.LoginAccountActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.ModifyPasswordActivity;
import dorvatra.xinchang.activity.page4.MyPhotoActivity;
import dorvatra.xinchang.activity.page4.RegisterActivity;
import dorvatra.xinchang.activity.page4.UserInfoEditActivity;
import dorvatra.xinchang.crash.LogShowActivity;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.impl.PreferenceManager;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.utils.MD5Util;
import stubserver.ApiStandIn;

/** Area C: login, register, passwords, phone, personal centre, profile, photos, logout and share. */
@RunWith(RobolectricTestRunner.class)
public class AreaCTest {

    private ApiStandIn server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startTestWithSeed();
        PreferenceManager.setFisrtLauncher(false);
    }

    @After
    public void tearDown() {
        // Reset before the stop, so that a profile set by the QQ test does not carry over. With no
        // profile, the QQ login fails, as thirdPartyLoginLogsNobodyIn expects.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, null);
        server.stop();
    }

    /**
     * Turns a timed-out poll into a test failure, because TestSupport.waitFor reports a timeout as
     * a false result.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(TestSupport.waitFor(condition));
    }

    /**
     * Looks up the stored user by login name. It returns null when there is none, which the
     * register test relies on after a rejected code.
     */
    private JsonObject user(String loginName) {
        return server.store().find("user", "loginName", loginName);
    }

    /** Logs in through the account screen; returns it (finished on success). */
    private LoginAccountActivity login(String name, String pwd) {
        // Does not wait. Callers either expect the error toast or wait for the screen to finish,
        // which happens only on success.
        LoginAccountActivity a = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        typeText(a, R.id.et_login_name, name);
        typeText(a, R.id.et_login_pwd, pwd);
        a.findViewById(R.id.btn_login_start).performClick();
        return a;
    }

    /**
     * Uses the shared seed password and blocks until the account screen finishes, that is, until
     * the login has succeeded.
     */
    private void loggedIn(String name) throws Exception {
        LoginAccountActivity a = login(name, "123456");
        waitFor(a::isFinishing);
    }

    private static void installQQ() {
        // Registers a package under QQ's package name with the shadow package manager, so a check
        // for that app finds it installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    @Test
    public void thirdPartyLoginLogsNobodyIn() throws Exception {
        // QQ is installed but no profile has been set, so authorisation fails with a toast, nobody
        // is logged in and the screen stays open.
        installQQ();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.layout_login_qq).performClick();
        waitForToast("授权失败");
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void qqLoginCreatesThenFindsTheUser() throws Exception {
        installQQ();
        // The profile the share SDK returns on QQ authorisation. The assertions below show uid
        // becoming the user's qqCode, screen_name the nickname and province the address.
        HashMap<String, String> profile = new HashMap<>();
        profile.put("uid", "QQ7F3A01");
        profile.put("screen_name", "阿青");
        profile.put("gender", "女");
        profile.put("province", "浙江");
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, profile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View centre = personCentre(main);
        centre.findViewById(R.id.btn_login).performClick();
        // The login screen is built from the intent MainActivity started, so its result can later
        // be delivered against that same request.
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.layout_login_qq).performClick();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        JsonObject u = server.store().find("user", "qqCode", "QQ7F3A01");
        assertEquals("阿青", u.get("nickName").getAsString());
        assertEquals("浙江", u.get("address").getAsString());
        // The new id must reach both holders: UserManager keeps it as an int and DemoHelper as a
        // string.
        assertEquals(u.get("id").getAsInt(), UserManager.getInstance().getUserId());
        assertEquals(u.get("id").getAsString(), DemoHelper.getInstance().getCurrentUsernName());
        // Delivers RESULT_OK to MainActivity as if the login screen had returned, which makes the
        // centre load and show the nickname.
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        waitFor(() -> textOf(centre, R.id.text_personal_title).equals("阿青"));
        // the next sign-in finds the same user
        int users = server.store().table("user").size();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.layout_login_qq).performClick();
        waitFor(again::isFinishing);
        assertEquals(users, server.store().table("user").size());
        assertEquals(u.get("id").getAsInt(), UserManager.getInstance().getUserId());
    }

    @Test
    public void accountLoginFromPersonCentre() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View centre = personCentre(main);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.layout_user_unlogin).getVisibility());
        // the server switch shows only after the settings gesture: a long press, then four taps
        View serverSwitch = centre.findViewById(R.id.btn_test);
        assertEquals(View.GONE, serverSwitch.getVisibility());
        View setting = centre.findViewById(R.id.btn_setting);
        setting.performLongClick();
        for (int i = 0; i < 4; i++) {
            setting.performClick();
        }
        assertEquals(View.VISIBLE, serverSwitch.getVisibility());
        // The settings gesture also starts LogShowActivity, which is recorded as the next started
        // activity.
        assertEquals(LogShowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        centre.findViewById(R.id.btn_login).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // The account button only starts LoginAccountActivity; the logins below build their own
        // screens instead of using that intent.
        login.findViewById(R.id.btn_login_account).performClick();
        assertEquals(LoginAccountActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // a wrong password keeps the user out
        LoginAccountActivity bad = login("xiaoyu", "654321");
        waitForToast("用户名或密码错误");
        assertFalse(bad.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        LoginAccountActivity good = login("xiaoyu", "123456");
        waitFor(good::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(good).getResultCode());
        // xiaoyu is seeded as user 1, and DemoHelper holds the same id as a string.
        assertEquals(1, UserManager.getInstance().getUserId());
        assertEquals("1", DemoHelper.getInstance().getCurrentUsernName());
        // the login screen hands the result back to the centre, which loads the user
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        waitFor(() -> textOf(centre, R.id.text_personal_title).equals("小雨"));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.layout_user_logined).getVisibility());
        // Seeded values: the normal user class hides the business section, the integral is 120 and
        // the wallet holds 58.50, shown with a label prefix and a yuan sign.
        assertEquals("普通用户", textOf(centre, R.id.tv_user_vip_type));
        assertEquals(View.GONE, centre.findViewById(R.id.layout_business_user_type).getVisibility());
        assertEquals("积分：120", textOf(centre, R.id.text_user_integral));
        assertEquals("￥58.50", textOf(centre, R.id.text_personal_wallet_money));
    }

    @Test
    public void personCentreByUserClass() throws Exception {
        // laochen is the enterprise account: the centre shows the business section and hides the
        // country-style button, and DemoHelper records user type 2.
        loggedIn("laochen");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View centre = personCentre(main);
        waitFor(() -> textOf(centre, R.id.tv_user_vip_type).equals("企业用户"));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.layout_business_user_type).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.btn_country_style).getVisibility());
        assertEquals(2, DemoHelper.getInstance().getCurrentUserType());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A seven-digit number fails the phone check before any code is requested.
        typeText(reg, R.id.et_register_phonenum, "1390000");
        reg.findViewById(R.id.btn_register_obtain).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        typeText(reg, R.id.et_register_phonenum, "13900000099");
        reg.findViewById(R.id.btn_register_obtain).performClick();
        // The store exposes the code issued to a number. It stays null until the request arrives,
        // hence the poll.
        waitFor(() -> server.store().smsCode("13900000099") != null);
        String code = server.store().smsCode("13900000099");
        typeText(reg, R.id.et_register_userid, "xinren");
        // "123" has fewer than six characters, so registering is refused before the code is
        // checked.
        typeText(reg, R.id.et_login_pwd, "123");
        typeText(reg, R.id.et_again_login_pwd, "123");
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals("密码不能少于六位数", ShadowToast.getTextOfLatestToast());
        typeText(reg, R.id.et_login_pwd, "abc123");
        typeText(reg, R.id.et_again_login_pwd, "abc123");
        // Picks a code sure to differ from the issued one: "111111" when the issued code is
        // "000000", otherwise "000000".
        typeText(reg, R.id.et_register_authCode, code.equals("000000") ? "111111" : "000000");
        reg.findViewById(R.id.btn_register).performClick();
        waitForToast("验证码错误");
        // After the rejected code, no user with that login name exists.
        assertNull(user("xinren"));
        typeText(reg, R.id.et_register_authCode, code);
        reg.findViewById(R.id.btn_register).performClick();
        waitFor(reg::isFinishing);
        JsonObject u = user("xinren");
        assertEquals("13900000099", u.get("telphone").getAsString());
        // The password is stored in pWd as the MD5 of its UTF-8 text, and registering also logs
        // the new user in.
        assertEquals(MD5Util.MD5Encode("abc123", "UTF-8"), u.get("pWd").getAsString());
        assertEquals(u.get("id").getAsInt(), UserManager.getInstance().getUserId());
    }

    @Test
    public void forgottenPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_find).performClick();
        ForgetPwdTelNumActivity tel = startedActivity(login, ForgetPwdTelNumActivity.class);
        typeText(tel, R.id.edit_tel_number, "13800000002");
        tel.findViewById(R.id.btn_next_step).performClick();
        // The next screen starts only after the server accepts the number, hence the poll.
        // peekNextStartedActivity leaves the intent in place for the startedActivity call that
        // follows.
        waitFor(() -> shadowOf(tel).peekNextStartedActivity() != null);
        ForgetPwdActivity pwd = startedActivity(tel, ForgetPwdActivity.class);
        typeText(pwd, R.id.et_forget_authCode, server.store().smsCode("13800000002"));
        typeText(pwd, R.id.et_forget_pwd, "654321");
        typeText(pwd, R.id.et_again_forget_pwd, "654321");
        pwd.findViewById(R.id.btn_forget).performClick();
        waitForToast("密码修改成功");
        assertTrue(pwd.isFinishing());
        // The new hash replaces the old one, so 123456 now fails and 654321 logs in as user 2.
        assertEquals(MD5Util.MD5Encode("654321", "UTF-8"), user("laochen").get("pWd").getAsString());
        LoginAccountActivity old = login("laochen", "123456");
        waitForToast("用户名或密码错误");
        assertFalse(old.isFinishing());
        LoginAccountActivity fresh = login("laochen", "654321");
        waitFor(fresh::isFinishing);
        assertEquals(2, UserManager.getInstance().getUserId());
    }

    @Test
    public void changePassword() throws Exception {
        loggedIn("xiaoyu");
        ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // The wrong old password is refused with a toast. Only the old field is retyped for the
        // second try, and the new values stay.
        typeText(a, R.id.editOldPassword, "111111");
        typeText(a, R.id.editNewPassword, "abcdef");
        typeText(a, R.id.editQueryPassword, "abcdef");
        a.findViewById(R.id.btn_confirm).performClick();
        waitForToast("原密码错误");
        typeText(a, R.id.editOldPassword, "123456");
        a.findViewById(R.id.btn_confirm).performClick();
        waitForToast("修改成功!");
        assertTrue(a.isFinishing());
        assertEquals(MD5Util.MD5Encode("abcdef", "UTF-8"), user("xiaoyu").get("pWd").getAsString());
    }

    @Test
    public void changeBoundPhone() throws Exception {
        loggedIn("cunguan");
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        // cunguan's bound number is 13800000003, loaded into the edit screen from the server.
        waitFor(() -> textOf(edit.getWindow().getDecorView(), R.id.text_user_phone).equals("13800000003"));
        edit.findViewById(R.id.text_user_phone).performClick();
        // Changing the number takes two codes: first one sent to the current number to verify it,
        // then one sent to the new number.
        CheckoutPhoneNumberActivity check = startedActivity(edit, CheckoutPhoneNumberActivity.class);
        check.findViewById(R.id.text_get_auth_code).performClick();
        waitFor(() -> server.store().smsCode("13800000003") != null);
        typeText(check, R.id.text_auth_code, server.store().smsCode("13800000003"));
        check.findViewById(R.id.button_sure).performClick();
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        ChangePhoneNumberActivity change = startedActivity(check, ChangePhoneNumberActivity.class);
        typeText(change, R.id.new_phone_number, "13900000077");
        change.findViewById(R.id.text_get_auth_code).performClick();
        waitFor(() -> server.store().smsCode("13900000077") != null);
        typeText(change, R.id.text_auth_code, server.store().smsCode("13900000077"));
        change.findViewById(R.id.button_sure).performClick();
        waitFor(change::isFinishing);
        // The edit screen shows the new number as soon as the change screen finishes, while the
        // stored record is polled.
        assertEquals("13900000077", textOf(edit.getWindow().getDecorView(), R.id.text_user_phone));
        waitFor(() -> user("cunguan").get("telphone").getAsString().equals("13900000077"));
    }

    @Test
    public void editProfileShowsInPersonCentre() throws Exception {
        loggedIn("xiaoyu");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View centre = personCentre(main);
        waitFor(() -> textOf(centre, R.id.text_personal_title).equals("小雨"));
        centre.findViewById(R.id.layout_user_logined).performClick();
        UserInfoEditActivity edit = startedActivity(main, UserInfoEditActivity.class);
        waitFor(() -> textOf(edit.getWindow().getDecorView(), R.id.edit_user_nick_name).equals("小雨"));
        // An empty nickname is refused at once with a toast.
        typeText(edit, R.id.edit_user_nick_name, "");
        edit.findViewById(R.id.btn_save_user_info).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // a new avatar from the album is uploaded first
        edit.findViewById(R.id.img_edit_user_head).performClick();
        // The album image is uploaded behind a dialog. Waiting for the dialog to close before
        // saving makes the saved profile carry the uploaded path, checked by the "/upload/"
        // prefix.
        pickPhoto(edit, "new.png");
        android.app.Dialog uploading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());
        typeText(edit, R.id.edit_user_nick_name, "雨后");
        edit.findViewById(R.id.btn_save_user_info).performClick();
        waitFor(edit::isFinishing);
        assertEquals("雨后", user("xiaoyu").get("nickName").getAsString());
        assertTrue(user("xiaoyu").get("userImage").getAsString().startsWith("/upload/"));
        waitFor(() -> textOf(centre, R.id.text_personal_title).equals("雨后"));
        // UserManager's cached nickname follows the save as well.
        assertEquals("雨后", UserManager.getInstance().getUserNiceName());
    }

    @Test
    public void myPhotosAddAndDelete() throws Exception {
        loggedIn("xiaoyu");
        MyPhotoActivity a = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.grid_my_photo);
        waitFor(() -> grid.getAdapter().getCount() == 3); // two photos and the add tile
        // delete the first photo through its popup
        grid.performItemClick(null, 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.ViewGroup items = (android.view.ViewGroup) popup.getContentView();
        items.getChildAt(0).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals(1, user("xiaoyu").getAsJsonArray("photoList").size());
        // add one from the album
        grid.performItemClick(null, 1, 1);
        pickPhoto(a, "new.png");
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertEquals(2, user("xiaoyu").getAsJsonArray("photoList").size());
    }

    @Test
    public void logoutShowsLoggedOut() throws Exception {
        // laochen is used so that the logout visibly resets the user type from 2 back to 1.
        loggedIn("laochen");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View centre = personCentre(main);
        waitFor(() -> textOf(centre, R.id.tv_user_vip_type).equals("企业用户"));
        assertEquals(2, DemoHelper.getInstance().getCurrentUserType());
        centre.findViewById(R.id.btn_exit_login).performClick();
        waitFor(() -> centre.findViewById(R.id.layout_user_unlogin).getVisibility() == View.VISIBLE);
        assertFalse(UserManager.getInstance().isLogin());
        // DemoHelper's current name is polled until cleared, since it may change after the centre
        // switches views.
        waitFor(() -> DemoHelper.getInstance().getCurrentUsernName() == null);
        // a visitor again: the normal member's job lists
        assertEquals(1, DemoHelper.getInstance().getCurrentUserType());
        // a logged-out entry opens the login
        centre.findViewById(R.id.btn_photos).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareToWeChat() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View centre = personCentre(main);
        // No login is needed here. Tapping the WeChat icon must close the share popup before the
        // success toast appears.
        centre.findViewById(R.id.btn_share_friends).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.image_weixin).performClick();
        assertFalse(popup.isShowing());
        waitForToast("分享成功");
    }
}
