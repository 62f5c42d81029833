/*
 * Robolectric tests drive the village screens against an ApiStandIn server seeded for each test.
 * They cover village lists and a village's page, its chat room, the specialty, celebrity and
 * scenic-spot detail pages, and the village user's own celebrities and specialties. Tests insert
 * records with put, which returns the stored JsonObject; later fieldOf reads on that object see
 * like counts rise, so it acts as the live record. login(int) signs the user in to the EMClient
 * chat as well as the app and idles the main looper. fragment() also idles before finding a
 * fragment's view, so fragment lists can be read right after setup.
 */
package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.clickItem;
import static dorvatra.xinchang.TestSupport.fieldOf;
import static dorvatra.xinchang.TestSupport.latestPopup;
import static dorvatra.xinchang.TestSupport.loginUser;
import static dorvatra.xinchang.TestSupport.personCentre;
import static dorvatra.xinchang.TestSupport.record;
import static dorvatra.xinchang.TestSupport.startedActivity;
import static dorvatra.xinchang.TestSupport.textOf;
import static dorvatra.xinchang.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import dorvatra.xinchang.activity.BaiDuMapActivity;
import dorvatra.xinchang.activity.page1.CountryActivity;
import dorvatra.xinchang.activity.page1.CountryNaturalDetailActivity;
import dorvatra.xinchang.activity.page1.CountryVillageActivity;
import dorvatra.xinchang.activity.page1.TravelActivity;
import dorvatra.xinchang.activity.page1.TravelDetailActivity;
import dorvatra.xinchang.activity.page4.CountryStyleActivity;
import dorvatra.xinchang.activity.page4.CountryStyleCelebrityActivity;
import dorvatra.xinchang.activity.page4.CountryStyleCelebrityContentActivity;
import dorvatra.xinchang.activity.page4.CountryStyleCelebrityModifyActivity;
import dorvatra.xinchang.activity.page4.CountryStyleCelebrityReleaseActivity;
import dorvatra.xinchang.activity.page4.CountryStyleSpecialtyActivity;
import dorvatra.xinchang.activity.page4.CountryStyleSpecialtyContentActivity;
import dorvatra.xinchang.activity.page4.CountryStyleSpecialtyModifyActivity;
import dorvatra.xinchang.activity.page4.CountryStyleSpecialtyReleaseActivtiy;
import dorvatra.xinchang.fragment.CountryAllFragment;
import dorvatra.xinchang.fragment.CountryFamousFragment;
import dorvatra.xinchang.fragment.CountryHotFragment;
import dorvatra.xinchang.fragment.CountryNaturalFragment;
import dorvatra.xinchang.ease_java.EaseChatFragment;
import stubserver.ApiStandIn;

/** Area K: villages, the village chat room, specialties and celebrities, scenic spots, the village user's own. */
@RunWith(RobolectricTestRunner.class)
public class AreaKTest {

