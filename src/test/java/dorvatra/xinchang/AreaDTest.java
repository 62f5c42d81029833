/*
 * Robolectric tests that drive the app's message, collection, settings, feedback, do-not-disturb
 * and crash-log screens against a local test server. setUp starts the server and tearDown stops
 * it, so each test begins with a fresh server. Each test adds its records through put and, where
 * needed, a user through login. It then clicks views, polls with TestSupport.waitFor until work
 * from the server has landed, and checks both the views and the server's tables. Screens opened by
 * a click are read back from the intent the starting activity recorded, and are then built with
 * Robolectric.
 */
package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.clickItem;
import static dorvatra.xinchang.TestSupport.fieldOf;
import static dorvatra.xinchang.TestSupport.loginUser;
import static dorvatra.xinchang.TestSupport.parseRecord;
import static dorvatra.xinchang.TestSupport.rowView;
import static dorvatra.xinchang.TestSupport.startedActivity;
import static dorvatra.xinchang.TestSupport.tap;
import static dorvatra.xinchang.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import dorvatra.xinchang.activity.page1.HouseDetailActivity;
import dorvatra.xinchang.activity.page1.NewsDetailsActivity;
import dorvatra.xinchang.activity.page4.CollectionTypeDetailActivity;
import dorvatra.xinchang.activity.page4.CommonWebViewDetailActivity;
import dorvatra.xinchang.activity.page4.DisturbModleSettingActivty;
import dorvatra.xinchang.activity.page4.FeedBackActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.MyCollectionActivity;
import dorvatra.xinchang.activity.page4.MyMessageActivity;
import dorvatra.xinchang.activity.page4.SettingActivity;
import dorvatra.xinchang.adapter.SimpleFragmentPagerAdapter;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.constant.FileConfig;
import dorvatra.xinchang.crash.AppError;
import dorvatra.xinchang.crash.LogShowActivity;
import dorvatra.xinchang.service.DownTaskService;
import dorvatra.xinchang.utils.FileUtil;
import stubserver.ApiStandIn;

/** Area D: system messages, collections, settings (update, cache, phone), feedback, do-not-disturb, crash log. */
@RunWith(RobolectricTestRunner.class)
public class AreaDTest {

