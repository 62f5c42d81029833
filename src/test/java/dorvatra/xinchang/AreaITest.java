/*
 * Robolectric integration tests for the screens that browse, publish and manage second-hand goods
 * and cars, run against an ApiStandIn stub backend. Each test starts a freshly seeded server, logs
 * in a store user, adds its own records with put, and then drives the activities through clicks,
 * popups and dialogs. Each test then checks both the on-screen text and the records in the
 * server's store. Robolectric does not launch the activities that the code starts, so each test
 * reads the captured Intent and builds the next screen from it, or passes a result back by hand.
 * The private helpers wrap the most recent dialog or popup, so one must be open before they are
 * used.
 */
package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.clickItem;
import static dorvatra.xinchang.TestSupport.fieldOf;
import static dorvatra.xinchang.TestSupport.latestPopup;
import static dorvatra.xinchang.TestSupport.latestPopupList;
import static dorvatra.xinchang.TestSupport.loginStoreUser;
import static dorvatra.xinchang.TestSupport.parseRecord;
import static dorvatra.xinchang.TestSupport.pickPhoto;
import static dorvatra.xinchang.TestSupport.startedActivity;
import static dorvatra.xinchang.TestSupport.textOf;
import static dorvatra.xinchang.TestSupport.typeText;
import static dorvatra.xinchang.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import dorvatra.xinchang.activity.page1.OldCarDetailActivity;
import dorvatra.xinchang.activity.page1.OldGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.OldListActivity;
import dorvatra.xinchang.activity.page1.OldSearchActivity;
import dorvatra.xinchang.activity.page4.FreeReleaseActivity;
import dorvatra.xinchang.activity.page4.MyReleaseOldActivity;
import dorvatra.xinchang.activity.page4.MyReleaseOldCarActivity;
import dorvatra.xinchang.activity.page4.MyReleaseOldGoodsActivity;
import dorvatra.xinchang.activity.page4.OldCarActivity;
import dorvatra.xinchang.activity.page4.OldCarEditorActivity;
import dorvatra.xinchang.activity.page4.OldCarModifyActivity;
import dorvatra.xinchang.activity.page4.OldGoodsActivity;
import dorvatra.xinchang.activity.page4.OldGoodsEditorActivity;
import dorvatra.xinchang.activity.page4.OldGoodsModifyActivity;
import dorvatra.xinchang.activity.page4.PayReleaseActivity;
import stubserver.ApiStandIn;

/** Area I: browsing second-hand goods and cars, publishing them, and managing my own listings. */
@RunWith(RobolectricTestRunner.class)
public class AreaITest {

