/*
 * Robolectric tests that drive the app's real meet, skill, profile, chat, follow and blacklist
 * screens against the server started in setUp, checking both the text on screen and the rows left
 * in the server's store. Each test may add rows with put and log a user in with login. It then
 * opens screens with open, profile or start, clicks views directly and polls asynchronous results
 * with TestSupport.waitFor. Every controller that open builds is kept in built, so tearDown can
 * destroy the screens before the server stops. start only works right after a click that fired an
 * intent, because it consumes that intent.
 */
package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.clickItem;
import static dorvatra.xinchang.TestSupport.fieldOf;
import static dorvatra.xinchang.TestSupport.findListView;
import static dorvatra.xinchang.TestSupport.fragmentNamed;
import static dorvatra.xinchang.TestSupport.latestPopup;
import static dorvatra.xinchang.TestSupport.loginStoreUser;
import static dorvatra.xinchang.TestSupport.pagerPage;
import static dorvatra.xinchang.TestSupport.record;
import static dorvatra.xinchang.TestSupport.rowWithText;
import static dorvatra.xinchang.TestSupport.tap;
import static dorvatra.xinchang.TestSupport.textOf;
import static dorvatra.xinchang.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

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
import org.robolectric.shadows.ShadowToast;

import dorvatra.xinchang.activity.ChatActivity;
import dorvatra.xinchang.activity.page3.CityCircleMeetDetailInfo;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.MyAttentionActivity;
import dorvatra.xinchang.activity.page4.MyBlackListActivity;
import dorvatra.xinchang.activity.page4.MyFriendCircleActivity;
import dorvatra.xinchang.activity.page4.MySkillsActivity;
import dorvatra.xinchang.activity.page4.ReleaseSkillsActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailSkillActivity;
import dorvatra.xinchang.activity.page4.UserInfoEditActivity;
import stubserver.ApiStandIn;