    /**
     * Started per test in setUp and stopped in tearDown; put writes into its store and the
     * assertions read from it.
     */
    private ApiStandIn server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startTestWithSeed();
    }

    @After
    public void tearDown() {
        // Each test has its own server, so it is stopped after every test.
        server.stop();
    }

    // K1: hot and recommended villages, all villages A-Z; a village shows its specialties and celebrities
    @Test
    public void villagesAndVillagePage() throws Exception {
        // The village is hot but not recommended and files under letter S. In the hot grid it
        // comes second after one seeded village, and in the A-Z list it is row 3 of 4.
        JsonObject v = put("country", "countryName", "山下村", "countryImage", "/img/c9.png", "chatRoomId", "room9",
                "isHot", "1", "isRecommend", "0", "letter", "S");
        String cid = fieldOf(v, "id");
        // The specialty and celebrity point at the new village through countryId, so the village
        // page lists one of each.
        JsonObject spec = put("specialty", "countryId", cid, "userId", "3", "title", "山下土蜂蜜", "biref", "百花蜜",
                "imagePath", "/img/s9.png", "greatNum", 3, "readNum", 9, "commentCount", 0);
        JsonObject man = put("countryMan", "countryId", cid, "title", "篾匠老周", "biref", "竹编四十年",
                "imagePath", "/img/m9.png", "greatNum", 2, "readNum", "5", "count", 0);
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class).setup().get();
        // Both the hot and the recommended views live in CountryHotFragment, which each fragment()
        // call finds again.
        AdapterView<?> hot = fragment(country, CountryHotFragment.class).findViewById(R.id.country_hot);
        AdapterView<?> recommend = fragment(country, CountryHotFragment.class).findViewById(R.id.country_recommond);
        ListView all = fragment(country, CountryAllFragment.class).findViewById(R.id.country_all_listView);
        assertTrue(TestSupport.waitFor(() -> hot.getAdapter() != null && all.getAdapter() != null));
        assertEquals(2, hot.getAdapter().getCount());
        assertEquals("镜岭镇", textOf(hot, 0, R.id.gv_item_text));
        assertEquals("山下村", textOf(hot, 1, R.id.gv_item_text));
        assertEquals("回山镇", textOf(recommend, 0, R.id.textShopAdvertise));
        // all villages by their letter, the letter over the first of each
        assertEquals(4, all.getAdapter().getCount());
        // A fresh row for position 3 is built and its two children are read directly: child 0 must
        // show "S" and child 1 the village name.
        View row = all.getAdapter().getView(3, null, all);
        assertEquals("S", ((TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().toString());
        assertEquals("山下村", ((TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText().toString());
        clickItem(all, 3);
        Intent fromAll = shadowOf(country).getNextStartedActivity();
        // A click in the full list starts the village intent with both the village id and its
        // chatRoomId, room9 as put above.
        assertEquals(cid, fromAll.getStringExtra("countryId"));
        assertEquals("room9", fromAll.getStringExtra("chatRoomId"));
        clickItem(hot, 1);
        // The hot grid's second entry opens the same village, which startedActivity brings up so
        // that its fragments can be read.
        CountryVillageActivity village = startedActivity(country, CountryVillageActivity.class);
        assertEquals("山下村", ((TextView) village.findViewById(R.id.tv_title)).getText().toString());
        ListView specs = fragment(village, CountryNaturalFragment.class).findViewById(R.id.listView_country);
        ListView men = fragment(village, CountryFamousFragment.class).findViewById(R.id.list_country_famous);
        assertTrue(TestSupport.waitFor(() -> specs.getAdapter() != null && men.getAdapter() != null));
        assertEquals(1, specs.getAdapter().getCount());
        assertEquals("山下土蜂蜜", textOf(specs, 0, R.id.tv_title_top));
        assertEquals("百花蜜", textOf(specs, 0, R.id.text_famous_content));
        assertEquals("篾匠老周", textOf(men, 0, R.id.tv_title_top));
        clickItem(specs, 0);
        Intent detail = shadowOf(village).getNextStartedActivity();
        assertEquals(fieldOf(spec, "specialtyId"), detail.getStringExtra("specialtyId"));
        // Specialties open the detail page with type 0 and celebrities with type 1; detail()
        // passes the same values.
        assertEquals(0, detail.getIntExtra("type", -1));
        clickItem(men, 0);
        detail = shadowOf(village).getNextStartedActivity();
        assertEquals(fieldOf(man, "manId"), detail.getStringExtra("manId"));
        assertEquals(1, detail.getIntExtra("type", -1));
    }

    // K2: the village's chat room shows what the user sends and what others said
    @Test
    public void villageChatRoom() throws Exception {
        // User 3 logs in to chat, and a text from user "1" to roomK2 is saved before the village
        // is built. Opening the village with that chatRoomId shows it as the one message. Sending
        // a text adds a second row labelled as the user's own, and the conversation's last message
        // is from "3" with chat type ChatRoom.
        login(3);
        // createReceiveMessage makes an incoming message; its from, to and ChatRoom type tie it to
        // the room the village intent names.
        EMMessage said = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        said.setFrom("1");
        said.setTo("roomK2");
        said.setChatType(EMMessage.ChatType.ChatRoom);
        said.addBody(new EMTextMessageBody("今天采茶吗？"));
        EMClient.getInstance().chatManager().saveMessage(said);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryVillageActivity.class)
                .putExtra("countryId", "1").putExtra("countryName", "东茗乡").putExtra("chatRoomId", "roomK2");
        CountryVillageActivity village = Robolectric.buildActivity(CountryVillageActivity.class, intent).setup().get();
        // Idling the main looper lets the chat fragment load its messages, so the list is read
        // without waitFor.
        shadowOf(Looper.getMainLooper()).idle();
        View chat = fragment(village, EaseChatFragment.class);
        ListView messages = chat.findViewById(R.id.list_chat_message);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("今天采茶吗？", textOf(messages, 0, R.id.tv_chat_content));
        ((EditText) chat.findViewById(R.id.edit_chat_message)).setText("采，九点山脚见");
        chat.findViewById(R.id.btn_chat_send).performClick();
        // The send shows at once: the list grows from 1 to 2 with no polling.
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("采，九点山脚见", textOf(messages, 1, R.id.tv_chat_content));
        assertTrue(textOf(messages, 1, R.id.tv_chat_from).startsWith("我"));
        // getLastMessage of the roomK2 conversation is the one just sent, so its sender and chat
        // type are checked there.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("roomK2").getLastMessage();
        assertEquals("3", sent.getFrom());
        assertEquals(EMMessage.ChatType.ChatRoom, sent.getChatType());
    }

    // K3: a specialty: detail, like, empty and real comment, delete it, collect (4), share, call, map
    @Test
    public void specialtyDetail() throws Exception {
        // The specialty has a phone, coordinates and 7 likes. One comment by user 1 is put against
        // its specialtyId with commentType "0", and user 3 then opens the specialty with type 0.
        JsonObject spec = put("specialty", "countryId", "2", "userId", "3", "title", "香榧", "biref", "炒香榧",
                "introduction", "<p>百年香榧树</p>", "imagePath", "/img/s8.png", "contactPhone", "13900000008",
                "la", "29.41", "lo", "120.91", "greatNum", 7, "readNum", 40, "addTime", "2024-05-01 09:00:00");
        String sid = fieldOf(spec, "specialtyId");
        put("countryComment", "keyId", sid, "commentType", "0", "commentId", "0", "userId", "1", "content", "很香");
        login(3);
        CountryNaturalDetailActivity page = detail("specialtyId", sid, 0);
        ListView comments = page.findViewById(R.id.listView);
        assertTrue(TestSupport.waitFor(() -> comments.getAdapter() != null));
        assertEquals("香榧", ((TextView) page.findViewById(R.id.tv_country_title)).getText().toString());
        // The time line is 发布时间: followed by the full addTime, seconds included.
        assertEquals("发布时间:2024-05-01 09:00:00", ((TextView) page.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("小雨", textOf(comments, 0, R.id.friend_circle_text_user_name));
        // A comment by another user offers 回复, while the user's own comment below offers 删除 in the
        // same view.
        assertEquals("回复", textOf(comments, 0, R.id.text_state_comment));
        // like
        page.findViewById(R.id.tv_praise).performClick();
        waitForToast("点赞成功");
        // One like takes the count from 7 to 8, both on screen and in the stored record that spec
        // refers to.
        assertEquals("8", ((TextView) page.findViewById(R.id.tv_praise)).getText().toString());
        assertEquals("8", fieldOf(spec, "greatNum"));
        // an empty comment is refused, a comment is kept and shown as the user's own
        page.findViewById(R.id.text_send).performClick();
        // The first send happens before any text is typed, so it must be refused with this toast.
        assertEquals("评论数据不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_comment)).setText("买了两斤");
        page.findViewById(R.id.text_send).performClick();
        assertTrue(TestSupport.waitFor(() -> comments.getAdapter().getCount() == 2));
        JsonObject kept = server.store().find("countryComment", "content", "买了两斤");
        assertEquals(sid, kept.get("keyId").getAsString());
        assertEquals("3", kept.get("userId").getAsString());
        // The new comment may be row 0 or row 1, so the row is chosen by its content before its
        // delete label is clicked.
        int own = "买了两斤".equals(textOf(comments, 0, R.id.friend_circle_text_content)) ? 0 : 1;
        View row = comments.getAdapter().getView(own, null, comments);
        TextView delete = row.findViewById(R.id.text_state_comment);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        waitForToast("删除成功！");
        assertNull(server.store().find("countryComment", "content", "买了两斤"));
        // collect and share from the title menu
        page.findViewById(R.id.btn_right).performClick();
        // pick(0) is the first item of the title menu; the collect record gets type "4" and the
        // specialty's title.
        pick(0);
        waitForToast("收藏成功");
        JsonObject collect = server.store().find("collect", "logoId", sid);
        assertEquals("4", collect.get("type").getAsString());
        assertEquals("香榧", collect.get("title").getAsString());
        page.findViewById(R.id.btn_right).performClick();
        pick(1);
        // The share popup opens after pick(1), and tapping its share target must end in the 分享成功
        // toast.
        latestPopup().getContentView().findViewById(R.id.image_weixin).performClick();
        waitForToast("分享成功");
        // call and map
        page.findViewById(R.id.img_telephone).performClick();
        assertEquals("tel:13900000008", shadowOf(page).getNextStartedActivity().getData().toString());
        page.findViewById(R.id.img_navigation).performClick();
        BaiDuMapActivity map = startedActivity(page, BaiDuMapActivity.class);
        assertEquals("香榧", ((TextView) map.findViewById(R.id.tv_map_position)).getText().toString());
        // The map shows the specialty's title and its la and lo values: "29.41" and "120.91"
        // become 纬度: 29.41, a line break, then 经度: 120.91.
        assertEquals("纬度: 29.41\n经度: 120.91",
                ((TextView) map.findViewById(R.id.tv_map_coordinate)).getText().toString());
    }

    // K3: a celebrity: detail, like, collect (5)
    @Test
    public void celebrityDetail() throws Exception {
        // A celebrity of village "1" with 4 likes and readNum "66" is opened by user 2 with type
        // 1. The view count shows 66 and the phone icon is GONE. One like makes greatNum 5, and
        // the first menu item stores a collect record of type "5" for userId "2".
        JsonObject man = put("countryMan", "countryId", "1", "title", "剪纸阿婆", "introduction", "<p>剪纸六十年</p>",
                "imagePath", "/img/m8.png", "greatNum", 4, "readNum", "66", "addTime", "2024-05-02 10:00:00");
        String mid = fieldOf(man, "manId");
        login(2);
        CountryNaturalDetailActivity page = detail("manId", mid, 1);
        TextView title = page.findViewById(R.id.tv_country_title);
        assertTrue(TestSupport.waitFor(() -> title.getText().length() > 0));
        assertEquals("剪纸阿婆", title.getText().toString());
        assertEquals("66", ((TextView) page.findViewById(R.id.tv_browser)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.img_telephone).getVisibility());
        page.findViewById(R.id.tv_praise).performClick();
        waitForToast("点赞成功");
        assertEquals("5", fieldOf(man, "greatNum"));
        page.findViewById(R.id.btn_right).performClick();
        pick(0);
        waitForToast("收藏成功");
        JsonObject collect = server.store().find("collect", "logoId", mid);
        assertEquals("5", collect.get("type").getAsString());
        assertEquals("2", collect.get("userId").getAsString());
    }

    // K4: scenic spots, one spot: like, comment and delete it, collect (11), share, call, map
    @Test
    public void scenicSpots() throws Exception {
        // The scenic spot is put with 9 likes, 300 visits, coordinates and a phone number. In
        // TravelActivity it is the first of 3 rows, and its scenicAreaId links the comments and
        // the collect record.
        JsonObject spot = put("scenic", "title", "十九峰", "greatNum", 9, "visitNum", 300, "imagePath", "/img/sc9.png",
                "count", 0, "describe", "奇峰", "la", 29.4, "lo", 120.95, "publishTime", "2024-05-03 09:00:00",
                "telphone", "0575-80000009");
        String sid = fieldOf(spot, "scenicAreaId");
        login(1);
        TravelActivity list = Robolectric.buildActivity(TravelActivity.class).setup().get();
        ListView spots = list.findViewById(R.id.list_tourism);
        assertTrue(TestSupport.waitFor(() -> spots.getAdapter() != null));
        assertEquals(3, spots.getAdapter().getCount());
        assertEquals("十九峰", textOf(spots, 0, R.id.tv_title_top));
        clickItem(spots, 0);
        TravelDetailActivity page = startedActivity(list, TravelDetailActivity.class);
        TextView title = page.findViewById(R.id.tv_country_title);
        assertTrue(TestSupport.waitFor(() -> title.getText().length() > 0));
        assertEquals("十九峰", title.getText().toString());
        // Unlike the specialty page, the time here is cut to the date part of publishTime.
        assertEquals("发布时间:2024-05-03", ((TextView) page.findViewById(R.id.tv_time)).getText().toString());
        // tv_browser shows the visitNum, 300.
        assertEquals("300", ((TextView) page.findViewById(R.id.tv_browser)).getText().toString());
        page.findViewById(R.id.tv_praise).performClick();
        waitForToast("点赞成功！");
        // One like goes from 9 to 10, on screen and in the stored record.
        assertEquals("10", ((TextView) page.findViewById(R.id.tv_praise)).getText().toString());
        assertEquals("10", fieldOf(spot, "greatNum"));
        ListView comments = page.findViewById(R.id.listView);
        ((EditText) page.findViewById(R.id.et_comment)).setText("秋天去最好");
        page.findViewById(R.id.text_send).performClick();
        assertTrue(TestSupport.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1));
        assertEquals("秋天去最好", textOf(comments, 0, R.id.friend_circle_text_content));
        assertEquals("小雨", textOf(comments, 0, R.id.friend_circle_text_user_name));
        assertEquals(sid, server.store().find("scenicComment", "content", "秋天去最好").get("scenicAreaId").getAsString());
        // The only comment is the user's own, so its text_state_comment deletes it.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.text_state_comment).performClick();
        waitForToast("删除成功！");
        assertNull(server.store().find("scenicComment", "content", "秋天去最好"));
        page.findViewById(R.id.btn_right).performClick();
        pick(0);
        waitForToast("收藏成功");
        // Collecting a spot stores type "11" under the spot's id.
        assertEquals("11", server.store().find("collect", "logoId", sid).get("type").getAsString());
        page.findViewById(R.id.btn_right).performClick();
        pick(1);
        latestPopup().getContentView().findViewById(R.id.image_weixin).performClick();
        waitForToast("分享成功");
        page.findViewById(R.id.img_telephone).performClick();
        assertEquals("tel:0575-80000009", shadowOf(page).getNextStartedActivity().getData().toString());
        // Location permissions are granted before navigation. Only the started intent is checked:
        // its Position extra is the title and la is the double 29.4.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        page.findViewById(R.id.img_navigation).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(BaiDuMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("十九峰", map.getStringExtra("Position"));
        assertEquals(29.4, map.getDoubleExtra("la", 0), 1e-9);
        // a reply to 山村小李's comment, then a comment of one's own that is no reply
        login(3);
        ((EditText) page.findViewById(R.id.et_comment)).setText("门票多少");
        // User 3 comments, and the list again holds 1 row because user 1's comment was deleted
        // above.
        page.findViewById(R.id.text_send).performClick();
        assertTrue(TestSupport.waitFor(() -> comments.getAdapter().getCount() == 1));
        // The id of user 3's question is kept to compare against the reply's pid.
        String asked = fieldOf(server.store().find("scenicComment", "content", "门票多少"), "id");
        login(1);
        // Back as user 1, the same row's text_state_comment now belongs to someone else, so
        // clicking it makes the next send a reply.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.text_state_comment).performClick();
        ((EditText) page.findViewById(R.id.et_comment)).setText("免费");
        page.findViewById(R.id.text_send).performClick();
        assertTrue(TestSupport.waitFor(() -> server.store().find("scenicComment", "content", "免费") != null));
        // The reply is stored with pid equal to the question's id.
        assertEquals(asked, fieldOf(server.store().find("scenicComment", "content", "免费"), "pid"));
        ((EditText) page.findViewById(R.id.et_comment)).setText("人很多");
        page.findViewById(R.id.text_send).performClick();
        assertTrue(TestSupport.waitFor(() -> server.store().find("scenicComment", "content", "人很多") != null));
        // The next send is no longer a reply: its pid is "0", so the reply target lasts for one
        // comment.
        assertEquals("0", fieldOf(server.store().find("scenicComment", "content", "人很多"), "pid"));
    }

    // K5: the village user's celebrities from the personal centre: open one, modify, delete; release
    @Test
    public void myCelebrities() throws Exception {
        // User 3's celebrity has two image paths joined by a comma; a second celebrity belongs to
        // user 2.
        JsonObject man = put("countryMan", "countryId", "1", "userId", "3", "title", "竹编老匠", "introduction", "竹编",
                "imagePath", "/img/m7.png,/img/m8.png", "addTime", "2024-05-04 09:00:00");
        put("countryMan", "countryId", "1", "userId", "2", "title", "别人的名人", "imagePath", "/img/m6.png");
        login(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View centre = personCentre(main);
        // For user 3 the person centre shows btn_country_style, which leads to
        // CountryStyleActivity and its celebrity list.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.btn_country_style).getVisibility());
        centre.findViewById(R.id.btn_country_style).performClick();
        CountryStyleActivity style = startedActivity(main, CountryStyleActivity.class);
        style.findViewById(R.id.celebrity).performClick();
        CountryStyleCelebrityActivity mine = startedActivity(style, CountryStyleCelebrityActivity.class);
        ListView list = mine.findViewById(R.id.specialty_listView);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null));
        // The list has 2 rows, with the put celebrity first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("竹编老匠", textOf(list, 0, R.id.specialty_title));
        mine.findViewById(R.id.btn_right).performClick();
        CountryStyleCelebrityReleaseActivity release = startedActivity(mine, CountryStyleCelebrityReleaseActivity.class);
        // Release is pressed on the form as it opens, and the toast and isFinishing are checked at
        // once without polling.
        release.findViewById(R.id.release).performClick();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        clickItem(list, 0);
        CountryStyleCelebrityContentActivity content = startedActivity(mine, CountryStyleCelebrityContentActivity.class);
        TextView name = content.findViewById(R.id.celebrity_name);
        assertTrue(TestSupport.waitFor(() -> name.getText().length() > 0));
        assertEquals("竹编老匠", name.getText().toString());
        // The comma-separated imagePath gives the image grid 2 entries.
        assertEquals(2, ((AdapterView<?>) content.findViewById(R.id.celebrity_imgGrid)).getAdapter().getCount());
        content.findViewById(R.id.modify).performClick();
        CountryStyleCelebrityModifyActivity modify = startedActivity(content, CountryStyleCelebrityModifyActivity.class);
        // The modify screen opens with the stored introduction already filled in.
        assertEquals("竹编", ((EditText) modify.findViewById(R.id.celebrity_introduce)).getText().toString());
        modify.findViewById(R.id.modify).performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        content.findViewById(R.id.celebrity_delete).performClick();
        // The delete button opens a confirm dialog; the toast and the removal are checked after
        // its positive button.
        confirm();
        waitForToast("删除成功");
        assertNull(server.store().find("countryMan", "manId", fieldOf(man, "manId")));
    }

    // K6: the village user's specialties: open one, modify, delete; release
    @Test
    public void mySpecialties() throws Exception {
        // User 3's specialty has a contact, a phone and coordinates; the list shows 3 rows with it
        // first.
        JsonObject spec = put("specialty", "countryId", "1", "userId", "3", "title", "笋干礼盒", "contact", "老李",
                "contactPhone", "13900000007", "la", "29.3", "lo", "120.8", "introduction", "礼盒装",
                "imagePath", "/img/s7.png", "addTime", "2024-05-05 09:00:00");
        login(3);
        CountryStyleActivity style = Robolectric.buildActivity(CountryStyleActivity.class).setup().get();
        style.findViewById(R.id.specialty).performClick();
        CountryStyleSpecialtyActivity mine = startedActivity(style, CountryStyleSpecialtyActivity.class);
        ListView list = mine.findViewById(R.id.specialty_listView);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("笋干礼盒", textOf(list, 0, R.id.specialty_title));
        mine.findViewById(R.id.btn_right).performClick();
        CountryStyleSpecialtyReleaseActivtiy release = startedActivity(mine, CountryStyleSpecialtyReleaseActivtiy.class);
        release.findViewById(R.id.release).performClick();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        clickItem(list, 0);
        CountryStyleSpecialtyContentActivity content = startedActivity(mine, CountryStyleSpecialtyContentActivity.class);
        TextView name = content.findViewById(R.id.specialty_name);
        assertTrue(TestSupport.waitFor(() -> name.getText().length() > 0));
        assertEquals("笋干礼盒", name.getText().toString());
        // The position line joins la and lo with a comma: "29.3" and "120.8" give "29.3,120.8".
        assertEquals("29.3,120.8", ((TextView) content.findViewById(R.id.specialty_position)).getText().toString());
        assertEquals("13900000007", ((TextView) content.findViewById(R.id.specialty_phone)).getText().toString());
        content.findViewById(R.id.modify).performClick();
        CountryStyleSpecialtyModifyActivity modify = startedActivity(content, CountryStyleSpecialtyModifyActivity.class);
        // The contact field is filled from the record's contact value.
        assertEquals("老李", ((EditText) modify.findViewById(R.id.specialty_contacts)).getText().toString());
        modify.findViewById(R.id.modify_button).performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        content.findViewById(R.id.specialty_delete).performClick();
        confirm();
        waitForToast("删除成功");
        // The record is looked up by specialtyId after the confirmed delete and must be gone.
        assertNull(server.store().find("specialty", "specialtyId", fieldOf(spec, "specialtyId")));
    }

    /**
     * Builds the shared detail page with the id under the given key and the int extra type: 0 for
     * a specialty and 1 for a celebrity in the tests above.
     */
    private CountryNaturalDetailActivity detail(String key, String id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryNaturalDetailActivity.class)
                .putExtra(key, id).putExtra("type", type);
        return Robolectric.buildActivity(CountryNaturalDetailActivity.class, intent).setup().get();
    }

    /** Logs in a user of the store as LoginAccountActivity keeps it, chat login included. */
    private void login(int id) {
        // The store user's pad value is passed as the chat password to the EMClient login.
        JsonObject user = server.store().find("user", "id", String.valueOf(id));
        // The callbacks are empty, so a failed chat login does not fail the test by itself.
        EMClient.getInstance().login(String.valueOf(id), user.get("pad").getAsString(), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The looper is idled so that the chat login is processed before loginUser signs the user
        // in to the app.
        shadowOf(Looper.getMainLooper()).idle();
        loginUser(user);
    }

    /** The view of the first fragment of that class in the activity. */
    private static View fragment(FragmentActivity activity, Class<?> type) {
        // Idling first runs pending fragment work so the fragments' views exist. If no fragment of
        // the class is found, the AssertionError names it.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Picks an item of the title menu (收藏, 分享). */
    private static void pick(int position) {
        // Position 0 clicks popup_tv1; any other value clicks popup_tv2.
        latestPopup().getContentView().findViewById(position == 0 ? R.id.popup_tv1 : R.id.popup_tv2).performClick();
    }

    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the positive button of the latest alert dialog, whichever was shown last, so it
        // has to follow the click that opened it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private JsonObject put(String table, Object... kv) {
        // record turns the alternating key and value arguments into a JsonObject. put returns the
        // stored record, which the tests read later with fieldOf.
        return server.store().put(table, record(kv));
    }
}
