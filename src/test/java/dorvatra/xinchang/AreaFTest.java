package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.clickItem;
import static dorvatra.xinchang.TestSupport.fieldOf;
import static dorvatra.xinchang.TestSupport.findListView;
import static dorvatra.xinchang.TestSupport.loginUser;
import static dorvatra.xinchang.TestSupport.parseRecord;
import static dorvatra.xinchang.TestSupport.pickPhoto;
import static dorvatra.xinchang.TestSupport.rowView;
import static dorvatra.xinchang.TestSupport.startedActivity;
import static dorvatra.xinchang.TestSupport.textOf;
import static dorvatra.xinchang.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import dorvatra.xinchang.activity.BaiDuMapActivity;
import dorvatra.xinchang.activity.ChatActivity;
import dorvatra.xinchang.activity.page1.ClaimShopActivity;
import dorvatra.xinchang.activity.page1.IndustryActivity;
import dorvatra.xinchang.activity.page1.IndustrySearchActivity;
import dorvatra.xinchang.activity.page1.SaleDetailActivity;
import dorvatra.xinchang.activity.page1.SaleGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.SaleMoreActivity;
import dorvatra.xinchang.activity.page1.ShopAllGoodsActivity;
import dorvatra.xinchang.activity.page1.ShopGoodDetailActivity;
import dorvatra.xinchang.activity.page1.ShopListActivity;
import dorvatra.xinchang.activity.page4.AddGoodsActivity;
import dorvatra.xinchang.activity.page4.EditShopActivity;
import dorvatra.xinchang.activity.page4.FeedBackActivity;
import dorvatra.xinchang.activity.page4.GoodsManageActivity;
import dorvatra.xinchang.activity.page4.MyBusinessActivity;
import dorvatra.xinchang.activity.page4.MyShopActivity;
import dorvatra.xinchang.activity.page4.SettlementHistoryListActivity;
import dorvatra.xinchang.activity.page4.SettlementManageActivity;
import dorvatra.xinchang.activity.page4.SettlementSuccessActivity;
import dorvatra.xinchang.activity.page4.ShopGoodsInfoActivity;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.qrcode.MipcaActivityCapture;
import dorvatra.xinchang.qrcode.camera.CameraManager;
import stubserver.ApiStandIn;

/** Area F: shops by category, a shop's page and goods, corrections, claims, my shop and goods, the business centre. */
@RunWith(RobolectricTestRunner.class)
public class AreaFTest {

    /**
     * Started with seed rows in setUp and stopped in tearDown, so each test sees the seed plus
     * only its own rows.
     */
    private ApiStandIn server;
    /**
     * The Robolectric application, used to build intents and to reach the shadow's latest popup
     * window.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The seed already holds shops, users and trades, so the list counts below include seeded
        // rows.
        server = TestSupport.startTestWithSeed();
        app = RuntimeEnvironment.getApplication();
        // Resets the app's local database helper, so chat contacts saved by one test are not read
        // in the next.
        TestSupport.resetDemoHelper();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the camera frame file set by the scanner test, so the camera does not read that
        // picture in a later test.
        CameraManager.setFramePath(null);
    }

    /**
     * Class 1 lists shops of its sub classes. The filters are checked one after another on the
     * same list, so the order of the steps matters.
     */
    @Test
    public void shopsByAreaClassAndSort() throws Exception {
        // the home grid's 商城 entry: class 1 (美食) with its sub classes
        put("shop", "{shopName:'东街面馆',classId:'3',pid:'1',areaId:'3',grade:3.5,lookNum:'900',la:29.6,lo:120.9,"
                + "shopAddress:'七星街道东街1号',thumbImg:'/img/s.png'}");
        put("shop", "{shopName:'西街茶楼',classId:'4',pid:'1',areaId:'3',grade:4.8,lookNum:'20',la:29.501,lo:120.9,"
                + "shopAddress:'七星街道西街2号',thumbImg:'/img/s.png'}");
        // classId "1" with parentId "0" opens a top-level class. shopType, advertise and the extra
        // named selectTitie are passed as the home grid passes them.
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, new Intent(app, ShopListActivity.class)
                .putExtra("classId", "1").putExtra("parentId", "0").putExtra("shopType", "1")
                .putExtra("advertise", "9").putExtra("selectTitie", "商城")).setup().get();
        ListView shops = list.findViewById(R.id.listShopContent);
        // Four rows: the two shops stored above and two seeded shops of the same class.
        assertTrue(TestSupport.waitFor(() -> count(shops) == 4));
        // located meanwhile: a pull-down sends the place
        XRefreshView refresh = list.findViewById(R.id.x_refresh_view);
        // XRefreshView only starts a refresh once it has a size, so it is measured and laid out by
        // hand.
        refresh.measure(0, 0);
        refresh.layout(0, 0, 1080, 1920);
        refresh.startRefresh();
        // After the refresh the request carries the located position, and the list is reordered,
        // moving the second new shop to row 1.
        assertTrue(TestSupport.waitFor(() -> count(shops) == 4 && "西街茶楼".equals(textOf(shops, 1, R.id.tv_hotelName))));
        assertEquals("老陈茶馆", textOf(shops, 0, R.id.tv_hotelName));
        // The distance fits a located point at latitude 29.5 and longitude 120.9: that shop sits
        // 0.001 degree of latitude away, about 111 m.
        assertEquals("111m", textOf(shops, 1, R.id.tv_distance));

