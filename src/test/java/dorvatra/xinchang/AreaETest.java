package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.fieldOf;
import static dorvatra.xinchang.TestSupport.latestPopup;
import static dorvatra.xinchang.TestSupport.loginStoreUser;
import static dorvatra.xinchang.TestSupport.pagerPage;
import static dorvatra.xinchang.TestSupport.record;
import static dorvatra.xinchang.TestSupport.rowWithText;
import static dorvatra.xinchang.TestSupport.startedActivity;
import static dorvatra.xinchang.TestSupport.textOf;
import static dorvatra.xinchang.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import dorvatra.xinchang.activity.page1.CommentEditorActivity;
import dorvatra.xinchang.activity.page1.CompleteCommentActivity;
import dorvatra.xinchang.activity.page1.GoodsCommentActivity;
import dorvatra.xinchang.activity.page1.NewsActivity;
import dorvatra.xinchang.activity.page1.NewsDetailsActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.TitleView;
import stubserver.ApiStandIn;

/** Area E: news with comments, the full comment threads, reviews and writing a review. */
@RunWith(RobolectricTestRunner.class)
public class AreaETest {

    /**
     * Created anew for each test in setUp and stopped in tearDown, so store rows never carry over
     * from one test to the next.
     */
    private ApiStandIn server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startTestWithSeed();
    }

    @After
    public void tearDown() {
        // Without this stop the next test's server would have to start beside this one.
        server.stop();
    }

    // E1: the home ticker opens the channels; a channel lists its news; a row opens the article and its comments
    @Test
    public void newsFromHomeTickerToArticle() throws Exception {
        // Fields go as alternating name/value pairs. isRecommend 1 is what puts this item in the
        // first tab's carousel, and classId 7 is what lists it under the second channel.
        JsonObject news = put("news", "classId", 7, "title", "老街改造完工", "newsImage", "/img/t1.png",
                "biref", "老街焕然一新", "content", "老街改造正文", "isRecommend", 1, "lookNum", "12");
        String id = id(news);
        // pid "0" marks a top-level comment, not a reply. userId "2" is resolved by the server to
        // a seeded user's nickname, which is checked at the end.
        put("newsComment", "newsId", id, "pid", "0", "userId", "2", "comment", "街道干净多了", "grade", "4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The news entry is inflated after the home screen's own data arrives, so it is polled for
        // and not looked up at once.
        assertTrue(TestSupport.waitFor(() -> main.findViewById(R.id.layout_news) != null));
        main.findViewById(R.id.layout_news).performClick();
        NewsActivity channels = startedActivity(main, NewsActivity.class);
        TabLayout tabs = channels.findViewById(R.id.news_table);
        // The tabs come from the server's channel list, so the count is polled. Four is what the
        // seed data yields.
        assertTrue(TestSupport.waitFor(() -> tabs.getTabCount() == 4));
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("本地", tabs.getTabAt(1).getText().toString());
        ViewPager pager = channels.findViewById(R.id.news_pager);
        // the recommended carousel of the first tab, newest first
        View banner = pagerPage(pager, 0).findViewById(R.id.banner);
        // hasText walks the banner's whole view tree, because the carousel nests its title text at
        // a depth this test does not fix.
        assertTrue(TestSupport.waitFor(() -> hasText(banner, "老街改造完工")));
        // the channel 本地 lists its own news only
        pager.setCurrentItem(1);
        ListView list = pagerPage(pager, 1).findViewById(R.id.fragment_news_list);
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.new_title, "老街改造完工") >= 0));
        // This seeded title belongs to another channel, so -1 (no row) shows the channel filters
        // by class rather than listing all news.
        assertEquals(-1, rowWithText(list, R.id.new_title, "城区新增两条公交线路"));
        // A null view with id 0 is enough here, as the row's listener only needs the position.
        list.performItemClick(null, rowWithText(list, R.id.new_title, "老街改造完工"), 0);
        NewsDetailsActivity detail = startedActivity(channels, NewsDetailsActivity.class);
        String url = shadowOf((WebView) detail.findViewById(R.id.web_news_content)).getLastLoadedUrl();
        // The article body is a server-rendered page keyed by the news id. It is not text held by
        // the app.
        assertEquals(Config.API_URL + "/share/news/newsInfo.jsp?pNd=" + id, url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("老街改造正文"));
        }
        ListView comments = detail.findViewById(R.id.comment_listview);
        assertTrue(TestSupport.waitFor(() -> rowWithText(comments, R.id.friend_circle_text_content, "街道干净多了") >= 0));
        // The comment row shows the nickname of userId 2, looked up through the seeded users. The
        // raw id is not shown.
        assertEquals("陈老板", textOf(comments, 0, R.id.friend_circle_text_user_name));
    }

    // E1: on the article a user comments and deletes the own comment; an empty comment is refused
    @Test
    public void newsCommentAddAndDelete() throws Exception {
        // No lookNum or content is given. This test needs only the id and the fields passed as
        // intent extras by news().
        JsonObject news = put("news", "classId", 7, "title", "夜市开张", "newsImage", "/img/t2.png", "biref", "夜市");
        String id = id(news);
        // Logs in as seeded user 1. That id is then expected in the stored comment's userId.
        loginStoreUser(server, 1);
        NewsDetailsActivity detail = news(news);
        ListView comments = detail.findViewById(R.id.comment_listview);
        // With the field still empty, the refusal is checked right after the click with no wait.
        // That shows it is decided on the device without a server call.
        detail.findViewById(R.id.text_send).performClick();
        assertEquals("请输入你要评论的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_comment)).setText("夜市好热闹");
        detail.findViewById(R.id.text_send).performClick();
        // Sending is asynchronous: the row appears only after the server stores the comment and
        // the list reloads.
        assertTrue(TestSupport.waitFor(() -> rowWithText(comments, R.id.friend_circle_text_content, "夜市好热闹") >= 0));
        // Looks the row up by its text, since the server assigns the id.
        JsonObject kept = server.store().find("newsComment", "comment", "夜市好热闹");
        assertEquals(id, fieldOf(kept, "newsId"));
        assertEquals("1", fieldOf(kept, "userId"));
        // Builds row 0 afresh from the adapter. It is the only comment, and it belongs to the
        // logged-in user, so its action label reads as delete.
        View row = comments.getAdapter().getView(0, null, comments);
        TextView delete = row.findViewById(R.id.text_state_comment);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // The delete goes through the server, so its toast is awaited rather than read at once.
        waitForToast("删除成功！");
        assertNull(server.store().find("newsComment", "comment", "夜市好热闹"));
    }

    // E1: the title menu collects the news (type 7) and shares it
    @Test
    public void newsCollectAndShare() throws Exception {
        // classId 8 differs from the first test, showing the collect type below comes from the
        // screen, not from the news class.
        JsonObject news = put("news", "classId", 8, "title", "图书馆延长开放", "newsImage", "/img/t3.png", "biref", "图书馆");
        String id = id(news);
        loginStoreUser(server, 2);
        NewsDetailsActivity detail = news(news);
        TitleView title = detail.findViewById(R.id.titleView);
        // The title's right button opens a popup. latestPopup returns the newest one, so the next
        // line must run before another popup opens.
        title.findViewById(R.id.btn_right).performClick();
        latestPopup().getContentView().findViewById(R.id.popup_tv1).performClick();
        waitForToast("收藏成功");
        JsonObject collect = server.store().find("collect", "logoId", id);
        // The collect record stores the kind as a string. "7" is the kind the comment above gives
        // for news.
        assertEquals("7", fieldOf(collect, "type"));
        assertEquals("2", fieldOf(collect, "userId"));
        assertEquals("图书馆延长开放", fieldOf(collect, "title"));
        title.findViewById(R.id.btn_right).performClick();
        // Share opens a second popup, and its share target is clicked in that newest popup.
        latestPopup().getContentView().findViewById(R.id.popup_tv2).performClick();
        latestPopup().getContentView().findViewById(R.id.image_weixin).performClick();
        waitForToast("分享成功");
    }

    // E2: the news thread ("more comments"): reply to a comment; logged out, sending opens the login
    @Test
    public void newsThreadReply() throws Exception {
        JsonObject news = put("news", "classId", 7, "title", "新桥通车", "newsImage", "/img/t4.png", "biref", "新桥");
        String id = id(news);
        // Seeded as user 2's comment, so when user 1 later presses the row's action it is a reply,
        // not a delete.
        JsonObject top = put("newsComment", "newsId", id, "pid", "0", "userId", "2", "comment", "终于通车了", "grade", "5");
        NewsDetailsActivity detail = news(news);
        // The "more comments" link opens the full thread screen for the same news.
        detail.findViewById(R.id.tv_comment_more).performClick();
        CompleteCommentActivity<?> thread = startedActivity(detail, CompleteCommentActivity.class);
        ListView list = thread.findViewById(R.id.list_comment);
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.friend_circle_text_content, "终于通车了") >= 0));
        EditText et = thread.findViewById(R.id.et_comment);
        et.setText("同喜");
        thread.findViewById(R.id.text_send).performClick();
        // Logged out, sending does not post. It starts the login screen, and the typed text is
        // still in the field for the next try.
        assertEquals(LoginActivity.class.getName(), shadowOf(thread).getNextStartedActivity().getComponent().getClassName());
        // Logging in only changes the stored session; the open thread screen is reused as is.
        loginStoreUser(server, 1);
        // On another user's comment this row action makes the next send a reply to that comment.
        list.getAdapter().getView(0, null, list).findViewById(R.id.text_state_comment).performClick();
        et.setText("同喜同喜");
        thread.findViewById(R.id.text_send).performClick();
        assertTrue(TestSupport.waitFor(() -> server.store().find("newsComment", "comment", "同喜同喜") != null));
        // The reply's pid equals the parent comment's id. This is how the thread links a reply to
        // its comment.
        assertEquals(id(top), fieldOf(server.store().find("newsComment", "comment", "同喜同喜"), "pid"));
        // Replies are drawn in a nested list under each comment row, so replies() reads those
        // nested rows, not the top-level list.
        assertTrue(TestSupport.waitFor(() -> replies(list).contains("同喜同喜")));
    }

    // E2: scenic, country and circle threads: comment, then delete the own comment
    @Test
    public void scenicCountryCircleThreads() throws Exception {
        loginStoreUser(server, 1);
        // CommentType picks the kind of thread, and each kind takes its own key extra. Here 2
        // reads travelId, and the comment lands in the scenic table under scenicAreaId.
        thread(new Intent().putExtra("CommentType", 2).putExtra("travelId", "2"), "scenicComment", "scenicAreaId", "2");
        // Kind 1 also carries type 0 together with specialtyId, and its comment is stored under
        // keyId.
        thread(new Intent().putExtra("CommentType", 1).putExtra("type", 0).putExtra("specialtyId", "2"),
                "countryComment", "keyId", "2");
        // Kind 4 also passes the owner of the circle post as pUserId.
        JsonObject circle = thread(new Intent().putExtra("CommentType", 4).putExtra("cityCircleId", "2")
                .putExtra("pUserId", "3"), "dynamicComment", "dynamicId", "2");
        // The owner id is stored in the field puserId, spelled in lower case unlike the extra.
        assertEquals("3", fieldOf(circle, "puserId"));
    }

    /**
     * Opens a thread screen from the intent, posts one comment and checks the stored record's key
     * field and userId. It then deletes the comment through its row and waits until the record is
     * gone. It returns the record read before the delete, so the caller can still check extra
     * fields.
     */
    private JsonObject thread(Intent intent, String table, String keyField, String key) throws Exception {
        // setClass changes the caller's intent in place and returns it, so the caller needs no
        // component.
        CompleteCommentActivity<?> thread = Robolectric.buildActivity(CompleteCommentActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), CompleteCommentActivity.class)).setup().get();
        ListView list = thread.findViewById(R.id.list_comment);
        ((EditText) thread.findViewById(R.id.et_comment)).setText("来过，不错");
        thread.findViewById(R.id.text_send).performClick();
        assertTrue(table, TestSupport.waitFor(() -> rowWithText(list, R.id.friend_circle_text_content, "来过，不错") >= 0));
        // These thread tables keep the text in the field named content, not comment as the news
        // table does.
        JsonObject kept = server.store().find(table, "content", "来过，不错");
        assertEquals(key, fieldOf(kept, keyField));
        assertEquals("1", fieldOf(kept, "userId"));
        // The row is looked up by its text, since a seeded comment could sit above it.
        TextView delete = list.getAdapter().getView(rowWithText(list, R.id.friend_circle_text_content, "来过，不错"),
                null, list).findViewById(R.id.text_state_comment);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // Polls for the record to disappear, because the delete reply comes back asynchronously.
        assertTrue(table, TestSupport.waitFor(() -> server.store().find(table, "content", "来过，不错") == null));
        // Finishing before the next call keeps the three thread screens from sharing one list
        // state.
        thread.finish();
        return kept;
    }

    // E3: reviews of a group-buy item, a seckill item, a news item and a user's meet page
    @Test
    public void reviewsOfEachKind() throws Exception {
        // One review per review kind, keyed to seeded items by the id strings passed to reviews
        // below.
        put("groupComment", "goodsId", "2", "userId", "3", "comment", "量足味美", "grade", "4");
        put("seckillComment", "seckillId", "1", "userId", "2", "comment", "手慢了一步", "grade", "3");
        put("newsComment", "newsId", "2", "pid", "0", "userId", "1", "comment", "出行方便了", "grade", "5");
        // This table uses toUserId for the reviewed user and content for the text.
        put("findMeComment", "toUserId", "2", "userId", "1", "content", "陈老板很专业", "commentTime", "2024-05-02 10:00:00");
        reviews("2", "2", "量足味美", "山村小李");
        reviews("3", "1", "手慢了一步", "陈老板");
        reviews("6", "2", "出行方便了", "小雨");
        loginStoreUser(server, 3);
        // Kind "7" is checked after logging in as user 3; the other kinds are checked logged out.
        reviews("7", "2", "陈老板很专业", "小雨");
    }

    /**
     * type picks which review table is read, and id which item. The author's nickname must be
     * resolved through the seeded users.
     */
    private void reviews(String type, String id, String comment, String nick) throws Exception {
        GoodsCommentActivity screen = Robolectric.buildActivity(GoodsCommentActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), GoodsCommentActivity.class)
                .putExtra("commentId", id).putExtra("type", type)).setup().get();
        ListView list = screen.findViewById(R.id.list_goodsComment);
        assertTrue(type, TestSupport.waitFor(() -> rowWithText(list, R.id.friend_circle_text_content, comment) >= 0));
        assertEquals(nick, textOf(list, rowWithText(list, R.id.friend_circle_text_content, comment),
                R.id.friend_circle_text_user_name));
        // For these four kinds the write-a-review button stays hidden. Only the shop kind in
        // writeShopReview shows it.
        assertEquals(View.GONE, screen.findViewById(R.id.button_sure).getVisibility());
        screen.finish();
    }

    // E3 + E4: a shop's reviews; the button opens the editor; a rated review is stored and shows in the list
    @Test
    public void writeShopReview() throws Exception {
        // anonymity "1" is set on the seeded review; the test checks only its text.
        put("shopComment", "shopId", "2", "userId", "3", "comment", "春卷很脆", "grade", "4", "anonymity", "1");
        GoodsCommentActivity reviews = Robolectric.buildActivity(GoodsCommentActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), GoodsCommentActivity.class)
                .putExtra("commentId", "2").putExtra("type", "1")).setup().get();
        ListView list = reviews.findViewById(R.id.list_goodsComment);
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.friend_circle_text_content, "春卷很脆") >= 0));
        // For kind "1" the button is shown, and it opens the review editor.
        reviews.findViewById(R.id.button_sure).performClick();
        CommentEditorActivity editor = startedActivity(reviews, CommentEditorActivity.class);
        ((EditText) editor.findViewById(R.id.etShopComment)).setText("炒年糕味道正宗");
        editor.findViewById(R.id.btn_right).performClick();
        // Logged out, submitting starts the login screen instead of posting.
        assertEquals(LoginActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        loginStoreUser(server, 1);
        editor.findViewById(R.id.btn_right).performClick();
        // Logged in but with no rating, the editor refuses to submit. The toast is read at once,
        // as no request is made.
        assertEquals("请进行评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) editor.findViewById(R.id.ratingBar)).setRating(4);
        // A rating of 4 is stored as the string "4" in grade.
        editor.findViewById(R.id.btn_right).performClick();
        assertTrue(TestSupport.waitFor(() -> server.store().find("shopComment", "comment", "炒年糕味道正宗") != null));
        JsonObject kept = server.store().find("shopComment", "comment", "炒年糕味道正宗");
        assertEquals("2", fieldOf(kept, "shopId"));
        assertEquals("4", fieldOf(kept, "grade"));
        assertEquals("1", fieldOf(kept, "userId"));
        // A new screen is built from the same intent, so the list loads again from the store and
        // must now include the new review.
        GoodsCommentActivity after = Robolectric.buildActivity(GoodsCommentActivity.class, reviews.getIntent()).setup().get();
        ListView list2 = after.findViewById(R.id.list_goodsComment);
        assertTrue(TestSupport.waitFor(() -> rowWithText(list2, R.id.friend_circle_text_content, "炒年糕味道正宗") >= 0));
        assertEquals("小雨", textOf(list2, rowWithText(list2, R.id.friend_circle_text_content, "炒年糕味道正宗"),
                R.id.friend_circle_text_user_name));
    }

    // ---- helpers ----

    private static boolean hasText(View v, String text) {
        // A TextView matches only when its whole text equals the wanted text. A longer text that
        // merely contains it does not match.
        if (v instanceof TextView) {
            return text.equals(((TextView) v).getText().toString());
        }
        // The instanceof test in the loop condition makes a plain leaf view loop zero times and
        // return false.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The article as a list row opens it. */
    private NewsDetailsActivity news(JsonObject news) {
        // Passes the id, image and title as the list row would, so the screen can show a title
        // before its own request returns.
        return Robolectric.buildActivity(NewsDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewsDetailsActivity.class).putExtra("NewsId", id(news)).putExtra("NewsImage", fieldOf(news, "newsImage"))
                .putExtra("NewsTitle", fieldOf(news, "title"))).setup().get();
    }

    /**
     * Builds a record from alternating name/value pairs and stores it. The returned record holds
     * the id the server gave it.
     */
    private JsonObject put(String table, Object... kv) {
        return server.store().put(table, record(kv));
    }

    /**
     * Reads the assigned id as a string, which is the form the intents and stored foreign keys
     * use.
     */
    private String id(JsonObject r) {
        return r.get("id").getAsString();
    }

    /** The reply lines under the comment rows. */
    private static String replies(ListView list) {
        // The texts are joined with no separator, so callers test with contains.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built afresh from the adapter, because a ListView not laid out may
            // have no child views yet.
            ListView sub = list.getAdapter().getView(i, null, list).findViewById(R.id.layout_comment_list);
            // A row with no replies may have no adapter on its nested list, and such rows are
            // skipped.
            for (int j = 0; sub.getAdapter() != null && j < sub.getAdapter().getCount(); j++) {
                sb.append(((TextView) sub.getAdapter().getView(j, null, sub).findViewById(R.id.text_comment_msg)).getText());
            }
        }
        return sb.toString();
    }
}
