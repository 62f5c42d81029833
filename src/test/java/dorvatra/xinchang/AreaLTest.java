/*
 * Robolectric tests for the city-circle screens and the image viewers, run against an in-process
 * API server that is seeded before each test; they check both what the screens show and what the
 * server's store holds afterwards. Each test builds activities with Robolectric, taps views and
 * uses TestSupport.waitFor for loads that finish asynchronously, and it finds list rows by their
 * text rather than by position. A screen started by another screen is followed through start,
 * which takes the next started intent, builds the target activity from it and records that intent.
 * answer later uses the recorded intent to hand the target's result back to the caller. put writes
 * extra records into the server's store, so a test must call it before the screen that reads them
 * loads.
 */
package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.clickItem;
import static dorvatra.xinchang.TestSupport.fieldOf;
import static dorvatra.xinchang.TestSupport.fragmentNamed;
import static dorvatra.xinchang.TestSupport.latestPopup;
import static dorvatra.xinchang.TestSupport.loginStoreUser;
import static dorvatra.xinchang.TestSupport.pagerPage;
import static dorvatra.xinchang.TestSupport.pickPhoto;
import static dorvatra.xinchang.TestSupport.record;
import static dorvatra.xinchang.TestSupport.rowWithText;
import static dorvatra.xinchang.TestSupport.tap;
import static dorvatra.xinchang.TestSupport.textOf;
import static dorvatra.xinchang.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import dorvatra.xinchang.activity.ImageGalleryPageActivity;
import dorvatra.xinchang.activity.PhotoViewPagerActivity;
import dorvatra.xinchang.activity.page1.CardManageActivity;
import dorvatra.xinchang.activity.page1.CircleTypeActivity;
import dorvatra.xinchang.activity.page1.InvitationActivity;
import dorvatra.xinchang.activity.page3.CirCleMessageActivity;
import dorvatra.xinchang.activity.page3.FriendCircleDetailActivity;
import dorvatra.xinchang.activity.page3.FriendFindScreenActivity;
import dorvatra.xinchang.activity.page3.FriendFindScreenSelectActivity;
import dorvatra.xinchang.activity.page3.GratuityActivity;
import dorvatra.xinchang.activity.page3.GratuitySuccessActivity;
import dorvatra.xinchang.activity.page4.MyFriendCircleActivity;
import dorvatra.xinchang.activity.page4.MytiebarActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.constant.FileConfig;
import stubserver.ApiStandIn;