        // the area popup (from the local area table), then nearest first
        list.findViewById(R.id.button_city).performClick();
        // Item 2 of the area popup is the area both new shops share (areaId 3), so only those two
        // remain, nearest first.
        pickPopup(2);
        assertTrue(TestSupport.waitFor(() -> count(shops) == 2));
        assertEquals("西街茶楼", textOf(shops, 0, R.id.tv_hotelName));
        assertEquals("东街面馆", textOf(shops, 1, R.id.tv_hotelName));
        // The other shop is 0.1 degree of latitude away (29.6 against 29.5), about 11.1 km.
        assertEquals("11.1km", textOf(shops, 1, R.id.tv_distance));
        // most visited first
        list.findViewById(R.id.button_filter).performClick();
        // Item 2 of the filter popup sorts by visits. The lookNum of 900 against 20 puts the other
        // shop first.
        pickPopup(2);
        assertTrue(TestSupport.waitFor(() -> count(shops) == 2 && "东街面馆".equals(textOf(shops, 0, R.id.tv_hotelName))));
        // a sub class
        list.findViewById(R.id.button_sort).performClick();
        // Item 1 of the sort popup picks the sub class of the tea house (classId 4), which leaves
        // one row.
        pickPopup(1);
        assertTrue(TestSupport.waitFor(() -> count(shops) == 1));
        assertEquals("西街茶楼", textOf(shops, 0, R.id.tv_hotelName));
        clickItem(shops, 0);
        // Only the started intent is checked; the page itself is built in later tests through
        // shopPage.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopGoodDetailActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void shopPageLikeCallMapAndCollect() throws Exception {
        // put returns the id the store assigned, which the photo, goods, special and review rows
        // below use as their shopId.
        String shopId = put("shop", "{shopName:'南山书屋',shopPhone:'0575-86001234',shopAddress:'城关镇南山路3号',"
                + "grade:'4.5',greatNum:'7',lookNum:'30',la:29.51,lo:120.9,openStartTime:'09:00',openEndTime:'21:00',"
                + "openState:'1',state:1,count:0}");
        put("shopPhoto", "{shopId:'" + shopId + "',thumbImg:'/img/b1.png',sourceImg:'/img/b1.png',bigImg:'/img/b1.png'}");
        put("shopGoods", "{shopId:'" + shopId + "',goodsName:'线装宋词',shopPrice:'88',thumbImg:'/img/g.png'}");
        put("group", "{shopId:'" + shopId + "',goodsName:'读书会年卡',shopPrice:'199',groupPrice:'99',thumbImg:'/img/g.png'}");
        put("shopComment", "{shopId:'" + shopId + "',userId:'1',comment:'书很全',grade:'5',anonymity:'0',"
                + "commentTime:'2024-05-01 10:00:00'}");
        // the user was located before (the shop list locates)
        dorvatra.xinchang.utils.LocationHelper.getInstance().start();
        // Runs the main looper once, so the location the helper got is delivered before the page
        // asks for its distance.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShopGoodDetailActivity page = shopPage(shopId);
        assertEquals("南山书屋", textOf(page, R.id.text_goods_name));
        assertEquals("09:00-21:00", textOf(page, R.id.text_goods_time));
        // The shop sits 0.01 degree of latitude from the located point (29.51 against 29.5), about
        // 1.1 km.
        assertEquals("1.1km", textOf(page, R.id.text_goods_distance));
        ListView goods = page.findViewById(R.id.list_goods_all);
        ListView sale = page.findViewById(R.id.list_goods_sale);
        ListView comments = page.findViewById(R.id.list_goods_comment);
        // The three sections load in separate requests, so all three counts are polled together.
        assertTrue(TestSupport.waitFor(() -> count(goods) == 1 && count(sale) == 1 && count(comments) == 1));
        assertEquals("书很全", textOf(comments, 0, R.id.friend_circle_text_content));