/** Area M: meet skills, publishing a skill, a user's profile, chat, my skills, follows and the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class AreaMTest {

    /**
     * Replaced in every setUp; tests read and change its tables through store(), looking rows up
     * by one field value.
     */
    private ApiStandIn server;

    @Before
    public void setUp() throws Exception {
        // The tests depend on the seed: users 1, 2 and 3 (2 is 陈老板, 3 is 山村小李), user 1's skill
        // 周末可约外景人像拍摄, a booking by user 1 of 茶园半日游, and user 1 blocking user 3.
        server = TestSupport.startTestWithSeed();
    }

    @After
    public void tearDown() {
        // the screens unregister from the EventBus, which outlives the test
        for (ActivityController<?> c : built) {
            // Each screen is walked through the lifecycle in order, since a resumed screen must
            // pause and stop before it can be destroyed.
            c.pause().stop().destroy();
        }
        // Stopped only after every screen is gone.
        server.stop();
    }

    // M1: the meet tab lists every skill; a class of the grid lists its own; a row opens the poster's profile
    @Test
    public void meetSkillsByClass() throws Exception {
        // Gives class 4 exactly one skill, which the count of 1 in the class list further down
        // relies on; the seeded skill is expected in a different class.
        put("findMe", "userId", "2", "classId", "4", "describe", "初中数学辅导", "price", "50", "address", "南明街道",
                "state", "1");
        // A null intent opens the main screen as a plain launch.
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.tab_meet));
        View meet = fragmentNamed(main, "CityCircleMeetFragment").getView();
        ListView list = meet.findViewById(R.id.friend_meet_listView);
        // The list fills from the server asynchronously, so this polls; rowWithText gives a
        // negative index while the text is absent.
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.text_user_describe, "初中数学辅导") >= 0));
        assertTrue(rowWithText(list, R.id.text_user_describe, "周末可约外景人像拍摄") >= 0);
        int row = rowWithText(list, R.id.text_user_describe, "初中数学辅导");
        assertEquals("陈老板", textOf(list, row, R.id.text_user_name));
        // The label is the name of class 4, the same name the release dialog in M2 maps to classId
        // 4.
        assertEquals("家教", textOf(list, row, R.id.text_user_label));
        // the class grid
        ViewPager pager = meet.findViewById(R.id.viewpager);
        // The pager gets its adapter only once the classes have loaded.
        assertTrue(TestSupport.waitFor(() -> pager.getAdapter() != null));
        // Instantiating page 0 through the adapter builds the grid page directly, without
        // depending on the pager's layout.
        View page = (View) pager.getAdapter().instantiateItem(pager, 0);
        AdapterView<?> grid = page.findViewById(R.id.photo_gridview);
        // The first page is expected to hold four class cells, the same four the release dialog
        // lists.
        assertEquals(4, grid.getAdapter().getCount());
        // The fourth cell; the list it opens shows only the classId 4 row, which identifies this
        // cell as class 4.
        clickItem(grid, 3);
        // start asserts that the click launched this screen, then builds it from that exact
        // intent.
        CityCircleMeetDetailInfo detail = start(main, CityCircleMeetDetailInfo.class);
        ListView classList = detail.findViewById(R.id.list_circle_msg);
        assertTrue(TestSupport.waitFor(() -> rowWithText(classList, R.id.text_user_describe, "初中数学辅导") >= 0));
        assertEquals(1, classList.getAdapter().getCount());
        clickItem(classList, 0);
        UserInfoDetailActivity user = start(detail, UserInfoDetailActivity.class);
        // The profile loads its user asynchronously, so the nickname is polled before the other
        // fields are read.
        assertTrue(TestSupport.waitFor(() -> "陈老板".equals(textOf(user, R.id.msg_nickName))));
        assertEquals("家教:", textOf(user, R.id.msg_Appointment));
        assertEquals("初中数学辅导", textOf(user, R.id.msg_Appointment_content));
    }

    // M2: the release button publishes a skill; it shows in the meet list and in my skills, where it is edited
    @Test
    public void publishAndEditSkill() throws Exception {
        // Logged in as user 2, so the skill published below is stored with userId 2.
        login(2);
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.tab_meet));
        View meet = fragmentNamed(main, "CityCircleMeetFragment").getView();
        meet.findViewById(R.id.btn_release_skills).performClick();
        ReleaseSkillsActivity release = start(main, ReleaseSkillsActivity.class);
        // The form is still empty, so the first check, a missing class, shows its toast and
        // nothing is sent.
        release.findViewById(R.id.btn_release_skill).performClick();
        assertEquals("请选择技能类别", ShadowToast.getTextOfLatestToast());
        release.findViewById(R.id.text_skill_class).performClick();
        // The class dialog appears only after the classes load; dialogList stays null until the
        // dialog shows with an adapter.
        assertTrue(TestSupport.waitFor(() -> dialogList() != null && dialogList().getAdapter().getCount() == 4));
        ListView classes = dialogList();
        clickItem(classes, rowWithText(classes, android.R.id.text1, "家教"));
        assertEquals("家教", textOf(release, R.id.text_skill_class));
        ((EditText) release.findViewById(R.id.edit_skill_price)).setText("60");
        ((EditText) release.findViewById(R.id.edit_skill_address)).setText("南明街道");
        ((EditText) release.findViewById(R.id.edit_skill_describe)).setText("小学英语陪读");
        // The second press, with every field filled, sends the skill.
        release.findViewById(R.id.btn_release_skill).performClick();
        // The screen finishes only once the server accepts the skill.
        assertTrue(TestSupport.waitFor(release::isFinishing));
        JsonObject skill = server.store().find("findMe", "describe", "小学英语陪读");
        assertEquals("2", fieldOf(skill, "userId"));
        // Picking 家教 stores classId 4, matching the class used in M1.
        assertEquals("4", fieldOf(skill, "classId"));
        assertEquals("60", fieldOf(skill, "price"));
        // in the meet list after a refresh
        ListView list = meet.findViewById(R.id.friend_meet_listView);
        ((com.andview.refreshview.XRefreshView) meet.findViewById(R.id.refresh_view)).startRefresh();
        // The meet list shows the new row only after this refresh reloads it.
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.text_user_describe, "小学英语陪读") >= 0));
        // in my skills (second tab), edited there
        MySkillsActivity mine = open(MySkillsActivity.class, null);
        // Tab 1 of my skills lists the user's own skills; tab 0 and tab 2 are the bookings used in
        // M5.
        ListView skills = page(mine, 1).findViewById(R.id.listview);
        assertTrue(TestSupport.waitFor(() -> rowWithText(skills, R.id.text_skills_des, "小学英语陪读") >= 0));
        // getView with a null convertView builds a detached row, so its buttons can be clicked
        // without laying out the list.
        View row = skills.getAdapter().getView(rowWithText(skills, R.id.text_skills_des, "小学英语陪读"), null, skills);
        assertEquals("已发布", ((TextView) row.findViewById(R.id.text_skills_state)).getText().toString());
        // On this tab the button opens the release screen prefilled for editing.
        row.findViewById(R.id.btn_skills_tel).performClick();
        ReleaseSkillsActivity edit = start(mine, ReleaseSkillsActivity.class);
        // The editor shows the stored price, so the edit starts from the current values.
        assertEquals("60", textOf(edit, R.id.edit_skill_price));
        ((EditText) edit.findViewById(R.id.edit_skill_price)).setText("70");
        edit.findViewById(R.id.btn_release_skill).performClick();
        // Saving the edit also finishes the screen.
        assertTrue(TestSupport.waitFor(edit::isFinishing));
        assertEquals("70", fieldOf(server.store().find("findMe", "describe", "小学英语陪读"), "price"));
        // Only the price changed; the class is kept.
        assertEquals("4", fieldOf(server.store().find("findMe", "describe", "小学英语陪读"), "classId"));
        // The list reloads after the edit and shows the price behind the 价格： prefix.
        assertTrue(TestSupport.waitFor(() -> rowWithText(skills, R.id.text_skills_price, "价格：70") >= 0));
    }

    // M3: another user's profile: their skill and its quantity, follow, unfollow, report, block, posts; own profile
    @Test
    public void profileFollowBlockReport() throws Exception {
        // Class 1 gives the 陪练 label checked below, and the price 40 is shown as ￥40元/次.
        put("findMe", "userId", "2", "classId", "1", "describe", "陪练羽毛球", "price", "40", "address", "南明街道",
                "state", "1");
        // User 1 views user 2, so the right button reads 更多 (a menu) rather than 编辑, as on one's
        // own profile.
        login(1);
        UserInfoDetailActivity user = profile("2");
        assertTrue(TestSupport.waitFor(() -> "陈老板".equals(textOf(user, R.id.msg_nickName))));
        assertEquals("诚信经营", textOf(user, R.id.msg_introduce));
        assertEquals("陪练:", textOf(user, R.id.msg_Appointment));
        assertEquals("￥40元/次", textOf(user, R.id.msg_price));
        assertEquals("更多", textOf(user, R.id.btn_right));
        // the quantity of the skill can't go under one
        user.findViewById(R.id.buy_skill).performClick();
        UserInfoDetailSkillActivity buy = start(user, UserInfoDetailSkillActivity.class);
        // The quantity starts at 1; two plus clicks give 3, and two minus clicks bring it back to
        // 1.
        assertEquals("1", textOf(buy, R.id.number));
        buy.findViewById(R.id.plus).performClick();
        buy.findViewById(R.id.plus).performClick();
        assertEquals("3", textOf(buy, R.id.number));
        buy.findViewById(R.id.minus).performClick();
        buy.findViewById(R.id.minus).performClick();
        assertEquals("1", textOf(buy, R.id.number));
        // A minus click at 1 only shows the toast; the quantity stays 1.
        buy.findViewById(R.id.minus).performClick();
        assertEquals("购买数量不能小于1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", textOf(buy, R.id.number));
        // follow and unfollow
        user.findViewById(R.id.btn_attention).performClick();
        // The button text changes once the server answers, hence the poll.
        assertTrue(TestSupport.waitFor(() -> "已关注".equals(textOf(user, R.id.btn_attention))));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        JsonObject follow = server.store().find("attention", "attentionUserId", "2");
        assertEquals("1", fieldOf(follow, "userId"));
        // Following writes an attention row with type 0; blocking below writes type 1 into the
        // same table.
        assertEquals("0", fieldOf(follow, "type"));
        user.findViewById(R.id.btn_attention).performClick();
        assertTrue(TestSupport.waitFor(() -> "关注".equals(textOf(user, R.id.btn_attention))));
        // Unfollowing deletes the row rather than changing its type.
        assertNull(server.store().find("attention", "attentionUserId", "2"));
        // report from the menu
        user.findViewById(R.id.btn_right).performClick();
        // The second menu entry opens a second popup of report reasons, which latestPopup then
        // returns.
        latestPopup().getContentView().findViewById(R.id.popup_tv2).performClick();
        // This reason is stored as the report content 垃圾广告.
        latestPopup().getContentView().findViewById(R.id.textView_5).performClick();
        waitForToast("举报成功，我们尽快处理！");
        JsonObject report = server.store().find("report", "reportUserId", "2");
        assertEquals("垃圾广告", fieldOf(report, "content"));
        assertEquals("1", fieldOf(report, "userId"));
        // block from the menu: chat and buying are turned off
        user.findViewById(R.id.btn_right).performClick();
        // The first menu entry blocks, after the confirmation dialog accepted on the next line.
        latestPopup().getContentView().findViewById(R.id.popup_tv1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("拉黑成功");
        // The unfollow above removed the follow row, so the only attention row for user 2 is now
        // this block with type 1.
        assertEquals("1", fieldOf(server.store().find("attention", "attentionUserId", "2"), "type"));
        assertFalse(user.findViewById(R.id.btn_goto_chat).isEnabled());
        assertFalse(user.findViewById(R.id.buy_skill).isEnabled());
        // their posts
        user.findViewById(R.id.btn_goto_tiebar).performClick();
        // The posts screen is only checked by its intent here, not built.
        Intent posts = shadowOf(user).getNextStartedActivity();
        assertEquals(MyFriendCircleActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals("2", posts.getStringExtra("userId"));
        // my own profile
        UserInfoDetailActivity me = profile("1");
        // On one's own profile the right button reads 编辑 and opens the edit screen.
        assertTrue(TestSupport.waitFor(() -> "编辑".equals(textOf(me, R.id.btn_right))));
        me.findViewById(R.id.btn_right).performClick();
        assertEquals(UserInfoEditActivity.class.getName(),
                shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }

    // M4: chat from a profile: a sent text shows, a received one comes in, both stay on reopening
    @Test
    public void chatOneToOne() throws Exception {
        // No user is logged in yet, so the chat button sends the user to the login screen instead.
        UserInfoDetailActivity out = profile("2");
        assertTrue(TestSupport.waitFor(() -> "陈老板".equals(textOf(out, R.id.msg_nickName))));
        out.findViewById(R.id.btn_goto_chat).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        login(1);
        UserInfoDetailActivity user = profile("2");
        assertTrue(TestSupport.waitFor(() -> "陈老板".equals(textOf(user, R.id.msg_nickName))));
        user.findViewById(R.id.btn_goto_chat).performClick();
        Intent open = shadowOf(user).getNextStartedActivity();
        // chatType 1 is the value the chat screen is opened with for one-to-one chat; the default
        // 0 would show it was missing.
        assertEquals(1, open.getIntExtra("chatType", 0));
        // Built from the profile's own intent, so it carries the same extras a real launch would.
        ChatActivity chat = open(ChatActivity.class, open);
        // the partner's nickname, kept by the profile before the chat opened
        assertEquals("陈老板", textOf(chat, R.id.tv_title));
        ((EditText) chat.findViewById(R.id.edit_chat_message)).setText("明天有空吗？");
        chat.findViewById(R.id.btn_chat_send).performClick();
        ListView list = chat.findViewById(R.id.list_chat_message);
        assertTrue(rowWithText(list, R.id.tv_chat_content, "明天有空吗？") >= 0);
        // Sending clears the input box.
        assertEquals("", textOf(chat, R.id.edit_chat_message));
        // A received message is saved into the chat SDK's local store as if it came from user 2,
        // so it joins conversation 2.
        EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        reply.setFrom("2");
        reply.addBody(new EMTextMessageBody("有空，来店里喝茶"));
        EMClient.getInstance().chatManager().saveMessage(reply);
        // A fresh chat screen on the same intent reloads the history from the SDK's local store.
        ChatActivity again = open(ChatActivity.class, open);
        ListView list2 = again.findViewById(R.id.list_chat_message);
        int sent = rowWithText(list2, R.id.tv_chat_content, "明天有空吗？");
        // The received message must come right after the sent one, so the history is shown in time
        // order.
        assertTrue(sent >= 0 && rowWithText(list2, R.id.tv_chat_content, "有空，来店里喝茶") == sent + 1);
        // The sender line begins with the nickname followed by two spaces.
        assertTrue(textOf(list2, sent + 1, R.id.tv_chat_from).startsWith("陈老板  "));
        // Opening the chat marks the received message as read.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("2").getUnreadMsgCount());
    }

    // M5: my skills from the person centre: whom I booked, my skills (delete), who booked me (chat, profile)
    @Test
    public void mySkillsAndAppointments() throws Exception {
        // A booking by user 2 of a skill of user 1, quantity 1, so it shows on the who-booked-me
        // tab.
        put("appoint", "userId", "2", "skillUserId", "1", "className", "摄影", "describe", "店铺开业拍照", "price", "200",
                "address", "南明街道", "state", "1", "agreeState", "0", "paymentState", "1", "buy_Num", "1");
        login(1);
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.tab_person));
        main.findViewById(R.id.btn_skills).performClick();
        MySkillsActivity mine = start(main, MySkillsActivity.class);
        // Tab 0 lists the bookings user 1 made; the 茶园半日游 booking is in the seed.
        ListView booked = page(mine, 0).findViewById(R.id.listview);
        assertTrue(TestSupport.waitFor(() -> rowWithText(booked, R.id.text_skills_des, "茶园半日游") >= 0));
        // a booking shows the one I booked
        View booking = booked.getAdapter().getView(rowWithText(booked, R.id.text_skills_des, "茶园半日游"), null, booked);
        assertEquals("山村小李", ((TextView) booking.findViewById(R.id.text_user_name)).getText().toString());
        booking.findViewById(R.id.imgHeadPortrait).performClick();
        // The head picture opens the profile of the booked user, 3, through the pAd extra.
        assertEquals("3", shadowOf(mine).getNextStartedActivity().getStringExtra("pAd"));
        ListView skills = page(mine, 1).findViewById(R.id.listview);
        assertTrue(TestSupport.waitFor(() -> rowWithText(skills, R.id.text_skills_des, "周末可约外景人像拍摄") >= 0));
        ListView bookedMe = page(mine, 2).findViewById(R.id.listview);
        assertTrue(TestSupport.waitFor(() -> rowWithText(bookedMe, R.id.text_skills_des, "店铺开业拍照") >= 0));
        // Only the booking added above is on this tab.
        assertEquals(1, bookedMe.getAdapter().getCount());
        View row = bookedMe.getAdapter().getView(0, null, bookedMe);
        assertEquals("数量：1", ((TextView) row.findViewById(R.id.text_skills_nums)).getText().toString());
        assertEquals("陈老板", ((TextView) row.findViewById(R.id.text_user_name)).getText().toString());
        // On this tab the same button opens a chat with the user who made the booking, passed as
        // userId.
        row.findViewById(R.id.btn_skills_tel).performClick();
        Intent chat = shadowOf(mine).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("userId"));
        // The head picture opens the booker's profile.
        row.findViewById(R.id.imgHeadPortrait).performClick();
        UserInfoDetailActivity user = start(mine, UserInfoDetailActivity.class);
        assertTrue(TestSupport.waitFor(() -> "陈老板".equals(textOf(user, R.id.msg_nickName))));
        // delete my skill
        skills.getAdapter().getView(rowWithText(skills, R.id.text_skills_des, "周末可约外景人像拍摄"), null, skills)
                .findViewById(R.id.tv_skills_delete).performClick();
        // Deleting asks first; the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server row goes first, then the list reloads; both are polled in that order.
        assertTrue(TestSupport.waitFor(() -> server.store().find("findMe", "describe", "周末可约外景人像拍摄") == null));
        assertTrue(TestSupport.waitFor(() -> rowWithText(skills, R.id.text_skills_des, "周末可约外景人像拍摄") < 0));
    }

    // M6: the users I follow (not the blocked one); a row opens the profile; removing unfollows
    @Test
    public void usersIFollow() throws Exception {
        // A follow (type 0) of user 2; the seeded block of user 3 must not appear, which is why
        // the count below is 1.
        put("attention", "userId", "1", "attentionUserId", "2", "type", "0", "listType", "1",
                "attentionTime", "2024-05-01 12:00:00");
        login(1);
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.tab_person));
        main.findViewById(R.id.btn_attention).performClick();
        MyAttentionActivity follows = start(main, MyAttentionActivity.class);
        ListView list = follows.findViewById(R.id.list_circle_msg);
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.text_user_name, "陈老板") >= 0));
        assertEquals(1, list.getAdapter().getCount());
        // The attention time is shown exactly as stored.
        assertEquals("2024-05-01 12:00:00", textOf(list, 0, R.id.text_add_blackList_time));
        clickItem(list, 0);
        // Clicking a row starts the profile of the followed user through pAd.
        assertEquals("2", shadowOf(follows).getNextStartedActivity().getStringExtra("pAd"));
        swipeDelete(list, 0);
        waitForToast("取消关注成功");
        // The row leaves the list as soon as the toast shows.
        assertEquals(0, list.getAdapter().getCount());
        assertNull(server.store().find("attention", "attentionUserId", "2"));
    }

    // M7: my blacklist; removing a user unblocks them
    @Test
    public void myBlacklist() throws Exception {
        // No rows are added; the seed's block of user 3 is the only entry.
        login(1);
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.tab_person));
        main.findViewById(R.id.btn_my_blacklist).performClick();
        MyBlackListActivity black = start(main, MyBlackListActivity.class);
        ListView list = black.findViewById(R.id.list_circle_msg);
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.text_user_name, "山村小李") >= 0));
        assertEquals(1, list.getAdapter().getCount());
        swipeDelete(list, 0);
        waitForToast("移除黑名单成功");
        // Unblocking deletes the attention row for user 3.
        assertNull(server.store().find("attention", "attentionUserId", "3"));
        // the profile then offers chat again
        UserInfoDetailActivity user = profile("3");
        assertTrue(TestSupport.waitFor(() -> "山村小李".equals(textOf(user, R.id.msg_nickName))));
        // With the block gone, the profile enables chat again.
        assertTrue(user.findViewById(R.id.btn_goto_chat).isEnabled());
    }

    // ---- helpers ----

    private final java.util.List<ActivityController<?>> built = new java.util.ArrayList<>();

    /** Builds a screen (destroyed after the test). */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the screen through create, start and resume so it is visible before the
        // test touches it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Recorded so tearDown destroys it, even when the test fails midway.
        built.add(c);
        return c.get();
    }

    /**
     * Profiles are chosen by user id in the pAd extra, the same extra that list clicks put into
     * their intents.
     */
    private UserInfoDetailActivity profile(String id) {
        return open(UserInfoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserInfoDetailActivity.class).putExtra("pAd", id));
    }

    /** Logs in a user of the store as LoginAccountActivity keeps it (the app's user, the chat login). */
    private void login(int id) {
        // Makes the store's user the app's logged-in user.
        loginStoreUser(server, id);
        // Logs the chat SDK in under the user id with an empty password; the callback ignores the
        // outcome, and success is judged only by the chat checks in the tests.
        EMClient.getInstance().login(String.valueOf(id), "", new com.hyphenate.EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // Runs the work queued on the main looper so the logins finish before the test opens
        // screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(MySkillsActivity a, int i) {
        return pagerPage(a.findViewById(R.id.viewpager), i);
    }

    /**
     * The cast is unchecked because the class comes in as Class<?>; the name assert above the cast
     * rules out a wrong type.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Activity from, Class<?> type) {
        // Takes the intent off the queue, so a second start without a new click finds nothing and
        // fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails here when the click started no screen at all.
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return (T) open((Class<T>) type, next);
    }

    /** The list of the dialog last shown. */
    private static ListView dialogList() {
        // Only the latest dialog is looked at, so an older dialog still showing is ignored.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog yields null rather than its stale list.
        ListView l = d == null || !d.isShowing() ? null : findListView(d.getWindow().getDecorView());
        // Null until the adapter is set, so waitFor can poll until the list is ready.
        return l == null || l.getAdapter() == null ? null : l;
    }

    /** Clicks the delete action behind a swipe row. */
    private static void swipeDelete(ListView list, int i) {
        // A freshly built row, as in the tests, so the list need not be laid out.
        ViewGroup swipe = list.getAdapter().getView(i, null, list).findViewById(R.id.swipelayout);
        // The first child of the swipe layout is the action behind the row that the tests use to
        // remove it.
        swipe.getChildAt(0).performClick();
    }

    /**
     * The values are alternating keys and values; record turns them into one object, which is
     * stored in the named table and returned.
     */
    private JsonObject put(String table, String... kv) {
        return server.store().put(table, record(kv));
    }
}
