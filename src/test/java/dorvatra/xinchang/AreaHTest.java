/*
 * Drives the app's house screens under Robolectric against a local HTTP server whose store the
 * tests seed and then check: browsing and search, publishing, managing and deleting one's own
 * houses, paid promotion, and photo picking. Each test builds a screen with build. It then follows
 * the intents that screen starts, using start or the for-result pair, and hands results back
 * through receiveResult as the system would. Network-backed screens load asynchronously, so checks
 * go through TestSupport.waitFor. Gallery answers the media queries pickPhotos relies on, and the
 * helpers fill fields, pick dialog choices and fetch server files.
 */
package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.fieldOf;
import static dorvatra.xinchang.TestSupport.latestPopup;
import static dorvatra.xinchang.TestSupport.latestPopupList;
import static dorvatra.xinchang.TestSupport.loginStoreUser;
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

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.paystandin.PayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import dorvatra.xinchang.activity.PhotoViewPagerActivity;
import dorvatra.xinchang.activity.page1.FilterPriceActivity;
import dorvatra.xinchang.activity.page1.HouseDetailActivity;
import dorvatra.xinchang.activity.page1.HouseListActivity;
import dorvatra.xinchang.activity.page1.HousePaySpreadActivity;
import dorvatra.xinchang.activity.page1.HouseSearchActivity;
import dorvatra.xinchang.activity.page1.HouseSpreadTimeActivity;
import dorvatra.xinchang.activity.page4.FreeReleaseActivity;
import dorvatra.xinchang.activity.page4.HouseActivity;
import dorvatra.xinchang.activity.page4.HouseModifyActivity;
import dorvatra.xinchang.activity.page4.MyReleaseActivity;
import dorvatra.xinchang.activity.page4.MyReleaseHouseActivity;
import dorvatra.xinchang.activity.page4.MyReleaseHouseEditorActivity;
import dorvatra.xinchang.activity.page4.PayReleaseActivity;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.image.photo.CustomPhotoActivity;
import dorvatra.xinchang.image.photo.SelectImageGridListActivity;
import stubserver.ApiStandIn;

/** Area H: houses, publishing and managing a house, paid promotion, the release screen, photos. */
@RunWith(RobolectricTestRunner.class)
public class AreaHTest {