    /**
     * Stub backend whose store the tests seed and inspect; setUp creates a new one for every test
     * and tearDown stops it.
     */
    private ApiStandIn server;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the seed data that TestSupport.startTestWithSeed loads, so
        // records added by one test should not be seen by the next.
        server = TestSupport.startTestWithSeed();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the server is stopped whatever the outcome.
        server.stop();
    }

    // I1: goods by class, sorted and by area, the detail with SMS, call and collect (type 3)
    @Test
    public void browseGoodsByClassAreaAndCollect() throws Exception {
        // User 1 is the one whose collect record is checked at the end of this test.
        loginStoreUser(server, 1);
        // A goods record in class 3 and area 2, with one photo; its id is later used to look up
        // the collect record.
        JsonObject pram = put("oldGoods", "{title:'婴儿推车',oldClassId:'3',areaId:'2',price:'300',goodsDesc:'可折叠，九成新',"
                + "contact:'王女士',contactPhone:'13700000003',userId:'3',isTop:0,state:1,addTime:'2024-05-01 10:00:00',"
                + "photoList:[{photoId:811,thumbImg:'/img/og9.png',sourceImg:'/img/og9.png',bigImg:'/img/og9.png'}]}");
        // A second goods record in the same class but in area 1, with no photos; the area filter
        // tells the two records apart.
        put("oldGoods", "{title:'儿童餐椅',oldClassId:'3',areaId:'1',price:'80',goodsDesc:'实木',contact:'李先生',"
                + "contactPhone:'13700000004',userId:'3',isTop:0,state:1,addTime:'2024-05-02 10:00:00'}");
        OldListActivity old = Robolectric.buildActivity(OldListActivity.class).setup().get();
        AdapterView<?> classes = old.findViewById(R.id.grid_OldGoods);
        ListView like = old.findViewById(R.id.list_OldGoods);
        assertTrue(TestSupport.waitFor(() -> classes.getAdapter() != null && like.getAdapter() != null));
        // The lower list is expected to hold four rows once the seed data and the two added
        // records are in place.
        assertEquals(4, like.getAdapter().getCount());
        // The grid entry at index 2 is checked by its label before it is clicked, so the click is
        // known to target the class shared by both records.
        assertEquals("母婴", textOf(classes, 2, R.id.gv_item_text));
        clickItem(classes, 2);
        // Tapping a class only records an Intent; oldType "1" marks goods here, while I2 opens the
        // car search with oldType "2".
        Intent toSearch = shadowOf(old).getNextStartedActivity();
        assertEquals("1", toSearch.getStringExtra("oldType"));
        OldSearchActivity search = Robolectric.buildActivity(OldSearchActivity.class, toSearch).setup().get();
        ListView list = search.findViewById(R.id.list_job_result);
        // Both records added above are in this class, so exactly two rows are expected.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        // In the default order the second record comes first.
        assertEquals("儿童餐椅", textOf(list, 0, R.id.text_house_name));
        search.findViewById(R.id.button_sort).performClick();
        // Option 1 of the sort popup puts the stroller first, so the wait checks row 0 until that
        // title appears.
        clickItem(latestPopupList(), 1);
        assertTrue(TestSupport.waitFor(() -> textOf(list, 0, R.id.text_house_name).equals("婴儿推车")));
        search.findViewById(R.id.button_city).performClick();
        // Area entry 0 keeps only the areaId 1 record, which is shown with the area name 城关镇.
        clickItem(latestPopupList(), 0);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals("儿童餐椅", textOf(list, 0, R.id.text_house_name));
        assertEquals("城关镇", textOf(list, 0, R.id.text_house_addr));
        search.findViewById(R.id.button_city).performClick();
        // Area entry 1 keeps only the areaId 2 record; the wait checks both the count and the
        // title, because the list updates asynchronously.
        clickItem(latestPopupList(), 1);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 1
                && textOf(list, 0, R.id.text_house_name).equals("婴儿推车")));
        // The stored price "300" is shown with two decimals and the currency suffix.
        assertEquals("300.00元", textOf(list, 0, R.id.text_house_price));
        clickItem(list, 0);
        OldGoodsDetailActivity detail = startedActivity(search, OldGoodsDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_old_goods_title);
        // The detail loads its data asynchronously, so the test waits on the title before it reads
        // any other field.
        assertTrue(TestSupport.waitFor(() -> title.getText().toString().equals("婴儿推车")));
        // Area 2 is shown as 南明街道, the same name that I2 expects for a car saved with areaId 2.
        assertEquals("区        域 :   南明街道", textOf(detail, R.id.tv_old_goods_detail_type));
        assertEquals("王女士", textOf(detail, R.id.text_house_detail_name));
        detail.findViewById(R.id.btn_house_message).performClick();
        // The SMS button starts an Intent with a smsto: URI built from contactPhone.
        assertEquals("smsto:13700000003", shadowOf(detail).getNextStartedActivity().getData().toString());
        detail.findViewById(R.id.btn_house_phone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // The phone button uses ACTION_DIAL, which opens the dialer rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000003", dial.getData().toString());
        detail.findViewById(R.id.title_old_goods).findViewById(R.id.btn_right).performClick();
        // The first item of the title bar's right-hand popup is the collect action; success is
        // signalled by a toast.
        latestPopup().getContentView().findViewById(R.id.popup_tv1).performClick();
        waitForToast("收藏成功");
        JsonObject collect = server.store().find("collect", "logoId", id(pram));
        // The collect record is found by logoId equal to the goods id; type "3" is the value
        // expected for collecting goods.
        assertEquals("3", fieldOf(collect, "type"));
        assertEquals("1", fieldOf(collect, "userId"));
    }

    // I2: publish a car from the list's menu (mistakes first), then find it by its class
    @Test
    public void publishCarAndFindIt() throws Exception {
        loginStoreUser(server, 1);
        OldListActivity old = Robolectric.buildActivity(OldListActivity.class).setup().get();
        old.findViewById(R.id.btn_send).performClick();
        // The second item of the publish popup opens the car editor; I3 uses the first item for
        // goods.
        latestPopup().getContentView().findViewById(R.id.popup_tv2).performClick();
        OldCarEditorActivity editor = startedActivity(old, OldCarEditorActivity.class);
        // Region index 1 is expected to be saved as areaId "2".
        pick(editor, R.id.old_car_editor_region, 1);
        // The type choices load asynchronously, so each poll taps the field again and reads the
        // newest dialog until it holds three entries.
        assertTrue(TestSupport.waitFor(() -> {
            editor.findViewById(R.id.old_car_editor_type).performClick();
            return dialogList().getAdapter().getCount() == 3;
        }));
        // Type index 1 is saved as oldCarClassId "2" and is later shown as SUV.
        clickItem(dialogList(), 1);
        // Transmission index 1 is saved as isAuto "1" and is later shown as 自动.
        pick(editor, R.id.old_car_editor_transmission, 1);
        typeText(editor, R.id.old_car_editor_brand, "某品牌 2.0T");
        typeText(editor, R.id.old_car_editor_color, "灰色");
        typeText(editor, R.id.old_car_editor_year, "2019");
        typeText(editor, R.id.text_old_car_edit_mileage, "3万公里");
        typeText(editor, R.id.old_car_editor_price, "12");
        typeText(editor, R.id.old_car_editor_contractPeople, "小雨");
        // The short number is entered on purpose to trigger the phone check once the title check
        // passes.
        typeText(editor, R.id.old_car_editor_contract, "1380000");
        typeText(editor, R.id.old_car_editor_description_car, "家用SUV，保养记录齐全");
        editor.findViewById(R.id.release).performClick();
        // Checks run in a fixed order: title, then phone number, then photo. Each release click
        // shows only the first failing check, so the fixes must follow that order.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        typeText(editor, R.id.old_car_editor_title, "家用SUV转让");
        editor.findViewById(R.id.release).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        typeText(editor, R.id.old_car_editor_contract, "13800000001");
        editor.findViewById(R.id.release).performClick();
        assertEquals("请上传图片~", ShadowToast.getTextOfLatestToast());
        // Tapping grid entry 0 on an empty grid starts picking a photo; the nanoTime suffix gives
        // each upload a unique file name.
        clickItem(editor.findViewById(R.id.gridView1), 0);
        pickPhoto(editor, "new" + System.nanoTime() + ".png");
        editor.findViewById(R.id.release).performClick();
        // Saving is asynchronous; peek waits for the follow-up Intent without consuming it, so
        // getNextStartedActivity can still read it.
        assertTrue(TestSupport.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null));
        Intent done = shadowOf(editor).getNextStartedActivity();
        assertEquals(FreeReleaseActivity.class.getName(), done.getComponent().getClassName());
        // Type 2 marks a car on the confirmation screen; I3 expects 3 for goods, the same values
        // that are passed to PayReleaseActivity.
        assertEquals(2, done.getIntExtra("Type", -1));
        assertTrue(editor.isFinishing());
        JsonObject car = server.store().find("oldCar", "title", "家用SUV转让");
        assertEquals("1", fieldOf(car, "userId"));
        assertEquals("2", fieldOf(car, "oldCarClassId"));
        assertEquals("2", fieldOf(car, "areaId"));
        assertEquals("1", fieldOf(car, "isAuto"));
        // The uploaded image is stored under /upload/ instead of the seeded /img/ paths.
        assertTrue(fieldOf(car, "thumbImg").startsWith("/upload/"));

        // the SUV class lists it, and its page shows what was typed
        OldSearchActivity search = Robolectric.buildActivity(OldSearchActivity.class, new Intent()
                .putExtra("oldClassId", "2").putExtra("oldType", "2")).setup().get();
        ListView list = search.findViewById(R.id.list_job_result);
        // Only the car that was just published is expected in this class.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        assertEquals("南明街道", textOf(list, 0, R.id.text_house_addr));
        clickItem(list, 0);
        OldCarDetailActivity detail = startedActivity(search, OldCarDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_old_car_title);
        assertTrue(TestSupport.waitFor(() -> title.getText().toString().equals("家用SUV转让")));
        assertEquals("车辆颜色 :   灰色", textOf(detail, R.id.tv_old_car_detail_color));
        assertEquals("所属类型:   SUV", textOf(detail, R.id.tv_old_car_detail_brand_type));
        assertEquals("变  速  箱 :   自动", textOf(detail, R.id.tv_old_car_detail_hand));
    }

    // I3: publish second-hand goods from the list's menu
    @Test
    public void publishGoods() throws Exception {
        loginStoreUser(server, 1);
        OldListActivity old = Robolectric.buildActivity(OldListActivity.class).setup().get();
        old.findViewById(R.id.btn_send).performClick();
        // The first popup item opens the goods editor.
        latestPopup().getContentView().findViewById(R.id.popup_tv1).performClick();
        OldGoodsEditorActivity editor = startedActivity(old, OldGoodsEditorActivity.class);
        // Region index 2 is expected to be saved as areaId "3"; type index 0 below becomes
        // oldClassId "1".
        pick(editor, R.id.old_goods_editor_region, 2);
        assertTrue(TestSupport.waitFor(() -> {
            editor.findViewById(R.id.old_goods_editor_type).performClick();
            return dialogList().getAdapter().getCount() == 3;
        }));
        clickItem(dialogList(), 0);
        typeText(editor, R.id.old_goods_editor_title, "旧书架");
        typeText(editor, R.id.old_goods_editor_price, "120");
        typeText(editor, R.id.old_goods_editor_contact, "小雨");
        typeText(editor, R.id.old_goods_editor_phone, "13800000001");
        typeText(editor, R.id.old_goods_editor_desc, "五层松木书架");
        clickItem(editor.findViewById(R.id.gridView1), 0);
        pickPhoto(editor, "new" + System.nanoTime() + ".png");
        editor.findViewById(R.id.release).performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null));
        Intent done = shadowOf(editor).getNextStartedActivity();
        assertEquals(FreeReleaseActivity.class.getName(), done.getComponent().getClassName());
        // Type 3 marks goods, and the title is also passed on to the confirmation screen.
        assertEquals(3, done.getIntExtra("Type", -1));
        assertEquals("旧书架", done.getStringExtra("title"));
        JsonObject goods = server.store().find("oldGoods", "title", "旧书架");
        assertEquals("1", fieldOf(goods, "userId"));
        assertEquals("1", fieldOf(goods, "oldClassId"));
        assertEquals("3", fieldOf(goods, "areaId"));
        assertEquals("五层松木书架", fieldOf(goods, "goodsDesc"));
        assertTrue(fieldOf(goods, "thumbImg").startsWith("/upload/"));
    }

    // I4: my cars: the list, a car's page, promote, modify (a photo deleted) with reload, delete
    @Test
    public void myCarsModifyPromoteDelete() throws Exception {
        loginStoreUser(server, 1);
        // The car is in class 1 (轿車 on its page), area 1 and isAuto 0 (手动), with two photos so
        // that one can be deleted.
        JsonObject car = put("oldCar", "{userId:'1',oldCarClassId:'1',title:'家用轿车出售',brandModels:'某品牌 1.6L',"
                + "buyYear:'2017',carDesc:'车况良好',color:'黑色',contact:'小雨',contactPhone:'13800000001',isAuto:0,"
                + "mileage:'8万公里',price:'4.5',areaId:'1',addTime:'2024-05-03 10:00:00',isTop:0,state:1,"
                + "photoList:[{photoId:821,thumbImg:'/img/c21.png',sourceImg:'/img/c21.png',bigImg:'/img/c21.png'},"
                + "{photoId:822,thumbImg:'/img/c22.png',sourceImg:'/img/c22.png',bigImg:'/img/c22.png'}]}");
        MyReleaseOldActivity menu = Robolectric.buildActivity(MyReleaseOldActivity.class).setup().get();
        // Menu row 0 opens my cars; I5 uses row 1 for my goods.
        clickItem(menu.findViewById(R.id.release_listView), 0);
        MyReleaseOldCarActivity mine = startedActivity(menu, MyReleaseOldCarActivity.class);
        ListView list = mine.findViewById(R.id.release_old_car_listView);
        // Two rows are expected, and the record added above is expected in row 0.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertEquals("家用轿车出售", textOf(list, 0, R.id.text_my_release_name));
        assertEquals("已发布", textOf(list, 0, R.id.text_release_state));
        clickItem(list, 0);
        OldCarActivity page = startedActivity(mine, OldCarActivity.class);
        TextView title = page.findViewById(R.id.old_car_title);
        assertTrue(TestSupport.waitFor(() -> title.getText().toString().equals("家用轿车出售")));
        assertEquals("城关镇", textOf(page, R.id.old_car_area));
        assertEquals("轿车", textOf(page, R.id.old_car_type));
        assertEquals("手动", textOf(page, R.id.old_car_transmission));
        page.findViewById(R.id.tv_old_car_pay).performClick();
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayReleaseActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("Type", -1));
        // Promoting passes the car's own id in the pKd extra, together with Type 2 for cars.
        assertEquals(car.get("oldCarId").getAsInt(), pay.getIntExtra("pKd", -1));

        page.findViewById(R.id.modify).performClick();
        Intent toModify = shadowOf(page).getNextStartedActivity();
        OldCarModifyActivity modify = Robolectric.buildActivity(OldCarModifyActivity.class, toModify).setup().get();
        assertEquals("黑色", textOf(modify, R.id.old_car_modify_color));
        AdapterView<?> photos = modify.findViewById(R.id.gridView1);
        // The grid shows one entry more than the two stored photos; in I5 that extra entry, at
        // index 1 after one photo, is tapped to add a photo.
        assertEquals(3, photos.getAdapter().getCount());
        // Tapping a photo opens a bottom popup whose option 0 deletes it; the store's photoList
        // shrinks at once, before the form is saved.
        clickItem(photos, 0);
        bottomOption(0);
        assertTrue(TestSupport.waitFor(() -> photos.getAdapter().getCount() == 2));
        // The test expects the object that put returned to show later changes made by the server.
        assertEquals(1, car.getAsJsonArray("photoList").size());
        typeText(modify, R.id.old_car_modify_title, "家用轿车急售");
        typeText(modify, R.id.old_car_modify_price, "4.2");
        modify.findViewById(R.id.release).performClick();
        assertTrue(TestSupport.waitFor(modify::isFinishing));
        // The modify screen finishes with result code 20031 for a car; I5 expects 20021 for goods.
        assertEquals(20031, shadowOf(modify).getResultCode());
        assertEquals("4.2", fieldOf(car, "price"));
        // With the first photo gone, thumbImg is expected to become the path of the remaining
        // photo.
        assertEquals("/img/c22.png", fieldOf(car, "thumbImg"));
        // Robolectric does not pass results back by itself, so the code is handed to the page,
        // which then reloads and shows the new title.
        shadowOf(page).receiveResult(toModify, 20031, null);
        assertTrue(TestSupport.waitFor(() -> title.getText().toString().equals("家用轿车急售")));

        page.findViewById(R.id.tv_old_car_delete).performClick();
        // Deleting asks for confirmation; only the positive button removes the record and closes
        // the page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitFor(page::isFinishing));
        // After deletion, a lookup by the car's id finds nothing.
        assertNull(server.store().find("oldCar", "oldCarId", id(car)));
    }

    // I5: my goods: the list, a page, promote, modify (a photo added) with reload, delete
    @Test
    public void myGoodsModifyPromoteDelete() throws Exception {
        loginStoreUser(server, 1);
        JsonObject goods = put("oldGoods", "{userId:'1',oldClassId:'1',title:'藤编摇椅',goodsDesc:'老物件，结实',"
                + "contact:'小雨',contactPhone:'13800000001',price:'260',areaId:'1',addTime:'2024-05-04 10:00:00',"
                + "isTop:0,state:1,photoList:[{photoId:831,thumbImg:'/img/g31.png',sourceImg:'/img/g31.png',"
                + "bigImg:'/img/g31.png'}]}");
        MyReleaseOldActivity menu = Robolectric.buildActivity(MyReleaseOldActivity.class).setup().get();
        clickItem(menu.findViewById(R.id.release_listView), 1);
        MyReleaseOldGoodsActivity mine = startedActivity(menu, MyReleaseOldGoodsActivity.class);
        ListView list = mine.findViewById(R.id.release_old_car_listView);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertEquals("藤编摇椅", textOf(list, 0, R.id.text_my_release_name));
        clickItem(list, 0);
        OldGoodsActivity page = startedActivity(mine, OldGoodsActivity.class);
        TextView title = page.findViewById(R.id.old_goods_title);
        assertTrue(TestSupport.waitFor(() -> title.getText().toString().equals("藤编摇椅")));
        assertEquals("家具", textOf(page, R.id.old_goods_classification));
        // A price stored as "260" is shown with two decimals.
        assertEquals("260.00", textOf(page, R.id.old_goods_price));
        page.findViewById(R.id.tv_old_goods_pay).performClick();
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayReleaseActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("Type", -1));

        // On the goods page the modify action uses the view id release.
        page.findViewById(R.id.release).performClick();
        Intent toModify = shadowOf(page).getNextStartedActivity();
        OldGoodsModifyActivity modify = Robolectric.buildActivity(OldGoodsModifyActivity.class, toModify).setup().get();
        assertEquals("藤编摇椅", textOf(modify, R.id.old_goods_editor_title));
        typeText(modify, R.id.old_goods_editor_price, "220");
        // Index 1 is the entry after the single stored photo, so this adds a second photo instead
        // of deleting one.
        clickItem(modify.findViewById(R.id.gridView1), 1);
        pickPhoto(modify, "new" + System.nanoTime() + ".png");
        modify.findViewById(R.id.release).performClick();
        assertTrue(TestSupport.waitFor(modify::isFinishing));
        assertEquals(20021, shadowOf(modify).getResultCode());
        assertEquals("220", fieldOf(goods, "price"));
        // After saving, the record holds the original photo plus the new one.
        assertEquals(2, goods.getAsJsonArray("photoList").size());
        shadowOf(page).receiveResult(toModify, 20021, null);
        // After the result is passed back, the page is expected to reload and show the new price.
        assertTrue(TestSupport.waitFor(() -> textOf(page, R.id.old_goods_price).equals("220.00")));

        page.findViewById(R.id.tv_old_goods_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitFor(page::isFinishing));
        assertNull(server.store().find("oldGoods", "oldGoodsId", id(goods)));
    }

    private JsonObject put(String table, String json) {
        // parseRecord accepts the relaxed notation used in these tests, with single quotes and
        // unquoted keys; the stored record is returned so that tests can read its id and later
        // changes.
        return server.store().put(table, parseRecord(json));
    }

    private String id(JsonObject r) {
        // The table is chosen by whether the record has an oldCarId; any other record is treated
        // as goods, and the store supplies the id field's name.
        return fieldOf(r, server.store().idField(r.has("oldCarId") ? "oldCar" : "oldGoods"));
    }

    /** The list of the open choice dialog (CommonListDialogImpl). */
    private static ListView dialogList() {
        // Works only while the latest AlertDialog is a choice dialog whose custom view is a
        // ListView; otherwise the cast fails.
        return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /** Opens the choice dialog of a field and picks the i-th entry. */
    private static void pick(Activity a, int field, int i) {
        // The tap opens a new dialog, so dialogList reads that one rather than an earlier dialog.
        a.findViewById(field).performClick();
        clickItem(dialogList(), i);
    }

    /** Taps the i-th entry of the open bottom option popup of a photo. */
    private static void bottomOption(int i) {
        ((ViewGroup) latestPopup().getContentView()).getChildAt(i).performClick();
    }
}