/** Area L: the city circle (channels, posting, a post, people nearby, my posts, replies) and the image viewers. */
@RunWith(RobolectricTestRunner.class)
public class AreaLTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so records added or removed by one test
     * never reach the next.
     */
    private ApiStandIn server;

    @Before
    public void setUp() throws Exception {
        // The seed provides the users, channels, posts and replies that the tests look up by text
        // or by id, for example post 2 by user 3 and post 1 by user 1.
        server = TestSupport.startTestWithSeed();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails midway, so the server is still stopped.
        server.stop();
    }

    // L1: the circle tab shows the channels of the server; a channel lists its own posts; a row opens the post
    @Test
    public void channelsListTheirPosts() throws Exception {
        // Seeded before MainActivity is built so that the first channel load already includes this
        // post. It sits in circle 11 under user 2, and its empty userPhotoVos array means it has
        // no photos.
        put("dynamic", "userId", "2", "circleId", "11", "circleName", "美食", "title", "老街新开了面馆",
                "countComment", "0", "countPraise", "0", "lookNum", "3", "loginName", "陈老板",
                "publishTime", "2024-05-02 10:00:00", "userPhotoVos", new com.google.gson.JsonArray());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_circle));
        // The circle tab's content is only reachable after the tap, which is why the fragment is
        // looked up after tap and not before.
        View circle = fragmentNamed(main, "CityCircleInsideFragment").getView();
        TabLayout tabs = circle.findViewById(R.id.tablayout_container);
        // Tabs fill in once the channel request returns. Three tabs means the fixed first tab plus
        // two channels from the seed, with 美食 at index 1 and, as publishPostInChannel shows, 亲子 at
        // index 2.
        assertTrue(TestSupport.waitFor(() -> tabs.getTabCount() == 3));
        assertEquals("同城热议", tabs.getTabAt(0).getText().toString());
        assertEquals("美食", tabs.getTabAt(1).getText().toString());
        ViewPager pager = circle.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // Page 1 of the pager matches tab 1, the 美食 channel with circleId 11.
        ListView list = pagerPage(pager, 1).findViewById(R.id.list_friend_tab);
        // The channel list shows the new post and a seeded post of the same channel. The next
        // check, which expects -1 (not found), proves that a post from another channel is filtered
        // out.
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.friend_circle_text_content, "老街新开了面馆") >= 0));
        assertTrue(rowWithText(list, R.id.friend_circle_text_content, "村里的笋干上市啦") >= 0);
        assertEquals(-1, rowWithText(list, R.id.friend_circle_text_content, "周末去哪儿玩？求推荐"));
        // The row index is reused for the author check and for the click that opens the post.
        int row = rowWithText(list, R.id.friend_circle_text_content, "老街新开了面馆");
        assertEquals("陈老板", textOf(list, row, R.id.friend_circle_text_user_name));
        clickItem(list, row);
        // start fails the test unless the row click launched the detail screen. The detail content
        // then loads asynchronously, so it is waited for.
        FriendCircleDetailActivity detail = start(main, FriendCircleDetailActivity.class);
        TextView content = detail.findViewById(R.id.friend_circle_text_content);
        assertTrue(TestSupport.waitFor(() -> "老街新开了面馆".equals(content.getText().toString())));
        // the channel editor of the circle
        circle.findViewById(R.id.more_btn_select).performClick();
        // The more button launches the card editor with CardType "4". That is the same cbm value
        // that publishWithoutChannels deletes to leave the circle with no channels.
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(CardManageActivity.class.getName(), edit.getComponent().getClassName());
        // Checked as a string extra, so the editor must read it with getStringExtra.
        assertEquals("4", edit.getStringExtra("CardType"));
    }

    // L2: the release button of a channel opens the editor with the channel; text and a photo are published
    // with no channels to show, 发帖 opens the editor, which asks for the circle
    @Test
    public void publishWithoutChannels() throws Exception {
        // Removes every card whose cbm is "4", which leaves the circle with no channels. The user
        // is logged in before MainActivity is built, so the screen starts logged in.
        server.store().table("card").removeIf(c -> "4".equals(fieldOf(c, "cbm")));
        loginStoreUser(server, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_circle));
        View circle = fragmentNamed(main, "CityCircleInsideFragment").getView();
        circle.findViewById(R.id.btn_release_circle).performClick();
        // With no channel tab to pass along, the editor opens without a circle, and sending text
        // alone is refused.
        InvitationActivity editor = start(main, InvitationActivity.class);
        ((EditText) editor.findViewById(R.id.edit_invitation_content)).setText("周末带娃去公园");
        editor.findViewById(R.id.btn_right).performClick();
        // The toast is read straight after the click with no wait, so this check happens before
        // any request.
        assertEquals("请选择圈子", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishPostInChannel() throws Exception {
        loginStoreUser(server, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_circle));
        View circle = fragmentNamed(main, "CityCircleInsideFragment").getView();
        TabLayout tabs = circle.findViewById(R.id.tablayout_container);
        assertTrue(TestSupport.waitFor(() -> tabs.getTabCount() == 3));
        // Selecting tab 2 (亲子) before pressing release makes the editor show that channel and
        // publish with circleId 12.
        tabs.getTabAt(2).select();
        circle.findViewById(R.id.btn_release_circle).performClick();
        InvitationActivity editor = start(main, InvitationActivity.class);
        assertEquals("亲子", ((TextView) editor.findViewById(R.id.text_invitation_type)).getText().toString());
        editor.findViewById(R.id.btn_right).performClick();
        // With neither text nor a photo, the editor refuses to send.
        assertEquals("请输入内容或添加图片", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.edit_invitation_content)).setText("周末带娃去公园");
        // Cell 0 of the photo grid starts picking. The nanoTime in the file name keeps each run's
        // picked file distinct.
        clickItem(editor.findViewById(R.id.grid_invitation_photo), 0);
        pickPhoto(editor, "new" + System.nanoTime() + ".png");
        editor.findViewById(R.id.btn_right).performClick();
        // The editor closes itself after a successful publish, so the store is checked only after
        // isFinishing turns true.
        assertTrue(TestSupport.waitFor(editor::isFinishing));
        // The typed text is stored in the record's title field, which is why the lookup is by
        // title.
        JsonObject post = server.store().find("dynamic", "title", "周末带娃去公园");
        assertEquals("12", fieldOf(post, "circleId"));
        assertEquals("1", fieldOf(post, "userId"));
        assertEquals(1, post.getAsJsonArray("userPhotoVos").size());
        // it shows in its channel
        ViewPager pager = circle.findViewById(R.id.viewpager);
        // The channel page does not reload by itself after a publish. startRefresh on its refresh
        // view forces the reload that brings the new post in.
        ListView list = pagerPage(pager, 2).findViewById(R.id.list_friend_tab);
        ((com.andview.refreshview.XRefreshView) pagerPage(pager, 2).findViewById(R.id.xrefresh_friend_tab)).startRefresh();
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.friend_circle_text_content, "周末带娃去公园") >= 0));
        // and in my posts
        MyFriendCircleActivity mine = Robolectric.buildActivity(MyFriendCircleActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), MyFriendCircleActivity.class).putExtra("userId", "1")).setup().get();
        // The same post must also appear in user 1's own list, which is opened with userId "1".
        ListView posts = mine.findViewById(R.id.common_listView);
        assertTrue(TestSupport.waitFor(() -> rowWithText(posts, R.id.friend_circle_text_content, "周末带娃去公园") >= 0));
        // getView with a null convertView inflates a fresh row, so the row can be inspected
        // whether or not it is on screen.
        View row = posts.getAdapter().getView(rowWithText(posts, R.id.friend_circle_text_content, "周末带娃去公园"), null, posts);
        // One uploaded photo gives a grid of one cell, and a new post starts with a like count of
        // 0.
        assertEquals(1, ((android.widget.GridView) row.findViewById(R.id.friend_circle_gridview)).getAdapter().getCount());
        assertEquals("0", ((TextView) row.findViewById(R.id.friend_circle_text_praise_nums)).getText().toString());
        // a reply to it shows the post's picture
        put("dynamicComment", "dynamicId", fieldOf(post, "id"), "pid", "0", "puserId", "1", "userId", "3", "content", "真好玩",
                "publishTime", "2024-05-02 12:00:00", "dynamicFlag", "0");
        // The reply put just above targets this post (puserId 1 is its author).
        // CirCleMessageActivity opened with type "1" lists it, and because the post has a photo
        // the reply row shows the post's picture.
        CirCleMessageActivity replies = Robolectric.buildActivity(CirCleMessageActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CirCleMessageActivity.class).putExtra("type", "1")).setup().get();
        ListView msgs = replies.findViewById(R.id.list_circle_msg);
        assertTrue(TestSupport.waitFor(() -> rowWithText(msgs, R.id.text_user_comment, "真好玩") >= 0));
        assertEquals(View.VISIBLE, msgs.getAdapter().getView(rowWithText(msgs, R.id.text_user_comment, "真好玩"), null, msgs)
                .findViewById(R.id.text_circle_image).getVisibility());
    }

    // L2: from the home page the channel is picked with CircleTypeActivity
    @Test
    public void publishPostPickingChannel() throws Exception {
        // User 2 opens the editor directly from an intent with no channel extras, so no circle is
        // preselected.
        loginStoreUser(server, 2);
        InvitationActivity editor = Robolectric.buildActivity(InvitationActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), InvitationActivity.class)).setup().get();
        ((EditText) editor.findViewById(R.id.edit_invitation_content)).setText("茶馆今天有新茶");
        editor.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择圈子", ShadowToast.getTextOfLatestToast());
        // Tapping the circle label opens the channel picker. Its list fills asynchronously from
        // the server's channels.
        editor.findViewById(R.id.text_invitation_type).performClick();
        CircleTypeActivity types = start(editor, CircleTypeActivity.class);
        ListView list = types.findViewById(R.id.list_circle_type);
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.text_invitation_type, "美食") >= 0));
        clickItem(list, rowWithText(list, R.id.text_invitation_type, "美食"));
        // The picker's result only reaches the editor through answer, which replays it with the
        // intent recorded by start. Without it the label would stay unset.
        answer(editor, types);
        assertEquals("美食", ((TextView) editor.findViewById(R.id.text_invitation_type)).getText().toString());
        editor.findViewById(R.id.btn_right).performClick();
        // Publishing here is asynchronous, so the test waits for the record to appear in the
        // store. circleId 11 matches 美食 as in channelsListTheirPosts.
        assertTrue(TestSupport.waitFor(() -> server.store().find("dynamic", "title", "茶馆今天有新茶") != null));
        assertEquals("11", fieldOf(server.store().find("dynamic", "title", "茶馆今天有新茶"), "circleId"));
    }

    // L3: a post: an empty comment is refused, a comment is added and deleted, a like, collect, share, tip
    @Test
    public void postCommentLikeCollectTip() throws Exception {
        loginStoreUser(server, 2);
        // Post 2 is the seeded post by user 3. User 2 is logged in first, so comments and likes
        // are made as user 2.
        FriendCircleDetailActivity detail = detail("2");
        TextView content = detail.findViewById(R.id.friend_circle_text_content);
        assertTrue(TestSupport.waitFor(() -> "村里的笋干上市啦".equals(content.getText().toString())));
        // With the comment box empty, the send is refused with a toast before any request.
        detail.findViewById(R.id.text_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_comment)).setText("笋干怎么买？");
        detail.findViewById(R.id.text_send).performClick();
        ListView comments = detail.findViewById(R.id.comment_listview);
        // After a send, the new comment shows in the list. The stored record carries the post id
        // 2, the commenter 2, and puserId 3, the post's author.
        assertTrue(TestSupport.waitFor(() -> rowWithText(comments, R.id.friend_circle_text_content, "笋干怎么买？") >= 0));
        JsonObject kept = server.store().find("dynamicComment", "content", "笋干怎么买？");
        assertEquals("2", fieldOf(kept, "dynamicId"));
        assertEquals("2", fieldOf(kept, "userId"));
        assertEquals("3", fieldOf(kept, "puserId"));
        TextView delete = comments.getAdapter().getView(rowWithText(comments, R.id.friend_circle_text_content,
                "笋干怎么买？"), null, comments).findViewById(R.id.text_state_comment);
        // The commenter's own row shows 删除 in its state label. Clicking it removes the record from
        // the store, not only the row from the list.
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        assertTrue(TestSupport.waitFor(() -> server.store().find("dynamicComment", "content", "笋干怎么买？") == null));
        // like
        detail.findViewById(R.id.icon_praise).performClick();
        // waitForToast blocks until the like succeeds. The stored countPraise of post 2 must then
        // read 6.
        waitForToast("点赞成功");
        assertEquals("6", fieldOf(server.store().find("dynamic", "id", "2"), "countPraise"));
        // collect (16) and share from the title menu
        detail.findViewById(R.id.btn_right).performClick();
        // The first entry of the title menu's popup is collect. It stores a record of type "16"
        // whose logoId is the post id and whose title is the post text.
        latestPopup().getContentView().findViewById(R.id.popup_tv1).performClick();
        waitForToast("收藏成功");
        JsonObject collect = server.store().find("collect", "logoId", "2");
        assertEquals("16", fieldOf(collect, "type"));
        assertEquals("村里的笋干上市啦", fieldOf(collect, "title"));
        detail.findViewById(R.id.btn_right).performClick();
        // The second entry opens a separate share popup, so latestPopup is called again to reach
        // its WeChat icon.
        latestPopup().getContentView().findViewById(R.id.popup_tv2).performClick();
        latestPopup().getContentView().findViewById(R.id.image_weixin).performClick();
        waitForToast("分享成功");
        // the author's profile
        detail.findViewById(R.id.friend_circle_img_portrait).performClick();
        // The author's portrait starts the profile screen with pAd set to the author's id, 3.
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("3", profile.getStringExtra("pAd"));
        // the tip
        detail.findViewById(R.id.btn_reward).performClick();
        // Confirming payment on the tip screen must launch the success screen; start fails if any
        // other screen comes next.
        GratuityActivity tip = start(detail, GratuityActivity.class);
        tip.findViewById(R.id.button_pay_sure).performClick();
        start(tip, GratuitySuccessActivity.class);
    }

    // L4: the find tab lists the people; the filter returns 1000 to MainActivity, which narrows the list
    @Test
    public void peopleNearbyWithFilter() throws Exception {
        // lastLoginTime is stored as epoch milliseconds in a string. User 3 is set to 1,800,000 ms
        // (30 minutes) ago and the new user to 5 × 3,600,000 = 18,000,000 ms (5 hours) ago, so
        // only user 3 falls inside the one-hour filter used below.
        long now = System.currentTimeMillis();
        server.store().find("user", "id", "3").addProperty("lastLoginTime", String.valueOf(now - 1800000));
        put("user", "nickName", "老周", "sex", "男", "goalId", "1", "userClassId", "1",
                "lastLoginTime", String.valueOf(now - 5 * 3600000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_find));
        // The filter button is shown once the find tab is selected.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_filter).getVisibility());
        // This list is shared by the unfiltered and the filtered checks. The filter later reloads
        // the same ListView rather than replacing it.
        ListView list = (ListView) fragmentNamed(main, "CityCircleFindFragment").getView().findViewById(R.id.listview);
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.text_user_name, "山村小李") >= 0));
        assertTrue(rowWithText(list, R.id.text_user_name, "小雨") >= 0 && rowWithText(list, R.id.text_user_name, "老周") >= 0);
        // the merchant's shop icon opens the shop
        View shop = list.getAdapter().getView(rowWithText(list, R.id.text_user_name, "陈老板"), null, list)
                .findViewById(R.id.image_user_isShop);
        // The shop icon shows on the merchant's row. Clicking it starts a screen with pSd "1".
        assertEquals(View.VISIBLE, shop.getVisibility());
        shop.performClick();
        Intent shopPage = shadowOf(main).getNextStartedActivity();
        assertEquals("1", shopPage.getStringExtra("pSd"));
        // the filter: men active in the last hour who want to make friends
        main.findViewById(R.id.btn_filter).performClick();
        FriendFindScreenActivity filter = start(main, FriendFindScreenActivity.class);
        filter.findViewById(R.id.rb_sex_man).performClick();
        filter.findViewById(R.id.rb_time_hour).performClick();
        filter.findViewById(R.id.layout_select_order).performClick();
        FriendFindScreenSelectActivity goals = start(filter, FriendFindScreenSelectActivity.class);
        ListView goalList = goals.findViewById(R.id.common_listView);
        // The goal list loads asynchronously and shows each goal in android.R.id.text1.
        assertTrue(TestSupport.waitFor(() -> rowWithText(goalList, android.R.id.text1, "交朋友") >= 0));
        clickItem(goalList, rowWithText(goalList, android.R.id.text1, "交朋友"));
        // The goal picker's result reaches the filter only through answer. The label then shows
        // the chosen goal.
        answer(filter, goals);
        assertEquals("交朋友", ((TextView) filter.findViewById(R.id.text_friend_order)).getText().toString());
        filter.findViewById(R.id.btn_sure).performClick();
        // The filter returns result code 1000. answer hands that code to MainActivity, which
        // reloads the list with the filter.
        assertEquals(1000, shadowOf(filter).getResultCode());
        answer(main, filter);
        // After filtering, user 3 stays (active 30 minutes ago) and the user added at 5 hours is
        // dropped by the time limit. The other two rows must also be gone, and which fields
        // exclude them comes from the seed.
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.text_user_name, "小雨") < 0
                && rowWithText(list, R.id.text_user_name, "山村小李") >= 0));
        assertEquals(-1, rowWithText(list, R.id.text_user_name, "陈老板"));
        assertEquals(-1, rowWithText(list, R.id.text_user_name, "老周"));
    }

    // L5 + L6: my posts (delete one), then the replies to them: delete one, clear
    @Test
    public void myPostsAndReplies() throws Exception {
        // A post by user 1 in circle 12 is seeded, plus an unread reply to post 1 from user 2
        // addressed to user 1.
        JsonObject mine = put("dynamic", "userId", "1", "circleId", "12", "circleName", "亲子", "title", "亲子活动报名",
                "publishTime", "2024-05-02 09:00:00");
        put("dynamicComment", "dynamicId", "1", "pid", "0", "puserId", "1", "userId", "2", "content", "我也想去",
                "publishTime", "2024-05-02 11:00:00", "dynamicFlag", "0");
        loginStoreUser(server, 1);
        MyFriendCircleActivity posts = Robolectric.buildActivity(MyFriendCircleActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), MyFriendCircleActivity.class).putExtra("userId", "1")).setup().get();
        ListView list = posts.findViewById(R.id.common_listView);
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.friend_circle_text_content, "亲子活动报名") >= 0));
        // The own-post list must hold user 1's seeded post and must not hold post 2, which belongs
        // to user 3.
        assertTrue(rowWithText(list, R.id.friend_circle_text_content, "周末去哪儿玩？求推荐") >= 0);
        assertEquals(-1, rowWithText(list, R.id.friend_circle_text_content, "村里的笋干上市啦"));
        int row = rowWithText(list, R.id.friend_circle_text_content, "亲子活动报名");
        // On the owner's list, the type label of each row reads 删除 and acts as the delete button.
        TextView delete = list.getAdapter().getView(row, null, list).findViewById(R.id.friend_circle_text_tab_type);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // Deletion goes through a confirm dialog and only happens after the positive button is
        // pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.friend_circle_text_content, "亲子活动报名") < 0));
        // The store gave the record an id when it was added, and that id must be gone after the
        // delete.
        assertNull(server.store().find("dynamic", "id", fieldOf(mine, "id")));
        // the replies
        posts.findViewById(R.id.btn_right).performClick();
        CirCleMessageActivity replies = start(posts, CirCleMessageActivity.class);
        ListView msgs = replies.findViewById(R.id.list_circle_msg);
        assertTrue(TestSupport.waitFor(() -> rowWithText(msgs, R.id.text_user_comment, "我也想去") >= 0));
        assertTrue(rowWithText(msgs, R.id.text_user_comment, "去穿岩十九峰爬山吧！") >= 0);
        // The right button of the replies screen clears the list. The reply record is kept in the
        // store with msgRead set to "1" rather than deleted.
        replies.findViewById(R.id.btn_right).performClick();
        assertTrue(TestSupport.waitFor(() -> msgs.getAdapter().getCount() == 0));
        assertEquals("1", fieldOf(server.store().find("dynamicComment", "content", "我也想去"), "msgRead"));
    }

    // L6: a reply is deleted by its slide-in button; a reply row opens its post
    @Test
    public void replyDeleteAndOpen() throws Exception {
        // A fresh unread reply to post 1 is added next to the seeded one, so the list starts with
        // two rows.
        put("dynamicComment", "dynamicId", "1", "pid", "0", "puserId", "1", "userId", "3", "content", "一起去吧",
                "publishTime", "2024-05-02 12:00:00", "dynamicFlag", "0");
        loginStoreUser(server, 1);
        CirCleMessageActivity replies = Robolectric.buildActivity(CirCleMessageActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CirCleMessageActivity.class).putExtra("type", "1")).setup().get();
        ListView msgs = replies.findViewById(R.id.list_circle_msg);
        assertTrue(TestSupport.waitFor(() -> rowWithText(msgs, R.id.text_user_comment, "一起去吧") >= 0));
        View row = msgs.getAdapter().getView(rowWithText(msgs, R.id.text_user_comment, "一起去吧"), null, msgs);
        ((android.view.ViewGroup) row.findViewById(R.id.swipelayout)).getChildAt(0).performClick();
        assertTrue(TestSupport.waitFor(() -> rowWithText(msgs, R.id.text_user_comment, "一起去吧") < 0));
        assertEquals("1", fieldOf(server.store().find("dynamicComment", "content", "一起去吧"), "msgRead"));
        // Clicking the remaining reply starts the detail screen with DID "1", the id of the
        // replied-to post. The list is then expected to end up empty.
        clickItem(msgs, rowWithText(msgs, R.id.text_user_comment, "去穿岩十九峰爬山吧！"));
        Intent post = shadowOf(replies).getNextStartedActivity();
        assertEquals(FriendCircleDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("DID"));
        assertTrue(TestSupport.waitFor(() -> msgs.getAdapter().getCount() == 0));
    }

    // L5: another user's posts: no delete; a photo opens the viewer
    @Test
    public void otherUsersPosts() throws Exception {
        loginStoreUser(server, 1);
        MyFriendCircleActivity posts = Robolectric.buildActivity(MyFriendCircleActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), MyFriendCircleActivity.class).putExtra("userId", "3")
                .putExtra("userName", "山村小李")).setup().get();
        // The title is built from the userName extra followed by the suffix 的圈子.
        assertEquals("山村小李的圈子", ((TextView) posts.findViewById(R.id.tv_title)).getText().toString());
        ListView list = posts.findViewById(R.id.common_listView);
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.friend_circle_text_content, "村里的笋干上市啦") >= 0));
        // User 3 has exactly one post in the seed, so the list holds one row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // On another user's post the delete label is empty.
        assertEquals("", ((TextView) row.findViewById(R.id.friend_circle_text_tab_type)).getText().toString());
        // Cell 1 of the photo grid starts the viewer with all of the post's photo paths, and entry
        // 1 is the post's second photo.
        clickItem(row.findViewById(R.id.friend_circle_gridview), 1);
        Intent viewer = shadowOf(posts).getNextStartedActivity();
        assertEquals(PhotoViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("/img/dyn2_2.png", viewer.getStringArrayListExtra("urls").get(1));
        // A click on the row itself opens that post's detail with DID "2".
        clickItem(list, 0);
        assertEquals("2", shadowOf(posts).getNextStartedActivity().getStringExtra("DID"));
    }

    // N1: a post's photos full screen: swipe, save into the gallery folder
    @Test
    public void photoViewerSaves() throws Exception {
        // Post 2 has two photos. The grid's adapter can stay null until the post loads, which is
        // why the wait checks for null first.
        FriendCircleDetailActivity detail = detail("2");
        android.widget.GridView grid = detail.findViewById(R.id.friend_circle_gridview);
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        clickItem(grid, 0);
        PhotoViewPagerActivity viewer = start(detail, PhotoViewPagerActivity.class);
        ViewPager pager = viewer.findViewById(R.id.vp_viewPager);
        android.widget.RadioGroup dots = viewer.findViewById(R.id.radioGroup);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Moving the pager to page 1 must check the matching dot of the radio group.
        assertEquals(dots.getChildAt(1).getId(), dots.getCheckedRadioButtonId());
        // The viewer saves into the Image folder under FileConfig.PATH_BASE. The check for exactly
        // one file relies on that folder holding nothing before the save.
        File dir = new File(FileConfig.PATH_BASE, "Image");
        viewer.findViewById(R.id.btn_right).performClick();
        // the picture is written as a JPEG into the gallery folder, the scanner is asked to index it
        waitForToast("图片保存成功");
        assertEquals(1, dir.list().length);
        assertTrue(dir.listFiles()[0].getName().endsWith(".jpg"));
        // After writing, the save sends an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast whose data
        // path is the saved file. It is expected as the first broadcast sent.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(dir.listFiles()[0].getPath(), scan.getData().getPath());
    }

    // L7 + N1: the tiebar's demo rows; its pictures open the gallery; the gallery saves a server picture
    @Test
    public void tiebarAndGallery() throws Exception {
        // The tiebar screen shows six fixed rows without asking the server for any.
        MytiebarActivity tiebar = Robolectric.buildActivity(MytiebarActivity.class).setup().get();
        ListView list = tiebar.findViewById(R.id.common_listView);
        assertEquals(6, list.getAdapter().getCount());
        // Cell 2 in the first row's grid starts the gallery with position 2.
        clickItem(list.getAdapter().getView(0, null, list).findViewById(R.id.friend_circle_gridview), 2);
        Intent gallery = shadowOf(tiebar).getNextStartedActivity();
        assertEquals(ImageGalleryPageActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getIntExtra("position", -1));
        clickItem(list, 0);
        // getNextStartedActivity takes intents in order and the gallery intent was already taken,
        // so this is the row click's intent. It carries category_type 4.
        assertEquals(4, shadowOf(tiebar).getNextStartedActivity().getIntExtra("category_type", 0));
        // the gallery as the searches open it, with the server's paths
        ArrayList<String> urls = new ArrayList<>();
        urls.add("/img/dyn2_1.png");
        urls.add("/img/dyn2_2.png");
        // Built with the position and urls extras; opening at position 1 must check dot 1.
        ImageGalleryPageActivity viewer = Robolectric.buildActivity(ImageGalleryPageActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ImageGalleryPageActivity.class).putExtra("position", 1)
                .putStringArrayListExtra("urls", urls)).setup().get();
        android.widget.RadioGroup dots = viewer.findViewById(R.id.radioGroup);
        assertEquals(dots.getChildAt(1).getId(), dots.getCheckedRadioButtonId());
        File dir = new File(FileConfig.PATH_BASE, "Image");
        // The earlier contents of the folder are unknown here, so the count before the save is
        // taken (0 if the folder does not exist yet). The wait then expects exactly one more file.
        int before = dir.exists() ? dir.list().length : 0;
        viewer.findViewById(R.id.btn_right).performClick();
        assertTrue(TestSupport.waitFor(() -> dir.exists() && dir.list().length == before + 1));
    }

    // ---- helpers ----

    private FriendCircleDetailActivity detail(String id) {
        // Opens the detail screen for the post id passed as DID, without going through a list.
        return Robolectric.buildActivity(FriendCircleDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FriendCircleDetailActivity.class).putExtra("DID", id)).setup().get();
    }

    /** The intent that started each screen, for handing its result back. */
    private final java.util.Map<Activity, Intent> started = new java.util.HashMap<>();

    /**
     * Works only for a screen built by start, since it reads the intent recorded there. It replays
     * the screen's result code and result intent into the caller's onActivityResult.
     */
    private void answer(Activity from, Activity to) {
        shadowOf(from).receiveResult(started.get(to), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so each call to start consumes one
        // launch of from.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        // The cast is unchecked: T is whatever the caller's variable type is, and the class check
        // against type happens below.
        T to = (T) Robolectric.buildActivity((Class<T>) type, next).setup().get();
        started.put(to, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return to;
    }

    /**
     * record turns the alternating key and value arguments into one record. The returned object is
     * later read for its id, so it holds the id the store assigned.
     */
    private JsonObject put(String table, Object... kv) {
        return server.store().put(table, record(kv));
    }
}