    /**
     * Set in setUp and stopped in tearDown, so every test gets its own started server; store()
     * exposes the records the screens read and write, and tests use it both to put data and to
     * assert on what the app sent.
     */
    private ApiStandIn server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test and is paired with server.stop() in tearDown.
        server = TestSupport.startTestWithSeed();
        // Granting storage and camera here lets the photo steps in the editor screens run without
        // a permission prompt, which pickPhotos needs to reach the camera intent and the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // PayService is switched through a static call and promoteListing sets it to true, so it
        // is reset after every test, including one that fails, to keep later tests unpaid.
        PayService.setPaid(false);
        server.stop();
    }

    // H1: supply types and "guess you like"; a type lists its houses, sorted and filtered by area and price;
    // a row opens the detail: photos, call, SMS, collect (1) and share
    @Test
    public void browseSearchAndDetail() throws Exception {
        // Two extra rentals (supplyTypeId 1), priced 800 and 3000 in areas 2 and 1, bracket the
        // listed house at 1500 that these tests never put themselves, so each sort and filter
        // below changes either the order or the set of titles.
        put("house", "title", "南明一室户出租", "supplyTypeId", "1", "houseTypeId", "1", "areaId", "2", "price", "800",
                "priceUnit", "元/月", "isTop", "0", "state", 1, "addTime", "2024-04-22 10:00:00");
        put("house", "title", "城关三室出租", "supplyTypeId", "1", "houseTypeId", "3", "areaId", "1", "price", "3000",
                "priceUnit", "元/月", "isTop", "0", "state", 1, "addTime", "2024-04-23 10:00:00");
        HouseListActivity home = build(HouseListActivity.class, new Intent());
        AdapterView<?> types = home.findViewById(R.id.grid_house_type);
        ListView like = home.findViewById(R.id.list_house_referrer);
        // The type grid fills asynchronously, so the wait checks both that an adapter exists and
        // that it holds four supply types.
        assertTrue(TestSupport.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4));
        assertTrue(TestSupport.waitFor(() -> rowWithText(like, R.id.text_house_name, "城东两室一厅出租") >= 0));
        // Position 0 is the first supply type; the search screen it opens titles itself 出租.
        types.performItemClick(null, 0, 0);
        HouseSearchActivity search = start(home, HouseSearchActivity.class);
        assertEquals("出租", ((TextView) search.findViewById(R.id.textTitle)).getText().toString());
        ListView list = search.findViewById(R.id.list_house_result);
        // The three rentals in the server's default order before any sort: both houses put above
        // and the one from the starting data.
        assertTrue(TestSupport.waitFor(() -> titles(list).equals("城关三室出租,南明一室户出租,城东两室一厅出租")));
        // price low to high
        search.findViewById(R.id.button_sort).performClick();
        // Item 0 of the sort popup is price low to high: 800, then 1500, then 3000.
        latestPopupList().performItemClick(null, 0, 0);
        assertTrue(TestSupport.waitFor(() -> titles(list).equals("南明一室户出租,城东两室一厅出租,城关三室出租")));
        // the area 城关镇
        search.findViewById(R.id.button_city).performClick();
        // Choosing the first area drops 南明一室户出租, whose areaId is 2, and the low-to-high order
        // chosen before is kept for the two left.
        latestPopupList().performItemClick(null, 0, 0);
        assertTrue(TestSupport.waitFor(() -> titles(list).equals("城东两室一厅出租,城关三室出租")));
        // price 1000 to 2000
        search.findViewById(R.id.button_filter).performClick();
        // The filter screen is started for a result, so the test builds it from that intent and
        // later passes its result back by hand.
        Intent filterIntent = shadowOf(search).getNextStartedActivityForResult().intent;
        FilterPriceActivity filter = build(FilterPriceActivity.class, filterIntent);
        type(filter, R.id.et_minNumber, "1000");
        type(filter, R.id.et_maxNumber, "2000");
        filter.findViewById(R.id.button_sure).performClick();
        // receiveResult delivers the filter's result intent to the search screen as the system
        // would after the filter finishes, and the list then reloads with the price range.
        shadowOf(search).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Of the two houses left (1500 and 3000), only 1500 lies within 1000 to 2000.
        assertTrue(TestSupport.waitFor(() -> titles(list).equals("城东两室一厅出租")));
        list.performItemClick(null, 0, 0);
        HouseDetailActivity detail = start(search, HouseDetailActivity.class);
        assertTrue(TestSupport.waitFor(() -> "城东两室一厅出租".equals(textOf(detail, R.id.tv_house_title))));
        assertEquals("1500元/月", textOf(detail, R.id.tv_house_detail_price));
        assertEquals("两室一厅", textOf(detail, R.id.tv_house_detail_type));
        assertEquals("出租", textOf(detail, R.id.tv_house_detail_need));
        assertEquals("86㎡", textOf(detail, R.id.tv_house_detail_area));
        android.support.v4.view.ViewPager photos = detail.findViewById(R.id.iv_userinfo_bg);
        assertNotNull(photos.getAdapter());
        // the photos start mid-range, so they swipe both ways
        assertTrue(photos.getCurrentItem() > 0);
        detail.findViewById(R.id.btn_house_phone).performClick();
        // ACTION_DIAL only fills in the dialer with the contact number; the SMS button below uses
        // the same number with an smsto: scheme.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        detail.findViewById(R.id.btn_house_message).performClick();
        assertEquals("smsto:13800000001", shadowOf(detail).getNextStartedActivity().getDataString());
        // User 2 logs in only after the detail has loaded, and the collect record below must carry
        // that userId.
        loginStoreUser(server, 2);
        detail.findViewById(R.id.btn_right).performClick();
        latestPopup().getContentView().findViewById(R.id.popup_tv1).performClick();
        waitForToast("收藏成功");
        // The record is looked up by logoId 1, the id of the house on screen, and must record type
        // 1 and user 2.
        JsonObject collect = server.store().find("collect", "logoId", "1");
        assertEquals("1", fieldOf(collect, "type"));
        assertEquals("2", fieldOf(collect, "userId"));
        detail.findViewById(R.id.tv_shard).performClick();
        latestPopup().getContentView().findViewById(R.id.image_weixin).performClick();
        waitForToast("分享成功");
        // get fetches the share page for house 1 straight from the server over HTTP, outside the
        // app, to check that it renders the house.
        assertTrue(get("/share/house/house.jsp?pHd=1").contains("精装修"));
    }

    // H2 + H5: publish from the house list; an unset type is refused; the photo is uploaded and the house
    // stored; the release screen offers another; the house shows in the list and in "my houses"
    @Test
    public void publishHouse() throws Exception {
        // User 1 is logged in, so the stored house must carry userId 1.
        loginStoreUser(server, 1);
        HouseListActivity home = build(HouseListActivity.class, new Intent());
        home.findViewById(R.id.btn_send).performClick();
        MyReleaseHouseEditorActivity editor = start(home, MyReleaseHouseEditorActivity.class);
        // With nothing chosen, the release click stops at the first check, the supply type, shown
        // as a toast.
        editor.findViewById(R.id.release).performClick();
        assertEquals("请选择供求类型", ShadowToast.getTextOfLatestToast());
        // Each choice dialog may fill from the server, so pick keeps tapping until the value is
        // listed; 出租 is stored as supplyTypeId 1, 一室一厅 as houseTypeId 1 and 七星街道 as areaId 3.
        pick(editor.findViewById(R.id.house_editor_supply), "出租");
        pick(editor.findViewById(R.id.house_editor_type), "一室一厅");
        pick(editor.findViewById(R.id.house_editor_region), "七星街道");
        pick(editor.findViewById(R.id.house_editor_unit), "元/月");
        type(editor, R.id.house_editor_title, "河边一室一厅出租");
        type(editor, R.id.house_editor_address, "七星街道河边路8号");
        type(editor, R.id.house_editor_measure, "45");
        type(editor, R.id.house_editor_floor, "2/5层");
        type(editor, R.id.house_editor_price, "1200");
        type(editor, R.id.house_editor_contact, "小雨");
        type(editor, R.id.house_editor_phone, "13800000001");
        type(editor, R.id.house_editor_desc, "临河安静，家电齐全。");
        // The album helper feeds one picked path into the editor's photo grid, so the release
        // uploads that file.
        album(editor, png("room.png"));
        editor.findViewById(R.id.release).performClick();
        // Releasing uploads and stores asynchronously, so the record is awaited before its fields
        // are read.
        assertTrue(TestSupport.waitFor(() -> server.store().find("house", "title", "河边一室一厅出租") != null));
        JsonObject house = server.store().find("house", "title", "河边一室一厅出租");
        assertEquals("1", fieldOf(house, "userId"));
        assertEquals("1", fieldOf(house, "supplyTypeId"));
        assertEquals("1", fieldOf(house, "houseTypeId"));
        assertEquals("3", fieldOf(house, "areaId"));
        assertEquals("1200", fieldOf(house, "price"));
        // The first photo's sourceImg is a server path under /upload/; bytes then fetches it,
        // which proves the file itself reached the server and not only its name.
        String photo = house.getAsJsonArray("housePhotoList").get(0).getAsJsonObject().get("sourceImg").getAsString();
        assertTrue(photo.startsWith("/upload/"));
        assertTrue(bytes(photo) > 0);
        // After storing, the editor finishes and starts the release screen, which receives Type 1
        // (the house kind, also shown as 房产 in promoteListing) and the new title.
        assertTrue(TestSupport.waitFor(editor::isFinishing));
        FreeReleaseActivity done = start(editor, FreeReleaseActivity.class);
        assertEquals(1, done.getIntent().getIntExtra("Type", 0));
        assertEquals("河边一室一厅出租", textOf(done, R.id.tv_release_title));
        // The release screen's button opens a fresh editor for another house and closes itself.
        done.findViewById(R.id.release_pay).performClick();
        assertNotNull(start(done, MyReleaseHouseEditorActivity.class));
        assertTrue(done.isFinishing());
        // it shows among the houses for rent, with its photo, and among the user's houses
        HouseSearchActivity search = build(HouseSearchActivity.class, new Intent().putExtra("typeId", "1")
                .putExtra("typeName", "出租"));
        ListView list = search.findViewById(R.id.list_house_result);
        assertTrue(TestSupport.waitFor(() -> rowWithText(list, R.id.text_house_name, "河边一室一厅出租") >= 0));
        MyReleaseHouseActivity mine = build(MyReleaseHouseActivity.class, new Intent());
        ListView own = mine.findViewById(R.id.release_old_car_listView);
        assertTrue(TestSupport.waitFor(() -> rowWithText(own, R.id.text_my_release_name, "河边一室一厅出租") >= 0));
        // The state text is read from the same row that holds the new title, since the row's
        // position depends on the other houses.
        assertEquals("已发布", textOf(own, rowWithText(own, R.id.text_my_release_name, "河边一室一厅出租"), R.id.text_release_state));
    }

    // H3: my houses from the release menu; the house's photos open the viewer; modify (a photo deleted, a new
    // title) reloads the house; delete removes it
    @Test
    public void manageMyHouse() throws Exception {
        loginStoreUser(server, 1);
        // The user type is set before the menu is built; with it, the item at position 1 is
        // expected to open the house list.
        DemoHelper.getInstance().setCurrentUserType(1);
        MyReleaseActivity menu = build(MyReleaseActivity.class, new Intent());
        ListView sections = menu.findViewById(R.id.release_listView);
        sections.performItemClick(null, 1, 1);
        MyReleaseHouseActivity mine = start(menu, MyReleaseHouseActivity.class);
        ListView own = mine.findViewById(R.id.release_old_car_listView);
        assertTrue(TestSupport.waitFor(() -> rowWithText(own, R.id.text_my_release_name, "城东两室一厅出租") >= 0));
        // A house that must not appear in user 1's list is checked absent, so the list is filtered
        // by owner and not just a full listing.
        assertEquals(-1, rowWithText(own, R.id.text_my_release_name, "南明街道商铺出售"));
        // Row 0 is the house from the starting data, which is already promoted.
        assertEquals("已推广发布", textOf(own, 0, R.id.text_release_state));
        own.performItemClick(null, 0, 0);
        HouseActivity house = start(mine, HouseActivity.class);
        assertTrue(TestSupport.waitFor(() -> "城东两室一厅出租".equals(textOf(house, R.id.house_subject))));
        assertEquals("两室一厅", textOf(house, R.id.house_type));
        assertEquals("出租", textOf(house, R.id.house_supply_type));
        assertEquals("城关镇", textOf(house, R.id.house_region));
        AdapterView<?> photos = house.findViewById(R.id.gv_house);
        // The second photo opens a popup whose first child starts the viewer with both photo URLs
        // and position 1.
        photos.performItemClick(null, 1, 1);
        ((ViewGroup) latestPopup().getContentView()).getChildAt(0).performClick();
        Intent viewer = shadowOf(house).getNextStartedActivity();
        assertEquals(PhotoViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getStringArrayListExtra("urls").size());
        assertEquals(1, viewer.getIntExtra("position", -1));
        house.findViewById(R.id.house_modify).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(house).getNextStartedActivityForResult();
        // The edit screen is started for result with 20010, and it answers with 20011 below when
        // it saves.
        assertEquals(20010, forResult.requestCode);
        HouseModifyActivity modify = build(HouseModifyActivity.class, forResult.intent);
        assertEquals("城东两室一厅出租", textOf(modify, R.id.house_editor_title));
        // the second photo is deleted on the server
        AdapterView<?> grid = modify.findViewById(R.id.gridView1);
        // Deleting in the edit screen calls the server at once, before any confirm: the grid drops
        // to 2 items (the one photo left plus the trailing add tile, as in pickPhotos) and the
        // stored housePhotoList shrinks to 1.
        grid.performItemClick(null, 1, 1);
        ((ViewGroup) latestPopup().getContentView()).getChildAt(0).performClick();
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter().getCount() == 2));
        assertTrue(TestSupport.waitFor(() -> server.store().find("house", "houseId", "1")
                .getAsJsonArray("housePhotoList").size() == 1));
        type(modify, R.id.house_editor_title, "城东两室一厅精装出租");
        modify.findViewById(R.id.text_confirm_modify).performClick();
        assertTrue(TestSupport.waitFor(modify::isFinishing));
        // 20011 is the result code the edit screen sets on save; the house screen is then given
        // that same code.
        assertEquals(20011, shadowOf(modify).getResultCode());
        JsonObject kept = server.store().find("house", "houseId", "1");
        assertEquals("城东两室一厅精装出租", fieldOf(kept, "title"));
        assertEquals("1", fieldOf(kept, "supplyTypeId"));
        assertEquals(1, kept.getAsJsonArray("photoList").size());
        // Feeding 20011 back to the house screen makes it reload from the server, so both the new
        // title and the single photo show; this grid has no add tile, hence a count of 1.
        shadowOf(house).receiveResult(forResult.intent, 20011, null);
        assertTrue(TestSupport.waitFor(() -> "城东两室一厅精装出租".equals(textOf(house, R.id.house_subject))));
        assertEquals(1, photos.getAdapter().getCount());
        house.findViewById(R.id.text_delete_house).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除吗?", shadowOf(confirm).getMessage().toString());
        // Only the dialog's positive button sends the delete; the screen then finishes and the
        // record is gone from the store.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitFor(house::isFinishing));
        assertNull(server.store().find("house", "houseId", "1"));
    }

    // H4 + H5: promote a house: the time is picked, the order made, unpaid it stays, paid it ends on the
    // release screen, which closes the pay screen
    @Test
    public void promoteListing() throws Exception {
        loginStoreUser(server, 1);
        // pKd is the house id 1 and Type 1 the house kind, which the screen shows as 房产.
        PayReleaseActivity release = build(PayReleaseActivity.class, new Intent().putExtra("pKd", 1)
                .putExtra("Type", 1).putExtra("title", "城东两室一厅出租"));
        assertEquals("房产", textOf(release, R.id.tv_generalize_category));
        // Before any choice, the screen loads the first time option, 3 days for 10.
        assertTrue(TestSupport.waitFor(() -> "3天".equals(textOf(release, R.id.tv_topinfo_time))));
        assertEquals("10元", textOf(release, R.id.text_pay_price));
        release.findViewById(R.id.layout_pay_time).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(release).getNextStartedActivityForResult();
        HouseSpreadTimeActivity time = build(HouseSpreadTimeActivity.class, forResult.intent);
        ListView times = time.findViewById(R.id.list_house_time);
        // The time list holds two options; item 1 is 7 days for 20, and clicking it sets a result
        // and finishes that screen.
        assertEquals(2, times.getAdapter().getCount());
        times.performItemClick(null, 1, 1);
        assertTrue(time.isFinishing());
        // The time screen's own result code and intent are passed on, so the pay screen reads
        // exactly what that screen set.
        shadowOf(release).receiveResult(forResult.intent, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        assertEquals("7天", textOf(release, R.id.tv_topinfo_time));
        assertEquals("20元", textOf(release, R.id.text_pay_price));
        release.findViewById(R.id.button_pay_sure).performClick();
        // The order is written and the pay screen started asynchronously, so both are awaited
        // before either is checked.
        assertTrue(TestSupport.waitFor(() -> server.store().find("topOrder", "keyId", "1") != null));
        assertTrue(TestSupport.waitFor(() -> shadowOf(release).peekNextStartedActivity() != null));
        JsonObject order = server.store().find("topOrder", "keyId", "1");
        assertEquals("1", fieldOf(order, "type"));
        // topId 2 and price 20 follow from the second time option; keyId 1 ties the order to house
        // 1.
        assertEquals("2", fieldOf(order, "topId"));
        assertEquals("1", fieldOf(order, "userId"));
        assertEquals("20", fieldOf(order, "price"));
        // The pay screen carries the order's id, and its info list shows the time in row 2 and the
        // price in row 3.
        HousePaySpreadActivity pay = start(release, HousePaySpreadActivity.class);
        assertEquals(fieldOf(order, "id"), pay.getIntent().getStringExtra("orderID"));
        ListView info = pay.findViewById(R.id.list_pay);
        assertEquals("7天", textOf(info, 2, R.id.tv_pay_info));
        assertEquals("20", textOf(info, 3, R.id.tv_pay_info));
        // the wallet stays the chosen method, not UnionPay (the binder takes one click a frame)
        pay.findViewById(R.id.purse_button).performClick();
        assertTrue(((CheckBox) pay.findViewById(R.id.purse_button)).isChecked());
        assertFalse(((CheckBox) pay.findViewById(R.id.unionpay_button)).isChecked());
        // Idling the main looper after each click runs the work those clicks posted before the
        // next click comes.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.weixin_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.button_pay_sure).performClick();
        // While PayService is unpaid, the pay click only toasts a cancel and the screen stays
        // open, so it can be tried again.
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(!pay.isFinishing());
        // Once PayService is paid, the same click pays the same order id, closes the pay screen
        // and opens the release screen, and the earlier PayReleaseActivity is finished as well.
        PayService.setPaid(true);
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.button_pay_sure).performClick();
        assertEquals(fieldOf(order, "id"), PayService.getLastOrder());
        assertTrue(TestSupport.waitFor(pay::isFinishing));
        FreeReleaseActivity done = start(pay, FreeReleaseActivity.class);
        assertEquals("城东两室一厅出租", textOf(done, R.id.tv_release_title));
        assertTrue(release.isFinishing());
        // the other kinds read their own prices
        PayReleaseActivity recruit = build(PayReleaseActivity.class, new Intent().putExtra("pKd", 1)
                .putExtra("Type", 6).putExtra("title", "招聘"));
        assertEquals("人才招聘", textOf(recruit, R.id.tv_generalize_category));
        assertTrue(TestSupport.waitFor(() -> "15元".equals(textOf(recruit, R.id.text_pay_price))));
    }

    // H6: a photo from the camera and two from the album (at most the grid's free places) fill the grid
    @Test
    public void pickPhotos() throws Exception {
        loginStoreUser(server, 1);
        // Four picture files for the album; Gallery reads this static array when it is queried.
        Gallery.paths = new String[]{png("a.png"), png("b.png"), png("c.png"), png("d.png")};
        // "media" is MediaStore's authority, so the screens' MediaStore queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        MyReleaseHouseEditorActivity editor = build(MyReleaseHouseEditorActivity.class, new Intent());
        AdapterView<?> grid = editor.findViewById(R.id.gridView1);
        // On an empty grid, item 0 is the add tile, and its dialog offers either the camera or the
        // album.
        grid.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.select_btn_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is asked to write to EXTRA_OUTPUT, so the test writes a JPEG at that path
        // itself before reporting RESULT_OK.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The camera photo plus the add tile that now trails it make 2 items.
        assertEquals(2, grid.getAdapter().getCount());
        // the album: its buckets, then its pictures
        grid.performItemClick(null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.select_btn_photo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(editor).getNextStartedActivityForResult();
        // The album opens with request code 9 and first shows buckets, then the pictures of the
        // chosen bucket.
        assertEquals(9, album.requestCode);
        CustomPhotoActivity buckets = build(CustomPhotoActivity.class, album.intent);
        AdapterView<?> bucketGrid = buckets.findViewById(R.id.gridview);
        // All four Gallery rows share the bucket "7"/"相机", so they form one bucket.
        assertEquals(1, bucketGrid.getAdapter().getCount());
        bucketGrid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pictures = shadowOf(buckets).getNextStartedActivityForResult();
        SelectImageGridListActivity select = build(SelectImageGridListActivity.class, pictures.intent);
        AdapterView<?> pics = select.findViewById(R.id.gridview);
        assertEquals(4, pics.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            pics.performItemClick(null, i, i);
        }
        // Three places are free, so the fourth tap is refused with a toast; tapping item 0 again
        // unselects it, which leaves items 1 and 2 (b.png and c.png).
        assertEquals("最多只能选择3张图片", ShadowToast.getTextOfLatestToast());
        pics.performItemClick(null, 0, 0);
        select.findViewById(R.id.btn_right).performClick();
        assertEquals(2, shadowOf(select).getResultIntent().getStringArrayListExtra("selPhtos").size());
        // The bucket screen forwards the picked list as its own result and finishes; the editor
        // then receives that result.
        shadowOf(buckets).receiveResult(pictures.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertTrue(buckets.isFinishing());
        shadowOf(editor).receiveResult(album.intent, Activity.RESULT_OK, shadowOf(buckets).getResultIntent());
        // 4 items: the camera photo, the two album pictures, and the add tile; item 1 is therefore
        // Gallery.paths[1].
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(Gallery.paths[1], grid.getAdapter().getItem(1));
    }

    /** The device's pictures, as MediaStore lists them: one album. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself, so pickPhotos fills this array
         * before setupContentProvider.
         */
        static String[] paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            // Each row carries four values in this order: an id from 1, the path, the bucket id
            // "7" and the bucket name. MatrixCursor rejects a row whose length differs from the
            // requested column count, so the caller must ask for exactly four columns.
            MatrixCursor c = new MatrixCursor(columns);
            for (int i = 0; i < paths.length; i++) {
                c.addRow(new Object[]{String.valueOf(i + 1), paths[i], "7", "相机"});
            }
            return c;
        }

        // a file handed to the camera keeps its file uri
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            // Returns the file uri of the path passed in arg under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG, whatever it points at.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored: inserts return null and deletes and updates change no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    // ---- helpers ----

    /** Picks the album's picture for the editor's photo grid: the add tile, the album, the picked path. */
    private static void album(MyReleaseHouseEditorActivity editor, String path) {
        ((AdapterView<?>) editor.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        // Clicking item 0 opens the source dialog, whose album button starts the picker for a
        // result.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.select_btn_photo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(editor).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(path);
        // The picked list is handed back directly under "selPhtos", skipping the bucket and
        // picture screens that pickPhotos walks through.
        shadowOf(editor).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selPhtos", picked));
    }

    /** A small picture file in the app's files folder. */
    private static String png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // A 40×30 RGB image is written under the app's files folder, and the returned path can be
        // uploaded or listed like a device photo.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    /** Clicks the choice button until its dialog lists the value, then picks it. */
    private static void pick(View button, String value) throws Exception {
        // waitFor retries the lambda until it returns true: each round taps the button again,
        // since its dialog may open before its options have loaded; the value is the assertion
        // message if it never appears.
        assertTrue(value, TestSupport.waitFor(() -> {
            tap(button);
            return choose(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), value);
        }));
        // After the pick, the button itself must show the chosen value.
        assertEquals(value, ((TextView) button).getText().toString());
    }

    /**
     * Searches the view tree depth-first for a ListView row whose text equals value and clicks it;
     * returns false when none matches.
     */
    private static boolean choose(View v, String value) {
        if (v instanceof ListView) {
            ListView list = (ListView) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // getView builds a fresh row for each position, so rows off screen are checked
                // too; simple rows are TextViews themselves, while others hold android.R.id.text1.
                View row = list.getAdapter().getView(i, null, list);
                TextView t = row instanceof TextView ? (TextView) row : row.findViewById(android.R.id.text1);
                if (t != null && value.equals(t.getText().toString())) {
                    list.performItemClick(row, i, i);
                    return true;
                }
            }
        }
        // Recurses into every child of a ViewGroup, so a list nested anywhere in the dialog's
        // decor view is found.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (choose(((ViewGroup) v).getChildAt(i), value)) {
                return true;
            }
        }
        return false;
    }

    private static void type(Activity a, int id, String value) {
        EditText et = a.findViewById(id);
        // Focus is set on both the field and the shadow activity, so code reading getCurrentFocus
        // sees this field when its text changes.
        et.requestFocus();
        shadowOf(a).setCurrentFocus(et);
        et.setText(value);
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        // setClass aims the intent at the type while keeping its extras, and setup takes the
        // activity through create, start and resume before returning it.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Builds the next activity the screen started, which must be of the type. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Activity from, Class<?> type) {
        // Skips started intents aimed at other components, such as the dial intent, until one
        // targets type; the assertion fails with the type's simple name if none is left.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(type.getSimpleName(), next);
        return (T) Robolectric.buildActivity((Class<T>) type, next).setup().get();
    }

    /**
     * Puts a record built from alternating key and value arguments into a table of the server's
     * store.
     */
    private JsonObject put(String table, Object... kv) {
        return server.store().put(table, record(kv));
    }

    private static String get(String path) throws Exception {
        // Reads the whole body of Config.API_URL plus path as UTF-8 text.
        try (InputStream in = new URL(Config.API_URL + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static int bytes(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Config.API_URL + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            // Returns the body's length in bytes for status 200 and -1 for any other status that
            // still yields a stream.
            return c.getResponseCode() == 200 ? in.readAllBytes().length : -1;
        }
    }

    /** The titles of the house rows, joined by commas. */
    private static String titles(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Returns an empty string while the list has no adapter or no rows, so waits simply keep
        // polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            sb.append(i > 0 ? "," : "").append(textOf(list, i, R.id.text_house_name));
        }
        return sb.toString();
    }
}