        // a like needs a login, then counts
        page.findViewById(R.id.text_goods_praise).performClick();
        // Logged out, the like button starts the login screen and changes nothing.
        assertEquals("dorvatra.xinchang.activity.page4.LoginActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        String uid = loginUser(newUser("书友"));
        page.findViewById(R.id.text_goods_praise).performClick();
        waitForToast("点赞成功！");
        // The like count goes from the stored 7 to 8 both on screen and in the shop row.
        assertEquals("8", textOf(page, R.id.text_goods_praise));
        assertEquals("8", field("shop", shopId, "greatNum"));
        // A second like from the same user is refused and the stored count stays at 8.
        page.findViewById(R.id.text_goods_praise).performClick();
        waitForToast("您已经点过赞了！");
        assertEquals("8", field("shop", shopId, "greatNum"));

        page.findViewById(R.id.text_goods_phone).performClick();
        // The call button starts a dial intent whose data is tel: followed by the stored phone
        // text unchanged.
        assertEquals("tel:0575-86001234", shadowOf(page).getNextStartedActivity().getData().toString());
        // The map button is pressed after granting location permissions, and the map screen is
        // then started from the intent to check it opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        page.findViewById(R.id.text_goods_map).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(BaiDuMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("南山书屋", map.getStringExtra("Position"));
        Robolectric.buildActivity(BaiDuMapActivity.class, map).setup();

        // Menu item 0 is collect, as the helper's comment lists.
        menu(page, 0);
        waitForToast("收藏成功");
        JsonObject kept = server.store().find("collect", "userId", uid);
        // Shops are collected with type 9, and logoId holds the shop id.
        assertEquals("9", kept.get("type").getAsString());
        assertEquals(shopId, kept.get("logoId").getAsString());
        page.findViewById(R.id.btn_right).performClick();
        // The menu popup is kept first, so the share popup opened by item 1 can be shown to be a
        // different, showing window.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        pickPopup(1);
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        assertTrue(share != menu && share.isShowing());
    }