    /**
     * Handle to the test server for the current test. Its store() tables are where tests insert
     * records and later check what the app wrote or deleted.
     */
    private ApiStandIn server;
    /**
     * The Robolectric application, used for intents, the cache directory, shared preferences,
     * granted permissions and recorded popups and services.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server is started before any activity is built, and the handle it returns is what
        // tearDown stops.
        server = TestSupport.startTestWithSeed();
        app = RuntimeEnvironment.getApplication();
        TestSupport.resetDemoHelper();
    }

    @After
    public void tearDown() {
        // Pairs with the start in setUp, so every test stops its own server.
        server.stop();
    }

    @Test
    public void messagesReadDeleteAndHomeBadge() throws Exception {
        // Logging in first gives the user id that each message record below needs as its userId.
        String uid = login("阿兰");
        // State 0 with a current addTime. This is the message the test later opens, and its state
        // is expected to become 2.
        String unreadId = put("message", "{userId:'" + uid + "',title:'停水通知',content:'<p>明日停水</p>',"
                + "addTime:'" + System.currentTimeMillis() + "',state:0,type:0,logoId:'',systemInfoId:'91'}");
        String houseMsg = put("message", "{userId:'" + uid + "',title:'房源降价',addTime:'1714446000000',"
                + "state:0,type:1,logoId:'1',systemInfoId:'92'}");
        // This message already has state 2, the value opening a message writes. Only the two
        // state-0 messages count, so the badge expects "2".
        put("message", "{userId:'" + uid + "',title:'新闻推荐',addTime:'1714446000000',state:2,type:7,"
                + "logoId:'1',systemInfoId:'93'}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.home_message_count);
        assertTrue(TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        // The badge text is the count of the two state-0 messages for this user.
        assertEquals("2", badge.getText().toString());

        main.findViewById(R.id.image_message_top).performClick();
        Intent toMessages = shadowOf(main).getNextStartedActivity();
        ActivityController<MyMessageActivity> controller = Robolectric.buildActivity(MyMessageActivity.class, toMessages).setup();
        MyMessageActivity messages = controller.get();
        ListView list = messages.findViewById(R.id.common_listView);
        // All three messages are listed, read or not.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        // Row 2 is expected to hold the water notice. Its type 0 is shown with the label "[图文]".
        View row = rowView(list, 2);
        assertEquals("停水通知", ((TextView) row.findViewById(R.id.text_title)).getText().toString());
        assertEquals("[图文]", ((TextView) row.findViewById(R.id.text_type)).getText().toString());

        // a tap opens the message and marks it read
        list.performItemClick(row, 2, 2);
        // The detail screen gets the message's systemInfoId, 91, under the extra key "sIi".
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(CommonWebViewDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("91", open.getStringExtra("sIi"));
        // Marking the message read happens on the server after the tap, so the test polls until
        // the stored state changes from 0 to "2".
        assertTrue(TestSupport.waitFor(() -> "2".equals(field("message", unreadId, "state"))));

        // the row's slid-in view deletes it
        ((android.view.ViewGroup) rowView(list, 1).findViewById(R.id.swipelayout)).getChildAt(0).performClick();
        // The count falls from 3 to 2, and the house message is gone from the store, so row 1 was
        // that message.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 2));
        assertNull(server.store().find("message", "id", houseMsg));

        // the title's right button deletes all after confirming
        Button clear = messages.findViewById(R.id.btn_right);
        assertEquals("清空", clear.getText().toString());
        clear.performClick();
        // The delete-all only runs after the dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitFor(() -> messages.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE));
        // A lookup by userId that returns null means no message of this user is left in the store.
        assertNull(server.store().find("message", "userId", uid));

        // leaving the list refreshes the home badge
        controller.pause().stop().destroy();
        // The badge belongs to the MainActivity built earlier. It hides once the destroyed list
        // leaves no state-0 message behind.
        assertTrue(TestSupport.waitFor(() -> badge.getVisibility() == View.GONE));
    }

    @Test
    public void collectFromNewsNeedsLoginAndIsStored() throws Exception {
        // classId 7 is the value later expected as the stored collection's type.
        String newsId = put("news", "{classId:7,title:'老街改造完工',content:'<p>老街焕然一新</p>'}");
        Intent intent = new Intent(app, NewsDetailsActivity.class);
        intent.putExtra("NewsId", newsId);
        intent.putExtra("NewsTitle", "老街改造完工");
        NewsDetailsActivity news = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        // No user is logged in yet, so collecting opens the login screen instead of storing
        // anything.
        collectFromMenu(news);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(news).getNextStartedActivity().getComponent().getClassName());

        // The same news screen is reused after login, so the login check happens at click time,
        // not when the screen is built.
        String uid = login("阿兰");
        collectFromMenu(news);
        waitForToast("收藏成功");
        JsonObject kept = server.store().find("collect", "userId", uid);
        assertEquals("7", kept.get("type").getAsString());
        assertEquals(newsId, kept.get("logoId").getAsString());
        assertEquals("老街改造完工", kept.get("title").getAsString());
        assertNotNull(kept.get("collectTime"));
        // collecting it again is refused and stores nothing
        collectFromMenu(news);
        waitForToast("您已经收藏过啦");
        // After the refused second attempt, exactly one collect row exists for this user.
        assertEquals(1, server.store().table("collect").stream().filter(c -> uid.equals(c.get("userId").getAsString())).count());
    }

    @Test
    public void collectionsByTypeDeleteAndOpen() throws Exception {
        String uid = login("阿兰");
        // The three collectTime values are 09:00, 10:00 and 11:00. The list is expected newest
        // first: the 11:00 shop, then house1, then the news item.
        String newsCol = put("collect", "{userId:'" + uid + "',type:'7',logoId:'3',title:'景区游客创新高',collectTime:'2024-05-02 09:00:00'}");
        String house1 = put("collect", "{userId:'" + uid + "',type:'1',logoId:'1',title:'城东两室一厅出租',collectTime:'2024-05-02 10:00:00'}");
        put("collect", "{userId:'" + uid + "',type:'1',logoId:'2',title:'南明街道商铺出售',collectTime:'2024-05-02 11:00:00'}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_person));
        main.findViewById(R.id.tv_personal_collect).performClick();
        MyCollectionActivity mine = startedActivity(main, MyCollectionActivity.class);
        ListView all = mine.findViewById(R.id.collection_listView);
        assertTrue(TestSupport.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 3));
        // Row 0 is the 11:00 shop, and type 1 is labelled "住房".
        View top = rowView(all, 0);
        assertEquals("南明街道商铺出售", ((TextView) top.findViewById(R.id.text_collection_name)).getText().toString());
        assertEquals("住房", ((TextView) top.findViewById(R.id.text_collection_typename)).getText().toString());

        // a tap opens the item's detail screen
        clickItem(all, 2);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("NewsId"));

        // the second tab lists the types the user has collected; a type opens its list
        ViewPager pager = mine.findViewById(R.id.viewpager);
        // The second tab groups by type. Types 1 and 7 give two rows, and row 0 is type "1".
        pager.setCurrentItem(1);
        ListView types = (ListView) ((SimpleFragmentPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.collection_listView);
        assertTrue(TestSupport.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2));
        types.performItemClick(null, 0, 0);
        Intent typeIntent = shadowOf(mine).getNextStartedActivity();
        assertEquals("1", typeIntent.getStringExtra("type"));
        CollectionTypeDetailActivity byType = Robolectric.buildActivity(CollectionTypeDetailActivity.class, typeIntent).setup().get();
        ListView houses = byType.findViewById(R.id.collection_listView);
        // Type 1 has two collections. Row 1 is house1, the 10:00 entry listed after the 11:00
        // shop, so houseId is its logoId "1".
        assertTrue(TestSupport.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == 2));
        houses.performItemClick(null, 1, 1);
        Intent house = shadowOf(byType).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("1", house.getStringExtra("houseId"));

        // swipe delete in the type list, then select all and delete in the first tab
        ((android.view.ViewGroup) rowView(houses, 1).findViewById(R.id.swipelayout)).getChildAt(0).performClick();
        // The slid-in view of row 1 removes house1 on the server, and the test polls until the
        // record is gone.
        assertTrue(TestSupport.waitFor(() -> server.store().find("collect", "id", house1) == null));
        Button edit = mine.findViewById(R.id.btn_right);
        View bottom = mine.findViewById(R.id.layout_bottom);
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals("编辑", edit.getText().toString());
        // Edit mode switches the button text to "完成" and shows the bottom bar holding the
        // select-all box and the delete button.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        mine.findViewById(R.id.cbox_delete_all).performClick();
        mine.findViewById(R.id.btn_delete_all).performClick();
        // Select-all plus delete removes every remaining collection of the user, including
        // newsCol.
        assertTrue(TestSupport.waitFor(() -> server.store().find("collect", "userId", uid) == null));
        waitForToast("删除成功");
        assertEquals(0, all.getAdapter().getCount());
        assertNull(server.store().find("collect", "id", newsCol));
        // A finished delete leaves edit mode: the bar hides and the button reads "编辑" again.
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals("编辑", edit.getText().toString());
    }

    @Test
    public void settingsUpdateDownloadCachePhoneAndPages() throws Exception {
        // The settings screen reads the service phone number from this record.
        put("custom", "{telphone:'0575-86660000',nickName:'客服'}");
        File junk = new File(app.getCacheDir(), "img.tmp");
        // 2048 bytes in the cache directory give 2048 / 1024 = "2.00KB" on the settings screen.
        Files.write(junk.toPath(), new byte[2048]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_person));
        main.findViewById(R.id.btn_setting).performClick();
        SettingActivity setting = startedActivity(main, SettingActivity.class);
        TextView phone = setting.findViewById(R.id.btn_service_phone);
        assertTrue(TestSupport.waitFor(() -> phone.getText().toString().equals("客服电话:0575-86660000")));
        phone.performClick();
        Intent dial = shadowOf(setting).getNextStartedActivity();
        // The phone number opens the dialer with the number as a tel: URI. It does not place a
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0575-86660000", dial.getData().toString());

        // cache size shown, then cleared
        TextView cache = setting.findViewById(R.id.tv_clear_carch);
        assertEquals("2.00KB", cache.getText().toString());
        setting.findViewById(R.id.tv_set_clear).performClick();
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // After confirming, the size reads "0.00B" and the file is deleted.
        assertEquals("0.00B", cache.getText().toString());
        assertFalse(junk.exists());

        // about and protocol pages
        setting.findViewById(R.id.tv_about).performClick();
        // The about page is opened with type 1. The protocol page gets its title through the
        // "intent_key_title" extra.
        assertEquals(1, shadowOf(setting).getNextStartedActivity().getIntExtra("type", 0));
        setting.findViewById(R.id.tv_protocol).performClick();
        assertEquals("软件协议", shadowOf(setting).getNextStartedActivity().getStringExtra("intent_key_title"));

        // the seed's release is the app's own version: nothing to update
        setting.findViewById(R.id.tv_check).performClick();
        waitForToast("当前已经是最新版本!");

        // a newer release: the dialog, the download into the download folder, the installer
        put("version", "{type:'0',editionNum:'1.2.0',updateContent:'修复若干问题',address:'/download/xinchang-1.2.0.apk'}");
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // StatFs queries on FileUtil.SDPATH return registered figures under Robolectric.
        ShadowStatFs.registerStats(FileUtil.SDPATH, 1000, 1000, 1000);
        setting.findViewById(R.id.tv_check).performClick();
        // Other dialogs may appear first, so the test waits until the latest dialog is the update
        // dialog with its OK button.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok) != null));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本(1.2.0)是否更新",
                ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
        update.findViewById(R.id.btn_dialog_ok).performClick();
        // Advancing the main looper by 500 ms lets delayed work run before the started service is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent service = shadowOf(app).getNextStartedService();
        // The download URL is Config.API_URL joined with the release's address path.
        assertEquals(Config.API_URL + "/download/xinchang-1.2.0.apk", service.getStringExtra("fileUrl"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Robolectric only records started services, so the download service is run here directly
        // on the recorded intent.
        Robolectric.buildIntentService(DownTaskService.class, service).handleIntent();
        // Idling runs the main-thread work posted after the download, which closes the progress
        // dialog and starts the installer.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        File apk = new File(FileConfig.PATH_DOWNLOAD + DownTaskService.getAppName() + ".apk");
        // The downloaded file holds what the server serves at that path, saved under the name from
        // DownTaskService.getAppName().
        assertEquals("apk 1.2.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertFalse(progress.isShowing());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void feedbackRefusesShortTextAndIsStored() throws Exception {
        // No user is logged in here, so the feedback entry first leads to the login screen.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_feedback).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        String uid = login("阿兰");
        setting.findViewById(R.id.tv_feedback).performClick();
        FeedBackActivity feedback = startedActivity(setting, FeedBackActivity.class);
        assertEquals("用户:  阿兰", ((TextView) feedback.findViewById(R.id.tv_feedback_name)).getText().toString());
        android.widget.EditText input = feedback.findViewById(R.id.ed_input_content);
        View commit = feedback.findViewById(R.id.btn_feedback_commit);
        commit.performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        // " 好 " is three characters but one once trimmed. It is refused as too short, which shows
        // the text is trimmed before the two-character check.
        input.setText(" 好 ");
        commit.performClick();
        assertEquals("至少需要输入两个字", ShadowToast.getTextOfLatestToast());
        input.setText("希望增加夜间模式");
        // The counter shows the input length against 500. "希望增加夜间模式" has 8 characters.
        assertEquals("8/500", ((TextView) feedback.findViewById(R.id.tv_text_lenght)).getText().toString());
        commit.performClick();
        // A successful submit closes the screen, so the test polls until the activity is
        // finishing.
        assertTrue(TestSupport.waitFor(feedback::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject kept = server.store().find("feedback", "userId", uid);
        assertEquals("希望增加夜间模式", kept.get("content").getAsString());
    }

    @Test
    public void doNotDisturbIsSavedAndShownAgain() throws Exception {
        // This screen needs no login.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_no_disturb).performClick();
        DisturbModleSettingActivty disturb = startedActivity(setting, DisturbModleSettingActivty.class);
        // By default the second option's icon, iv_icon1, is shown.
        assertEquals(View.VISIBLE, disturb.findViewById(R.id.iv_icon1).getVisibility());
        disturb.findViewById(R.id.rel_open_layout).performClick();
        assertEquals(View.VISIBLE, disturb.findViewById(R.id.iv_icon).getVisibility());
        disturb.finish();
        // A new instance must show the saved choice: iv_icon visible and iv_icon1 hidden.
        DisturbModleSettingActivty again = Robolectric.buildActivity(DisturbModleSettingActivty.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_icon1).getVisibility());
        // The "settings" preferences hold the choice. Opening do-not-disturb stored
        // setting_msg_sound as false.
        assertFalse(app.getSharedPreferences("settings", 0).getBoolean("setting_msg_sound", true));
        again.findViewById(R.id.rel_close_layout).performClick();
        // The default passed here is false, so true means the close option wrote
        // setting_msg_vibrate as true.
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("setting_msg_vibrate", false));
    }

    @Test
    public void crashIsLoggedUploadedShownAndCleared() throws Exception {
        String uid = login("阿兰");
        // each test's Application installs the handler again: keep it from handing on to itself
        Field fallback = AppError.class.getDeclaredField("mDefaultHandler");
        fallback.setAccessible(true);
        // With the previous handler cleared, the crash handler only logs and uploads and passes
        // nothing on.
        fallback.set(AppError.getInstance(), null);
        // The exception is uncaught on its own thread, so the process-wide crash handler receives
        // it.
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("测试崩溃D7");
        });
        crash.start();
        // Joining waits until the handler has run on that thread before the log file is read.
        crash.join();
        File log = new File(FileConfig.PATH_LOG + "log.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("测试崩溃D7"));
        // The upload reaches the server after the crash, so the test polls for the errorLog row.
        assertTrue(TestSupport.waitFor(() -> server.store().find("errorLog", "userId", uid) != null));
        JsonObject kept = server.store().find("errorLog", "userId", uid);
        assertEquals("0", kept.get("type").getAsString());
        // sourceImg is a path on the server. Fetching it returns the uploaded log file, which must
        // contain the crash message.
        String uploaded = new String(new URL(Config.API_URL + kept.get("sourceImg").getAsString())
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(uploaded.contains("测试崩溃D7"));

        // the hidden gesture on Settings: a long press, then quick taps
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_person));
        View settings = main.findViewById(R.id.btn_setting);
        // The log screen opens only after one long press followed by four clicks on the settings
        // button.
        settings.performLongClick();
        for (int i = 0; i < 4; i++) {
            settings.performClick();
        }
        LogShowActivity shown = startedActivity(main, LogShowActivity.class);
        TextView text = shown.findViewById(R.id.tv_log);
        assertTrue(TestSupport.waitFor(() -> text.getText().toString().contains("测试崩溃D7")));
        // The info line starts with "UserID: = " followed by the logged-in user's id.
        assertTrue(((TextView) shown.findViewById(R.id.tv_current_info)).getText().toString()
                .startsWith("UserID: = " + uid));
        // Clearing deletes log.txt and closes the screen.
        shown.findViewById(R.id.btn_clear_log).performClick();
        assertFalse(log.exists());
        assertTrue(shown.isFinishing());
    }

    // ---- helpers ----

    /** A new user in the stand-in, logged in as the login screen leaves it; returns its id. */
    private String login(String nick) {
        // nanoTime modulo 100000 makes each login name differ between calls in most cases. All
        // users share the phone number and the start of the name.
        JsonObject user = parseRecord("{loginName:'alan" + System.nanoTime() % 100000
                + "',nickName:'" + nick + "',telphone:'13900000099',userClassId:1,integral:'0'}");
        // The user must exist in the server's table before loginUser signs it in.
        server.store().put("user", user);
        return loginUser(user);
    }

    /**
     * Stores the parsed record and returns the value of the table's own id field, so tests can
     * look it up later by "id".
     */
    private String put(String table, String json) {
        JsonObject rec = server.store().put(table, parseRecord(json));
        return rec.get(server.store().idField(table)).getAsString();
    }

    /**
     * Looks up the record by "id" and reads one field from it.
     */
    private String field(String table, String id, String name) {
        return fieldOf(server.store().find(table, "id", id), name);
    }

    /**
     * Works on any screen whose right title button opens a popup with a popup_tv1 entry. The popup
     * is found as the application's latest, so the button must be clicked first.
     */
    private static void collectFromMenu(Activity screen) {
        screen.findViewById(R.id.btn_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popup_tv1).performClick();
    }
}