    @Test
    public void shopGoodsSpecialsAndChatWithSeller() throws Exception {
        // The seller logs in first, so the detail screen later sees its own goods.
        String seller = loginUser(newUser("店主阿明"));
        // state 3 is set on this shop; the claim test uses state 1 for a shop with no owner.
        String shopId = put("shop", "{shopName:'阿明五金',userId:'" + seller + "',state:3,count:0,grade:'4',greatNum:'0'}");
        String goodsId = put("shopGoods", "{shopId:'" + shopId + "',goodsName:'铜锁',shopPrice:'45',goodsInfo:'老式铜锁',"
                + "thumbImg:'/img/g.png',photoList:[{id:1,thumbImg:'/img/p.png',sourceImg:'/img/p.png',bigImg:'/img/p.png'}]}");
        // the page shows three specials, "more" the rest
        for (String name : new String[]{"工具套装特价", "扳手特价", "钳子特价", "螺丝刀特价"}) {
            // Four specials are stored. With three on the page, the more screen has one left to
            // list.
            put("group", "{shopId:'" + shopId + "',goodsName:'" + name + "',shopPrice:'120',groupPrice:'80',thumbImg:'/img/g.png'}");
        }
        ShopGoodDetailActivity page = shopPage(shopId);
        page.findViewById(R.id.tv_saleGoods_more).performClick();
        SaleMoreActivity more = startedActivity(page, SaleMoreActivity.class);
        ListView specials = more.findViewById(R.id.list_goodsSale);
        // One row on the more screen, the first special stored.
        assertTrue(TestSupport.waitFor(() -> count(specials) == 1));
        assertEquals("工具套装特价", textOf(specials, 0, R.id.text_goods_content));
        clickItem(specials, 0);
        assertEquals(SaleGoodsDetailActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.tv_shopAll_more).performClick();
        ShopAllGoodsActivity all = startedActivity(page, ShopAllGoodsActivity.class);
        ListView goods = all.findViewById(R.id.list_goodsSale);
        // The all-goods screen lists the one plain goods item stored for the shop.
        assertTrue(TestSupport.waitFor(() -> count(goods) == 1));
        assertEquals("铜锁", textOf(goods, 0, R.id.text_goods_content));
        clickItem(goods, 0);
        SaleDetailActivity detail = startedActivity(all, SaleDetailActivity.class);
        assertTrue(TestSupport.waitFor(() -> "铜锁".equals(textOf(detail, R.id.text_sale_title))));
        // The price shows the stored shopPrice after a yuan sign.
        assertEquals("¥45", textOf(detail, R.id.text_sale_price));
        // the seller is kept as a chat contact
        try (Cursor c = DemoDBManager.getInstance().getWritableDatabase().rawQuery(
                "SELECT nick FROM users WHERE username = ?", new String[]{seller})) {
            // Opening the goods detail saved the seller in the local chat users table, keyed by
            // username, with the seller's nickname.
            assertTrue(c.moveToFirst());
            assertEquals("店主阿明", c.getString(0));
        }
        // one's own goods: no chat
        detail.findViewById(R.id.button_sale_link).performClick();
        // With the seller still logged in, chat is refused at once with a toast and no screen is
        // started.
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        // loginUser switches the session to a new customer, and the same detail screen now allows
        // chat.
        loginUser(newUser("顾客"));
        detail.findViewById(R.id.button_sale_link).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the seller's user id.
        assertEquals(seller, chat.getStringExtra("userId"));
        Robolectric.buildActivity(ChatActivity.class, chat).setup();

        // collect (type 14)
        detail.findViewById(R.id.btn_right).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_tv1).performClick();
        waitForToast("收藏成功");
        // Shop goods are collected with type 14, and logoId holds the goods id.
        assertEquals(goodsId, server.store().find("collect", "type", "14").get("logoId").getAsString());
    }

    @Test
    public void reportWrongShopInformation() throws Exception {
        // state 1 leaves this shop unclaimed, which the claim test relies on; here only the report
        // is checked.
        String shopId = put("shop", "{shopName:'老街理发',state:1,count:0,grade:'0',greatNum:'0'}");
        String uid = loginUser(newUser("热心人"));
        ShopGoodDetailActivity page = shopPage(shopId);
        // Menu item 2 reports an error and opens the feedback screen for this shop.
        menu(page, 2);
        FeedBackActivity feedback = startedActivity(page, FeedBackActivity.class);
        EditText input = feedback.findViewById(R.id.ed_input_content);
        input.setText("电话已经改成86005555");
        feedback.findViewById(R.id.btn_feedback_commit).performClick();
        // The screen finishes once the server confirms, and only then is the toast checked.
        assertTrue(TestSupport.waitFor(feedback::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject kept = server.store().find("correction", "shopId", shopId);
        // The server keeps the text under the field name errorMassage, spelled as the store has
        // it.
        assertEquals("电话已经改成86005555", kept.get("errorMassage").getAsString());
        assertEquals(uid, kept.get("userId").getAsString());
    }

    @Test
    public void claimShopThenInReview() throws Exception {
        String shopId = put("shop", "{shopName:'无主小店',state:1,count:0,grade:'0',greatNum:'0'}");
        String uid = loginUser(newUser("新店主"));
        ShopGoodDetailActivity page = shopPage(shopId);
        // An unclaimed shop shows the claim button text instead of the owner's actions.
        assertEquals("认领店铺", textOf(page, R.id.button_goods_sure));
        page.findViewById(R.id.button_goods_sure).performClick();
        ClaimShopActivity claim = startedActivity(page, ClaimShopActivity.class);
        assertEquals("无主小店", textOf(claim, R.id.text_claim_shop_name));
        ((EditText) claim.findViewById(R.id.edit_claim_name)).setText("王新");
        ((EditText) claim.findViewById(R.id.edit_claim_phone)).setText("1390000");
        claim.findViewById(R.id.btn_claim_submit).performClick();
        // A seven-digit phone is refused before any request; the eleven-digit one below is
        // accepted.
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) claim.findViewById(R.id.edit_claim_phone)).setText("13900001111");
        // The shop name is shown on the claim form from the shop page, not typed in.
        claim.findViewById(R.id.btn_claim_submit).performClick();
        assertTrue(TestSupport.waitFor(claim::isFinishing));
        assertEquals("认领已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject kept = server.store().find("shopClaim", "shopId", shopId);
        assertEquals(uid, kept.get("userId").getAsString());
        assertEquals("13900001111", kept.get("telphone").getAsString());
        // the shop page now shows the claim under review
        ShopGoodDetailActivity again = shopPage(shopId);
        again.findViewById(R.id.button_goods_sure).performClick();
        assertEquals("店铺认领正在审核之中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitNewShopAndEditMine() throws Exception {
        String uid = loginUser(newUser("开店人"));
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, new Intent(app, ShopListActivity.class)
                .putExtra("classId", "1").putExtra("parentId", "0").putExtra("shopType", "1")
                .putExtra("selectTitie", "商城")).setup().get();
        // The send button on the shop list opens the form for a new shop.
        list.findViewById(R.id.btn_send).performClick();
        EditShopActivity edit = startedActivity(list, EditShopActivity.class);
        ((EditText) edit.findViewById(R.id.edit_shop_name)).setText("小桥花店");
        // With only a name, submitting is refused until a class is chosen.
        edit.findViewById(R.id.btn_submit_shop).performClick();
        assertEquals("请选择店铺类别", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.text_shop_class).performClick();
        // The class picker is a dialog filled from a request, so it is polled for before picking.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        android.app.Dialog top = ShadowDialog.getLatestDialog();
        // Item 1 of the top-level class dialog opens a second dialog of its sub classes. The wait
        // makes sure the second dialog has replaced the first before item 0 is picked.
        pickInDialog(1);
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != top));
        pickInDialog(0);
        assertEquals("KTV", textOf(edit, R.id.text_shop_class));
        edit.findViewById(R.id.text_shop_area).performClick();
        // Item 0 of the area dialog is stored as areaId "1".
        pickInDialog(0);
        ((EditText) edit.findViewById(R.id.edit_shop_address)).setText("城关镇小桥头");
        ((EditText) edit.findViewById(R.id.edit_shop_phone)).setText("13900002222");
        ((EditText) edit.findViewById(R.id.edit_shop_details)).setText("鲜花绿植");
        ((android.widget.GridView) edit.findViewById(R.id.grid_shop_photo)).performItemClick(null, 0, 0);
        // Clicking grid cell 0 starts the photo picker, and pickPhoto returns the named image to
        // the form.
        pickPhoto(edit, "new.png");
        edit.findViewById(R.id.btn_submit_shop).performClick();
        assertTrue(TestSupport.waitFor(edit::isFinishing));
        assertEquals("提交成功,请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject shop = server.store().find("shop", "shopName", "小桥花店");
        assertEquals(uid, shop.get("userId").getAsString());
        // The chosen sub class is stored as shopClassId "5".
        assertEquals("5", shop.get("shopClassId").getAsString());
        assertEquals("1", shop.get("areaId").getAsString());
        // The one picked photo is stored as a one-item photoList.
        assertEquals(1, shop.getAsJsonArray("photoList").size());

        // the merchant edits the shop's data from 我的商城
        shop.addProperty("state", 3);
        // The state of 3 was set on the record object read from the store, so my shop now loads
        // this shop as the merchant's. The phone check at the end reads the same object.
        MyShopActivity mine = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> "小桥花店".equals(textOf(mine, R.id.text_shop_name))));
        mine.findViewById(R.id.btn_edit_shop).performClick();
        // The edit screen is started for a result, so the intent is taken from the
        // started-for-result record and built by hand.
        Intent toEdit = shadowOf(mine).getNextStartedActivityForResult().intent;
        EditShopActivity again = Robolectric.buildActivity(EditShopActivity.class, toEdit).setup().get();
        assertEquals("城关镇小桥头", textOf(again, R.id.edit_shop_address));
        ((EditText) again.findViewById(R.id.edit_shop_phone)).setText("13900003333");
        again.findViewById(R.id.btn_submit_shop).performClick();
        assertTrue(TestSupport.waitFor(again::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving changes the stored shop's phone in place.
        assertEquals("13900003333", shop.get("shopPhone").getAsString());
    }

    @Test
    public void industriesToShop() throws Exception {
        // A trade joins the two seeded trades, giving three rows below.
        String trade = put("trade", "{title:'花木',tradeBiref:'苗圃与花店',tradeImage:'/img/t.png'}");
        put("shop", "{shopName:'青山苗圃',tradeId:'" + trade + "',la:29.52,lo:120.9,shopAddress:'东茗乡',grade:'4',greatNum:'1'}");
        put("shop", "{shopName:'青青花店',tradeId:'" + trade + "',la:29.5,lo:120.9,shopAddress:'城关镇',grade:'4',greatNum:'1'}");
        IndustryActivity trades = Robolectric.buildActivity(IndustryActivity.class).setup().get();
        ListView list = trades.findViewById(R.id.list_industry);
        // Three rows: the trade stored here and two seeded trades.
        assertTrue(TestSupport.waitFor(() -> count(list) == 3));
        // The row is found by its title. The loop keeps the last match and leaves -1 if none.
        int pos = -1;
        for (int i = 0; i < count(list); i++) {
            if ("花木".equals(textOf(list, i, R.id.text_house_name))) {
                pos = i;
            }
        }
        clickItem(list, pos);
        IndustrySearchActivity search = startedActivity(trades, IndustrySearchActivity.class);
        ListView shops = search.findViewById(R.id.list_industry_search);
        // Both shops of the trade are listed, nearest first, and the shop at latitude 29.5 comes
        // before the one at 29.52.
        assertTrue(TestSupport.waitFor(() -> count(shops) == 2));
        assertEquals("青青花店", textOf(shops, 0, R.id.tv_hotelName));
        ((EditText) search.findViewById(R.id.edit_search)).setText("苗圃");
        search.findViewById(R.id.btn_send).performClick();
        // The keyword is matched against the shop names, so one shop remains.
        assertTrue(TestSupport.waitFor(() -> count(shops) == 1 && "青山苗圃".equals(textOf(shops, 0, R.id.tv_hotelName))));
        clickItem(shops, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopGoodDetailActivity.class.getName(), open.getComponent().getClassName());
        // The shop id travels in the extra pSd, the same key shopPage uses.
        assertEquals("青山苗圃", textOf(shopPage(open.getStringExtra("pSd")), R.id.text_goods_name));
    }

    @Test
    public void myShopGoodsAddEditDelete() throws Exception {
        // Logs in as seeded user 2, whose seeded shop has id 1.
        loginUser(server.store().find("user", "id", "2"));
        put("shopGoods", "{shopId:'1',goodsName:'桂花糕',shopPrice:'12',goodsInfo:'甜',state:1,thumbImg:'/img/g.png'}");
        MyShopActivity mine = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> "老陈茶馆".equals(textOf(mine, R.id.text_shop_name))));
        mine.findViewById(R.id.btn_shop_manage).performClick();
        GoodsManageActivity manage = startedActivity(mine, GoodsManageActivity.class);
        ListView goods = manage.findViewById(R.id.common_listView);
        // Three goods: the one stored here and two seeded, with the newest in row 0.
        assertTrue(TestSupport.waitFor(() -> count(goods) == 3));
        assertEquals("桂花糕", textOf(goods, 0, R.id.text_goods_name));

        // add
        manage.findViewById(R.id.btn_right).performClick();
        // The add screen is started for a result, so it is built from that intent by hand.
        AddGoodsActivity add = Robolectric.buildActivity(AddGoodsActivity.class,
                shadowOf(manage).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) add.findViewById(R.id.edit_goods_name)).setText("青团");
        ((EditText) add.findViewById(R.id.edit_goods_price)).setText("6");
        add.findViewById(R.id.btn_submit_goods).performClick();
        // With only name and price, submitting is refused because the description is empty.
        assertEquals("商品介绍不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_goods_info)).setText("艾草青团");
        ((android.widget.GridView) add.findViewById(R.id.grid_goods_photo)).performItemClick(null, 0, 0);
        // Clicking grid cell 0 starts the photo picker, and pickPhoto returns the named image to
        // the form.
        pickPhoto(add, "new.png");
        add.findViewById(R.id.btn_submit_goods).performClick();
        assertTrue(TestSupport.waitFor(add::isFinishing));
        JsonObject added = server.store().find("shopGoods", "goodsName", "青团");
        assertEquals("1", added.get("shopId").getAsString());
        // The new goods joins the list, which now has four rows.
        assertTrue(TestSupport.waitFor(() -> count(goods) == 4));

        // open and edit
        clickItem(goods, 0);
        // Row 0 now holds the newest goods, the item just added.
        ShopGoodsInfoActivity info = startedActivity(manage, ShopGoodsInfoActivity.class);
        assertTrue(TestSupport.waitFor(() -> "青团".equals(textOf(info, R.id.shop_goods_info_title))));
        info.findViewById(R.id.btn_right).performClick();
        AddGoodsActivity edit = startedActivity(info, AddGoodsActivity.class);
        assertEquals("青团", textOf(edit, R.id.edit_goods_name));
        ((EditText) edit.findViewById(R.id.edit_goods_price)).setText("8");
        edit.findViewById(R.id.btn_submit_goods).performClick();
        assertTrue(TestSupport.waitFor(edit::isFinishing));
        // The stored record is read again through the same object, which now holds the new price
        // of "8".
        assertEquals("8", added.get("shopPrice").getAsString());
        // The list refreshes after the edit and shows the price with a yuan unit.
        assertTrue(TestSupport.waitFor(() -> "8元".equals(textOf(goods, 0, R.id.text_goods_price))));

        // delete by swiping
        String gone = server.store().find("shopGoods", "goodsName", "桂花糕").get("id").getAsString();
        // The row is found by name, as the order has changed since the first check.
        int pos = -1;
        for (int i = 0; i < count(goods); i++) {
            if ("桂花糕".equals(textOf(goods, i, R.id.text_goods_name))) {
                pos = i;
            }
        }
        ((ViewGroup) rowView(goods, pos).findViewById(R.id.swipelayout)).getChildAt(0).performClick();
        // Clicking the first child of the swipe layout deletes through the server, so the store
        // row and then the list count are both polled.
        assertTrue(TestSupport.waitFor(() -> server.store().find("shopGoods", "id", gone) == null));
        assertTrue(TestSupport.waitFor(() -> count(goods) == 3));
    }

    @Test
    public void businessCentreVouchersAndSettlement() throws Exception {
        // A new merchant has no earlier sales, so the settlement covers only the two sales stored
        // here.
        String uid = loginUser(newUser("结算商家"));
        // orderType "1" here and "2" below. Only type 1 is settled by the first button.
        put("sale", "{userId:'" + uid + "',orderType:'1',goodsName:'双人餐',orderNum:'G1',price:'68',buyNum:'2',"
                + "creatTime:'2024-05-03 12:00:00'}");
        put("sale", "{userId:'" + uid + "',orderType:'2',goodsName:'秒杀茶',orderNum:'S1',price:'1',buyNum:'1',"
                + "creatTime:'2024-05-03 13:00:00'}");
        MyBusinessActivity business = Robolectric.buildActivity(MyBusinessActivity.class).setup().get();
        business.findViewById(R.id.btn_vertif_code).performClick();
        // An empty code is refused at once with a toast.
        assertEquals("请输入券码", ShadowToast.getTextOfLatestToast());
        ((EditText) business.findViewById(R.id.edit_vertif_code)).setText("ABC123");
        business.findViewById(R.id.btn_vertif_code).performClick();
        // A code the server does not know gets a dialog. dialogText reads all of that dialog's
        // text.
        assertTrue(dialogText().contains("此购物券无效，请重新输入"));

        // the scanner reads the code from the camera's frame
        File png = new File(app.getCacheDir(), "qr.png");
        // The QR image is made with ZXing, then drawn pixel by pixel into a bitmap, black for a
        // set module and white otherwise.
        BitMatrix m = new QRCodeWriter().encode("XC-2024-0001", BarcodeFormat.QR_CODE, 200, 200);
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bmp.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera reads its frame from this file, which tearDown clears again.
        CameraManager.setFramePath(png.getPath());
        business.findViewById(R.id.layout_scan_code).performClick();
        MipcaActivityCapture scan = startedActivity(business, MipcaActivityCapture.class);
        // The scanner shows the decoded text after a prefix, so the whole line is compared.
        assertTrue(TestSupport.waitFor(() -> "券码: XC-2024-0001".equals(textOf(scan, R.id.tv_capture_result))));
        // The scanned code is checked with the server like a typed one and is also invalid.
        assertTrue(dialogText().contains("此购物券无效"));

        // settlement of the unsettled sales of a type
        business.findViewById(R.id.btn_right).performClick();
        SettlementManageActivity settle = startedActivity(business, SettlementManageActivity.class);
        settle.findViewById(R.id.btn_button1).performClick();
        // One order of type 1. Its price of 68 times a count of 2 gives 136, shown with two
        // decimals below.
        assertTrue(TestSupport.waitFor(() -> "1单".equals(textOf(settle, R.id.tv_settlement_order_num))));
        assertEquals("136.00元", textOf(settle, R.id.tv_settlement_price));
        settle.findViewById(R.id.btn_commit_settlement).performClick();
        assertTrue(TestSupport.waitFor(settle::isFinishing));
        SettlementSuccessActivity done = startedActivity(settle, SettlementSuccessActivity.class);
        assertEquals("结算申请已提交，款项将在3个工作日内到账", textOf(done, R.id.tv_settlement_success_hint));
        // Only the type-1 sale is marked settled. The type-2 sale gets no settled field.
        assertEquals("1", server.store().find("sale", "orderNum", "G1").get("settled").getAsString());
        assertNull(server.store().find("sale", "orderNum", "S1").get("settled"));

        // the history lists the settlement
        SettlementHistoryListActivity history = Robolectric.buildActivity(SettlementHistoryListActivity.class).setup().get();
        // The history is a RecyclerView, counted through the library adapter's item count, not the
        // view's children.
        android.support.v7.widget.RecyclerView rv = history.findViewById(R.id.recycle_view_settlement);
        assertTrue(TestSupport.waitFor(() -> ((BaseRecyclerAdapter<?>) rv.getAdapter()).getAdapterItemCount() == 1));
        // Measured and laid out by hand so the first row view exists and can be read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.tv_settlement_price)).getText().toString().contains("136"));
    }

    // a refresh that can't reach the server keeps the rows, and the next page joins them
    @Test
    public void settlementMoreAfterFailedRefresh() throws Exception {
        // Eight unsettled sales: one page of five plus three more.
        String uid = loginUser(newUser("结算商家"));
        for (int i = 0; i < 8; i++) {
            put("sale", "{userId:'" + uid + "',orderType:'1',goodsName:'餐" + i + "',orderNum:'N" + i + "',price:'1',"
                    + "buyNum:'1',creatTime:'2024-05-03 12:00:00'}");
        }
        SettlementManageActivity settle = Robolectric.buildActivity(SettlementManageActivity.class).setup().get();
        settle.findViewById(R.id.btn_button1).performClick();
        BaseRecyclerAdapter<?> rows = (BaseRecyclerAdapter<?>) ((android.support.v7.widget.RecyclerView)
                settle.findViewById(R.id.rv_recyclerview)).getAdapter();
        // The first page holds five rows.
        assertTrue(TestSupport.waitFor(() -> rows.getAdapterItemCount() == 5));
        // The URL is read before the stop, so the server can be restarted later on the same port.
        String url = Config.API_URL;
        // Stopping the server makes the refresh fail and show its connection error toast.
        server.stop();
        XRefreshView refresh = settle.findViewById(R.id.x_refresh_view);
        refresh.startRefresh();
        waitForToast("连接服务器失败");
        server.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        // The load after the failed refresh adds the next three rows to the five kept, giving
        // eight.
        refresh.notifyLoadMore();
        assertTrue(TestSupport.waitFor(() -> rows.getAdapterItemCount() == 8));
    }

    // ---- helpers ----

    private JsonObject newUser(String nick) {
        // The login name is f followed by at most five digits from nanoTime, for example f12345,
        // so users made in one test get different names.
        JsonObject user = parseRecord("{loginName:'f" + System.nanoTime() % 100000 + "',nickName:'" + nick
                + "',telphone:'13900000088',userClassId:2,integral:'0'}");
        // Stores the user and returns the stored record, which loginUser takes.
        return server.store().put("user", user);
    }

    /**
     * Each table names its own id field, so the id is read through idField rather than a fixed
     * name.
     */
    private String put(String table, String json) {
        JsonObject rec = server.store().put(table, parseRecord(json));
        return rec.get(server.store().idField(table)).getAsString();
    }

    /**
     * Reads one field of the record whose id field is "id", as the shop table's is in the calls
     * above.
     */
    private String field(String table, String id, String name) {
        return fieldOf(server.store().find(table, "id", id), name);
    }

    /**
     * Opens a shop page by id and waits until its name is filled in, so callers read loaded
     * values.
     */
    private ShopGoodDetailActivity shopPage(String id) throws Exception {
        ShopGoodDetailActivity page = Robolectric.buildActivity(ShopGoodDetailActivity.class,
                new Intent(app, ShopGoodDetailActivity.class).putExtra("pSd", id)).setup().get();
        assertTrue(TestSupport.waitFor(() -> textOf(page, R.id.text_goods_name).length() > 0));
        return page;
    }

    /** The shop page's 更多 menu: 0 collect, 1 share, 2 report an error. */
    private void menu(Activity page, int position) {
        // The right title button opens the menu popup that pickPopup then reads.
        page.findViewById(R.id.btn_right).performClick();
        pickPopup(position);
    }

    private void pickPopup(int position) {
        // Always the newest popup, so this must run after the click that opens it.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView lv = popup.getContentView().findViewById(R.id.listView);
        // Builds the row view and passes the position as both position and id, since the listeners
        // use only those.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private static void pickInDialog(int position) {
        // findListView searches the dialog's view tree, because the dialog's list has no id known
        // here.
        ListView lv = findListView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private static String dialogText() {
        StringBuilder sb = new StringBuilder();
        // Joins every text in the dialog, one per line, so callers can check with contains.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A TextView adds its text and then is also checked as a group. Only ViewGroups have
        // children.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static int count(ListView list) {
        // Returns -1 until an adapter is set, so a wait for a given count keeps polling instead of
        // failing on null.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }
}
