/*
 * Robolectric tests that drive the special-sale, group-buy and flash-sale pages, order placing and
 * paying, the order lists and the wallet against a seeded ApiStandIn server. Each test adds rows
 * to the server's store, builds an activity, clicks views and follows the intent each click starts
 * via startedActivity or getNextStartedActivity. It waits on TestSupport.waitFor for data that
 * loads in the background, then reads the store back to check what the screens sent. PayService
 * keeps a static paid flag that every test shares. setUp and tearDown both clear it, and a test
 * sets it to true only right before the payment that should succeed.
 */
package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.clickItem;
import static dorvatra.xinchang.TestSupport.fieldOf;
import static dorvatra.xinchang.TestSupport.latestPopup;
import static dorvatra.xinchang.TestSupport.latestPopupList;
import static dorvatra.xinchang.TestSupport.loginStoreUser;
import static dorvatra.xinchang.TestSupport.personCentre;
import static dorvatra.xinchang.TestSupport.record;
import static dorvatra.xinchang.TestSupport.rowWithText;
import static dorvatra.xinchang.TestSupport.startedActivity;
import static dorvatra.xinchang.TestSupport.tap;
import static dorvatra.xinchang.TestSupport.textOf;
import static dorvatra.xinchang.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.paystandin.PayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import dorvatra.xinchang.activity.page1.AllTypeActivity;
import dorvatra.xinchang.activity.page1.ImageTextActivity;
import dorvatra.xinchang.activity.page1.PlaceOrderActivity;
import dorvatra.xinchang.activity.page1.PlaceOrderPayActivity;
import dorvatra.xinchang.activity.page1.SaleGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.SaleGoodsListActivity;
import dorvatra.xinchang.activity.page1.SaleGoodsSearchActivity;
import dorvatra.xinchang.activity.page1.SaleMainActivity;
import dorvatra.xinchang.activity.page1.SaleMainAdvertiseDetailActivity;
import dorvatra.xinchang.activity.page1.SaleSeckillActivity;
import dorvatra.xinchang.activity.page1.SaleSeckillDetailsActivity;
import dorvatra.xinchang.activity.page4.AccountDepositActivity;
import dorvatra.xinchang.activity.page4.AccountRechargeActivity;
import dorvatra.xinchang.activity.page4.AccountRechargeAndDepositActivity;
import dorvatra.xinchang.activity.page4.AddBankCardActivity;
import dorvatra.xinchang.activity.page4.AllOrderListActivity;
import dorvatra.xinchang.activity.page4.CertificateCodeAuthActivity;
import dorvatra.xinchang.activity.page4.MyBankCardListActivity;
import dorvatra.xinchang.activity.page4.MyWalletActivity;
import dorvatra.xinchang.activity.page4.OrderDetailActivity;
import dorvatra.xinchang.activity.page4.PayManageActivity;
import dorvatra.xinchang.activity.page4.SmsVerifyActivity;
import dorvatra.xinchang.activity.page4.TradeRecordActivity;
import dorvatra.xinchang.activity.page4.VerifyBankCardMessageActivity;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.TitleView;
import stubserver.ApiStandIn;

/** Area G: special sales, group-buy and flash-sale items, placing and paying an order, orders, wallet. */
@RunWith(RobolectricTestRunner.class)
public class AreaGTest {

    /**
     * Freshly seeded server for the current test; setUp replaces it and tearDown stops it, so rows
     * added by put never reach another test.
     */
    private ApiStandIn server;

    @Before
    public void setUp() throws Exception {
        // The seed supplies the users, classes, areas, orders and the group and flash-sale items
        // that several assertions count on.
        server = TestSupport.startTestWithSeed();
        // Payments start refused, so a test that never calls setPaid(true) sees only the failed or
        // cancelled branch.
        PayService.setPaid(false);
    }

    @After
    public void tearDown() {
        // Stopping the server lets the next test start its own on a clean seed.
        server.stop();
        // The paid flag is static, so it is cleared here as well as in setUp; a test that switched
        // it on leaves no trace.
        PayService.setPaid(false);
    }

    // G1: a second page of goods joins the first
    @Test
    public void saleMainLoadsMorePages() throws Exception {
        // Sixteen extra group items in class 3 and area 1 make the sale page's goods grid hold
        // more than one page.
        for (int i = 0; i < 16; i++) {
            put("group", "goodsName", "团购" + i, "groupPrice", "10", "shopPrice", "20", "shopClassId", "3", "areaId", "1");
        }
        SaleMainActivity sale = Robolectric.buildActivity(SaleMainActivity.class).setup().get();
        GridView more = sale.findViewById(R.id.gridView_measure_bootom);
        // The first load fills the bottom grid with exactly 12 goods.
        assertTrue(TestSupport.waitFor(() -> more.getAdapter() != null && more.getAdapter().getCount() == 12));
        ((XRefreshView) sale.findViewById(R.id.refresh_view)).notifyLoadMore();
        // After one load-more call the same adapter holds 15, which shows the second page was
        // appended to the first rather than replacing it.
        assertTrue(TestSupport.waitFor(() -> more.getAdapter().getCount() == 15));
    }

    // G1: the sale page lists groups and classes; a class opens its sub-classes, a sub-class its goods by city
    @Test
    public void saleMainClassesGoodsByCity() throws Exception {
        // The hot-pot item is in area 2 with 8 buyers. It is kept so its id can be compared with
        // the goodsId extra at the end.
        JsonObject pot = put("group", "goodsName", "三人火锅套餐", "groupPrice", "99", "shopPrice", "150",
                "buyNum", "8", "shopClassId", "3", "areaId", "2", "groupBiref", "锅底任选");
        // Same class 3 but area 1, so the later city filter has to drop this one.
        put("group", "goodsName", "城关火锅", "groupPrice", "80", "shopPrice", "120", "shopClassId", "3", "areaId", "1");
        SaleMainActivity sale = Robolectric.buildActivity(SaleMainActivity.class).setup().get();
        ListView groups = sale.findViewById(R.id.listView_measure);
        GridView classes = sale.findViewById(R.id.gridView_measure_center);
        // Both the group list and the class grid fill in from the server, so the test waits until
        // each has an adapter.
        assertTrue(TestSupport.waitFor(() -> groups.getAdapter() != null && classes.getAdapter() != null));
        // newest first
        assertEquals("三人火锅套餐", textOf(groups, 1, R.id.text_title));
        // The buyer count 8 is shown as the number followed by the buyers label. The second put is
        // newer, so it sits at row 0 and the hot-pot item at row 1.
        assertEquals("8人购买", textOf(groups, 1, R.id.text_buyNum));
        // Only two cells appear in the class grid with the seeded top-level classes.
        assertEquals(2, classes.getAdapter().getCount());
        // the banner shows the sale page's ad (position 3)
        android.support.v4.view.ViewPager banner = sale.findViewById(R.id.main_home_pager_ad);
        assertTrue(TestSupport.waitFor(() -> banner.getAdapter() != null));
        // Only one ad page is shown, the one the seed places at position 3.
        assertEquals(1, banner.getAdapter().getCount());
        clickItem(classes, 0);
        Intent intent = shadowOf(sale).getNextStartedActivity();
        // The first class cell passes its id as the "pId" extra; here it is "1".
        assertEquals("1", intent.getStringExtra("pId"));
        AllTypeActivity types = Robolectric.buildActivity(AllTypeActivity.class, intent).setup().get();
        ListView typeList = types.findViewById(R.id.listAllType);
        assertTrue(TestSupport.waitFor(() -> typeList.getAdapter() != null));
        // The sub-class page for pId 1 has a single row: the parent class with a grid of its
        // sub-classes.
        assertEquals(1, typeList.getAdapter().getCount());
        View row = typeList.getAdapter().getView(0, null, typeList);
        assertEquals("美食团购", ((TextView) row.findViewById(R.id.all_type_mode)).getText().toString());
        GridView sons = row.findViewById(R.id.pre_layout);
        // The first sub-class in that row's grid is the hot-pot class the two new items use.
        assertEquals("火锅", textOf(sons, 0, R.id.all_type_item));
        clickItem(sons, 0);
        SaleGoodsListActivity goods = startedActivity(types, SaleGoodsListActivity.class);
        ListView list = goods.findViewById(R.id.listSearchResult);
        // with the seed's 小吃双人餐 of the same class
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        // The city button opens a popup list of areas; row 1 is the district that has area id 2.
        goods.findViewById(R.id.button_city).performClick();
        ListView areas = latestPopupList();
        assertEquals("南明街道", textOf(areas, 1, android.R.id.text1));
        clickItem(areas, 1);
        // Choosing area 2 leaves two rows: the hot-pot set and the seed's item, both in area 2.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 2));
        // rowWith returns -1 when no row has the title, proving the area-1 item was filtered out.
        assertEquals(-1, rowWith(list, "城关火锅"));
        int pos = rowWith(list, "三人火锅套餐");
        // The price cell shows groupPrice (99), not shopPrice (150), wrapped in the currency sign
        // and unit.
        assertEquals("¥99元", textOf(list, pos, R.id.text_price));
        clickItem(list, pos);
        // The clicked row passes the store id of the item as "goodsId" to the detail page.
        assertEquals(id(pot), shadowOf(goods).getNextStartedActivity().getStringExtra("goodsId"));
    }

    // G1: the goods list without a class searches by area; a failing or refused server shows a message
    @Test
    public void saleGoodsListFailures() throws Exception {
        // A second area-2 item in class 3 joins the seed's item so the area search has two
        // results.
        put("group", "goodsName", "南明小吃", "groupPrice", "9", "shopPrice", "12", "shopClassId", "3", "areaId", "2");
        // Built with no shopClassId extra, so the list searches by the chosen area alone.
        SaleGoodsListActivity goods = Robolectric.buildActivity(SaleGoodsListActivity.class).setup().get();
        goods.findViewById(R.id.button_city).performClick();
        clickItem(latestPopupList(), 1);
        ListView list = goods.findViewById(R.id.listSearchResult);
        // with the seed's 小吃双人餐 of that area
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        // The configured API URL is saved here and written back at the end, so the value this test
        // started with is in place afterwards.
        String url = Config.API_URL;
        // From here on, requests go to a server that answers every call with 500.
        HttpServer failing = TestSupport.startFailingServer();
        // Toasts from the earlier part are cleared so the count below covers only the failing
        // requests.
        ShadowToast.reset();
        // the classes and the goods each answer 500
        Robolectric.buildActivity(SaleGoodsListActivity.class, new Intent().putExtra("shopClassId", "3")).setup();
        // With a shopClassId extra the page requests both its classes and its goods; each 500
        // gives one toast, so two in all.
        assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2));
        assertEquals("网络连接失败！", ShadowToast.getTextOfLatestToast());
        // Stopping the failing server leaves its address with nothing listening, which turns the
        // 500 into a connection error.
        failing.stop(0);
        // nothing listens there now: the classes can't load
        ShadowToast.reset();
        // Without a class extra only the classes are requested, and the refused connection still
        // shows the same network-failure toast.
        Robolectric.buildActivity(SaleGoodsListActivity.class).setup();
        waitForToast("网络连接失败！");
        // Restores the saved URL.
        Config.API_URL = url;
    }

    // G1: with more than four classes the "more" cell opens all group classes, a class opens its shops
    @Test
    public void saleMainMoreClassesOpensShops() throws Exception {
        // Three more top-level classes (pid 0) are added to the seeded ones.
        for (String name : new String[]{"酒店", "休闲", "亲子"}) {
            put("groupClass", "pid", "0", "className", name);
        }
        // A sub-class under parent id 2; its id is checked against the "classId" extra later.
        JsonObject son = put("groupClass", "pid", "2", "className", "美甲");
        SaleMainActivity sale = Robolectric.buildActivity(SaleMainActivity.class).setup().get();
        GridView classes = sale.findViewById(R.id.gridView_measure_center);
        assertTrue(TestSupport.waitFor(() -> classes.getAdapter() != null));
        // The class grid still shows three cells even with the extra classes added.
        assertEquals(3, classes.getAdapter().getCount());
        // linear_layout is the "more" cell; clicking it opens the page that lists every group
        // class.
        sale.findViewById(R.id.linear_layout).performClick();
        SaleMainAdvertiseDetailActivity all = startedActivity(sale, SaleMainAdvertiseDetailActivity.class);
        ListView list = all.findViewById(R.id.listAllType);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null));
        // That page has two rows, one per parent class that has sub-classes.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        // Row 1 is parent class 2, and its grid holds the new sub-class.
        assertEquals("丽人", ((TextView) row.findViewById(R.id.all_type_mode)).getText().toString());
        GridView sons = row.findViewById(R.id.pre_layout);
        assertEquals("美甲", textOf(sons, 0, R.id.all_type_item));
        clickItem(sons, 0);
        Intent intent = shadowOf(all).getNextStartedActivity();
        // A sub-class on this page opens the shop list rather than the goods list.
        assertEquals(".activity.page1.ShopListActivity", intent.getComponent().getShortClassName());
        assertEquals(id(son), intent.getStringExtra("classId"));
        // shopType "2" is what this page sends with the class id.
        assertEquals("2", intent.getStringExtra("shopType"));
    }

    // G2: a group-buy item: details, like, collect (8), detail page, call; logged out, buying opens the login
    @Test
    public void groupItemLikeCollectDetailCall() throws Exception {
        // goodsCount, greatNum and grade are numbers, while commentNum is the string "0". The like
        // counter starts at 4 and the review text shows none.
        JsonObject item = put("group", "goodsName", "周末亲子套票", "groupPrice", "120", "shopPrice", "200",
                "groupBiref", "两大一小", "groupPackage", "门票三张", "goodsInfo", "<p>节假日通用</p>",
                "shopId", "1", "shopName", "溪山乐园", "shopPhone", "0575-1234567", "goodsCount", 9,
                "commentNum", "0", "greatNum", 4, "grade", 4.5);
        SaleGoodsDetailActivity detail = groupItem(id(item));
        assertEquals("周末亲子套票", ((TextView) detail.findViewById(R.id.text_goods_name)).getText().toString());
        // The detail header shows shopPrice, unlike the list rows, which show groupPrice.
        assertEquals("¥200元", ((TextView) detail.findViewById(R.id.text_goods_price)).getText().toString());
        assertEquals("门票三张", ((TextView) detail.findViewById(R.id.text_groupPackage)).getText().toString());
        assertEquals("溪山乐园", ((TextView) detail.findViewById(R.id.textShopName)).getText().toString());
        // The trailing two spaces are part of the label the page builds when commentNum is 0.
        assertEquals("暂无评论  ", ((TextView) detail.findViewById(R.id.text_goods_comment)).getText().toString());
        // Logged out, the buy button goes to the login page and not to order placing.
        detail.findViewById(R.id.button_goods_sure).performClick();
        assertEquals(".activity.page4.LoginActivity", shadowOf(detail).getNextStartedActivity().getComponent().getShortClassName());
        // Logs in store user 1 so liking and collecting are accepted by the server.
        loginStoreUser(server, 1);
        TextView praise = detail.findViewById(R.id.text_goods_praise);
        praise.performClick();
        // The like button's text goes from greatNum 4 to 5 once the server answers.
        assertTrue(TestSupport.waitFor(() -> "5".equals(praise.getText().toString())));
        assertEquals("点赞成功！", ShadowToast.getTextOfLatestToast());
        // The store row itself now has greatNum 5, so the like reached the server and not only the
        // screen.
        assertEquals(5, server.store().find("group", "id", id(item)).get("greatNum").getAsInt());
        TitleView title = detail.findViewById(R.id.title_saleGoods);
        title.findViewById(R.id.btn_right).performClick();
        // The title's right button opens a popup; its first entry collects the item.
        latestPopup().getContentView().findViewById(R.id.popup_tv1).performClick();
        waitForToast("收藏成功");
        JsonObject collect = server.store().find("collect", "logoId", id(item));
        // A group item is collected with type "8" and its goods name as title; flash-sale items
        // use "15" below.
        assertEquals("8", fieldOf(collect, "type"));
        assertEquals("周末亲子套票", fieldOf(collect, "title"));
        detail.findViewById(R.id.text_Goods_detail).performClick();
        ImageTextActivity page = startedActivity(detail, ImageTextActivity.class);
        // The detail page passes goodsInfo unchanged, HTML tags included, as the "ImageText"
        // extra.
        assertEquals("<p>节假日通用</p>", page.getIntent().getStringExtra("ImageText"));
        detail.findViewById(R.id.text_goods_phone).performClick();
        // The call entry starts an intent whose data is a tel: URI built from shopPhone.
        assertEquals("tel:0575-1234567", shadowOf(detail).getNextStartedActivity().getData().toString());
        detail.findViewById(R.id.text_goods_map).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(".activity.BaiDuMapActivity", map.getComponent().getShortClassName());
        // The map page gets the goods name as "Position", not an address.
        assertEquals("周末亲子套票", map.getStringExtra("Position"));
        // the seed's item has a review: its count opens the reviews of type 2
        SaleGoodsDetailActivity reviewed = groupItem("1");
        TextView comments = reviewed.findViewById(R.id.text_goods_comment);
        // Seeded item "1" has one review, so the label carries the count 1.
        assertEquals("1人评论  ", comments.getText().toString());
        comments.performClick();
        Intent reviews = shadowOf(reviewed).getNextStartedActivity();
        assertEquals(".activity.page1.GoodsCommentActivity", reviews.getComponent().getShortClassName());
        // The review page is opened with the item id as commentId and type "2" for group items.
        assertEquals("1", reviews.getStringExtra("commentId"));
        assertEquals("2", reviews.getStringExtra("type"));
    }

    // G3: against the server's clock, an item an hour ahead counts down and the seeded one runs; a running one can be
    // liked, collected (15), bought
    @Test
    public void seckillCountdownLikeCollectBuy() throws Exception {
        // Start time one hour from now in the local time zone, in the same pattern the server
        // stores. This item must show a countdown.
        String inAnHour = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600000));
        put("seckill", "shopId", "2", "secondBuyName", "明前茶", "secondBuyBiref", "一小时后开抢", "secondBuyPrice", "50",
                "shopPrice", "80", "secondBuyCount", "5", "startTime", inAnHour, "endTime", "2099-01-01 00:00:00",
                "commentNum", 0, "greatNum", 0);
        // Started in the past and ending far ahead, so this item is running from the moment the
        // page loads; greatNum 2 makes the like go to 3.
        JsonObject running = put("seckill", "shopId", "2", "secondBuyName", "半价龙井", "secondBuyBiref", "限量十份",
                "secondBuyPrice", "30", "shopPrice", "60", "secondBuyCount", "10", "startTime", "2024-05-01 10:00:00",
                "endTime", "2099-01-01 00:00:00", "commentNum", 0, "greatNum", 2);
        SaleSeckillActivity list = Robolectric.buildActivity(SaleSeckillActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listView_measure);
        // The two new items plus the seeded flash-sale item give three rows.
        assertTrue(TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        clickItem(rows, rowWithText(rows, R.id.text_title, "一小时后开抢"));
        SaleSeckillDetailsActivity waiting = startedActivity(list, SaleSeckillDetailsActivity.class);
        TextView time = waiting.findViewById(R.id.text_goods_time);
        // The countdown text appears within the one-second Duration given to waitFor, and the buy
        // button stays disabled until the start time.
        assertTrue(TestSupport.waitFor(() -> time.getText().toString().startsWith("距离抢购还有:"), Duration.ofSeconds(1)));
        assertFalse(waiting.findViewById(R.id.button_goods_sure).isEnabled());
        // when the countdown ends the sale runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertEquals("正在秒杀中", time.getText().toString());
        assertTrue(waiting.findViewById(R.id.button_goods_sure).isEnabled());
        // Rows are found by their brief text, since row order depends on the server.
        clickItem(rows, rowWithText(rows, R.id.text_title, "每日限量，先到先得"));
        SaleSeckillDetailsActivity seeded = startedActivity(list, SaleSeckillDetailsActivity.class);
        TextView seededTime = seeded.findViewById(R.id.text_goods_time);
        // The seeded item has already started, so its detail shows the running text without any
        // clock change.
        assertTrue(TestSupport.waitFor(() -> "正在秒杀中".equals(seededTime.getText().toString())));
        clickItem(rows, rowWithText(rows, R.id.text_title, "限量十份"));
        SaleSeckillDetailsActivity detail = startedActivity(list, SaleSeckillDetailsActivity.class);
        TextView button = detail.findViewById(R.id.button_goods_sure);
        // Waits for the details to load, which switches the button to its buy label.
        assertTrue(TestSupport.waitFor(() -> "立即抢购".equals(button.getText().toString())));
        assertEquals("正在秒杀中", ((TextView) detail.findViewById(R.id.text_goods_time)).getText().toString());
        // Store user 2 is logged in before liking and collecting.
        loginStoreUser(server, 2);
        TextView praise = detail.findViewById(R.id.text_goods_praise);
        praise.performClick();
        // The like counter goes from greatNum 2 to 3.
        assertTrue(TestSupport.waitFor(() -> "3".equals(praise.getText().toString())));
        ((TitleView) detail.findViewById(R.id.shop_details_titleView)).findViewById(R.id.btn_right).performClick();
        latestPopup().getContentView().findViewById(R.id.popup_tv1).performClick();
        waitForToast("收藏成功");
        // Flash-sale items are collected with type "15".
        assertEquals("15", fieldOf(server.store().find("collect", "logoId", id(running)), "type"));
        button.performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("半价龙井", buy.getStringExtra("GoodsName"));
        // The order page gets the flash-sale stock (secondBuyCount "10") as the int GoodsCount,
        // and goodsType 1 marks a flash-sale order.
        assertEquals(10, buy.getIntExtra("GoodsCount", 0));
        assertEquals(1, buy.getIntExtra("goodsType", -1));
        // the seckill search finds seckill items
        SaleGoodsSearchActivity search = Robolectric.buildActivity(SaleGoodsSearchActivity.class,
                new Intent().putExtra("searchType", 1)).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("龙井");
        search.findViewById(R.id.btn_send).performClick();
        ListView found = search.findViewById(R.id.listSearchResult);
        // searchType 1 searches flash-sale items; only the running item's name contains the
        // keyword, so there is one result.
        assertTrue(TestSupport.waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1));
        assertEquals("限量十份", textOf(found, 0, R.id.text_title));
    }

    // G4: buy two, a wrong phone is refused, the order is kept; unpaid shows the failure, paid opens the order
    @Test
    public void placeOrderAndPay() throws Exception {
        // A price of 12.5 makes the total depend on decimal arithmetic: 2 × 12.5 = 25.0.
        JsonObject item = put("group", "goodsName", "家庭火锅套餐", "groupPrice", "12.5", "shopPrice", "20",
                "shopId", "3", "goodsCount", 5, "commentNum", "0", "greatNum", 0);
        // Logged in before the detail page opens, so its buy button leads to order placing.
        loginStoreUser(server, 1);
        SaleGoodsDetailActivity detail = groupItem(id(item));
        detail.findViewById(R.id.button_goods_sure).performClick();
        PlaceOrderActivity order = startedActivity(detail, PlaceOrderActivity.class);
        assertEquals("小雨", ((TextView) order.findViewById(R.id.tv_account_name)).getText().toString());
        // One press of plus raises the quantity from 1 to 2.
        order.findViewById(R.id.plus).performClick();
        assertEquals("2", ((TextView) order.findViewById(R.id.number)).getText().toString());
        // The total is printed as a double, so 25 shows as "25.0" followed by the unit.
        assertEquals("25.0元", ((TextView) order.findViewById(R.id.total_amount)).getText().toString());
        order.findViewById(R.id.place_pay).performClick();
        // An empty phone field stops the order before any request.
        assertEquals("请输入手机号码!", ShadowToast.getTextOfLatestToast());
        EditText phone = order.findViewById(R.id.ed_account_telphone);
        // Seven digits is too short, so the phone is rejected as malformed.
        phone.setText("1380000");
        order.findViewById(R.id.place_pay).performClick();
        // Only after an 11-digit number and an address does placing go on.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13812345678");
        ((EditText) order.findViewById(R.id.ed_account_address)).setText("城关镇人民路8号");
        order.findViewById(R.id.place_pay).performClick();
        // The pay page is started only after the server has stored the order, so waiting for any
        // started activity means the row exists.
        assertTrue(TestSupport.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        // The order is found by its phone number; user id, quantity, total and address must all
        // match what was typed.
        JsonObject kept = server.store().find("groupOrder", "accountTelphone", "13812345678");
        assertEquals(id(item), fieldOf(kept, "goodsId"));
        assertEquals("1", fieldOf(kept, "userId"));
        assertEquals(2, kept.get("goodsNum").getAsInt());
        assertEquals("25.0", fieldOf(kept, "totalPrice"));
        assertEquals("城关镇人民路8号", fieldOf(kept, "accountAddress"));
        PlaceOrderPayActivity pay = startedActivity(order, PlaceOrderPayActivity.class);
        assertEquals("25.0", ((TextView) pay.findViewById(R.id.total_amount)).getText().toString());
        assertEquals("2", ((TextView) pay.findViewById(R.id.tv_order_goods_number)).getText().toString());
        // Alipay is chosen, and with the paid flag off the payment is refused.
        tap(pay.findViewById(R.id.alipay_button));
        tap(pay.findViewById(R.id.button_pay_sure));
        // The failure toast shows and the pay page stays open.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Even the refused payment was made for the stored order's id.
        assertEquals(id(kept), PayService.getLastOrder());
        // From now on payments succeed, so the second attempt goes through.
        PayService.setPaid(true);
        tap(pay.findViewById(R.id.weixin_button));
        tap(pay.findViewById(R.id.button_pay_sure));
        // On success the page opens the order detail and finishes itself.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderDetailActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    // G5: the personal centre's order entries open the list by type; rows open the order detail or the review
    @Test
    public void myOrdersByType() throws Exception {
        // The order lists read user 1's seeded orders.
        loginStoreUser(server, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View centre = personCentre(main);
        // Each personal-centre entry opens the same list activity, filtered by the entry clicked.
        centre.findViewById(R.id.layout_wait_pay).performClick();
        AllOrderListActivity toPay = startedActivity(main, AllOrderListActivity.class);
        ListView list = toPay.findViewById(R.id.order_listview);
        // The adapter is read directly with no waitFor; row 0 of the to-pay list has the unpaid
        // status.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.text_order_status)).getText().toString());
        row.findViewById(R.id.btn_order_apply).performClick();
        OrderDetailActivity detail = startedActivity(toPay, OrderDetailActivity.class);
        // For an unpaid order, the detail's pay button opens the payment page.
        detail.findViewById(R.id.btnNowPay).performClick();
        assertEquals(".activity.page1.HousePaySpreadActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getShortClassName());
        // The to-use entry opens the list of paid orders that have not been used yet.
        centre.findViewById(R.id.layout_wait_use).performClick();
        AllOrderListActivity toUse = startedActivity(main, AllOrderListActivity.class);
        ListView useList = toUse.findViewById(R.id.order_listview);
        useList.getAdapter().getView(0, null, useList).findViewById(R.id.btn_order_apply).performClick();
        OrderDetailActivity code = startedActivity(toUse, OrderDetailActivity.class);
        // A to-use order shows its code block and hides the pay button.
        assertEquals(View.VISIBLE, code.findViewById(R.id.layout_wait_use_order).getVisibility());
        assertEquals(View.GONE, code.findViewById(R.id.btnNowPay).getVisibility());
        // In the to-review list, the row button opens the review editor directly instead of the
        // order detail.
        centre.findViewById(R.id.layout_wait_praise).performClick();
        AllOrderListActivity toReview = startedActivity(main, AllOrderListActivity.class);
        ListView reviewList = toReview.findViewById(R.id.order_listview);
        reviewList.getAdapter().getView(0, null, reviewList).findViewById(R.id.btn_order_apply).performClick();
        assertEquals(".activity.page1.CommentEditorActivity",
                shadowOf(toReview).getNextStartedActivity().getComponent().getShortClassName());
    }

    // G6: the wallet: recharge over the pay stand-in, withdraw with the pay password keypad
    @Test
    public void walletRechargeAndWithdraw() throws Exception {
        // The wallet, balance and keypad screens run as store user 1.
        loginStoreUser(server, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        personCentre(main).findViewById(R.id.layout_wallet).performClick();
        MyWalletActivity wallet = startedActivity(main, MyWalletActivity.class);
        wallet.findViewById(R.id.layout_account_balance).performClick();
        AccountRechargeAndDepositActivity balance = startedActivity(wallet, AccountRechargeAndDepositActivity.class);
        balance.findViewById(R.id.btn_recharge).performClick();
        AccountRechargeActivity recharge = startedActivity(balance, AccountRechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.edit_recharge_amount)).setText("50");
        // With the paid flag off, the recharge is cancelled and the page stays open.
        tap(recharge.findViewById(R.id.btn_recharge_pay));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        // Now the payment goes through, so the recharge succeeds and the page closes.
        PayService.setPaid(true);
        tap(recharge.findViewById(R.id.btn_recharge_pay));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // The recharge order id passed to PayService starts with "CZ1".
        assertTrue(PayService.getLastOrder().startsWith("CZ1"));
        assertTrue(recharge.isFinishing());
        balance.findViewById(R.id.btn_deposit).performClick();
        AccountDepositActivity deposit = startedActivity(balance, AccountDepositActivity.class);
        // The all-money button copies the whole balance, 189.33, into the amount field.
        deposit.findViewById(R.id.btn_all_money).performClick();
        assertEquals("189.33", ((TextView) deposit.findViewById(R.id.edit_recharge_money)).getText().toString());
        deposit.findViewById(R.id.btn_deposit).performClick();
        CertificateCodeAuthActivity keypad = startedActivity(deposit, CertificateCodeAuthActivity.class);
        // Keys 49 to 55 are the character codes of '1' to '7', and -5 is the keyboard's delete
        // code. The presses enter 1,2,3,4,5, delete the 5, then add 6 and 7, giving 1,2,3,4,6,7.
        type(keypad, 49, 50, 51, 52, 53, -5, 54, 55);
        // The fifth box holds 6 because the delete removed the 5 typed before it.
        assertEquals("6", ((TextView) keypad.findViewById(R.id.tv_code5)).getText().toString());
        // The sixth digit completes the password, so the withdrawal runs and the keypad closes.
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(keypad.isFinishing());
    }

    // G6: bank cards, adding one up to the SMS check; trade records; changing the pay password
    @Test
    public void walletCardsRecordsPayPassword() throws Exception {
        // The wallet page is built directly, with no login call in this test.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.layout_bankcard).performClick();
        MyBankCardListActivity cards = startedActivity(wallet, MyBankCardListActivity.class);
        cards.findViewById(R.id.btn_add_bankcard).performClick();
        AddBankCardActivity add = startedActivity(cards, AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.edit_card_holder)).setText("王小雨");
        ((EditText) add.findViewById(R.id.edit_card_number)).setText("6222");
        // A 4-digit card number is rejected before the next page.
        add.findViewById(R.id.btn_card_next).performClick();
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_card_number)).setText("6222021234567890123");
        // A 19-digit number passes and opens the verification page.
        add.findViewById(R.id.btn_card_next).performClick();
        VerifyBankCardMessageActivity verify = startedActivity(add, VerifyBankCardMessageActivity.class);
        // The number and holder name are carried over from the add page.
        assertEquals("6222021234567890123", textOf(verify, R.id.text_bankcard_number));
        assertEquals("王小雨", textOf(verify, R.id.edit_bankcard_name));
        ((EditText) verify.findViewById(R.id.edit_phone_number)).setText("13800000001");
        // Once the phone is filled, the confirm button is enabled.
        assertTrue(verify.findViewById(R.id.btn_add_bankcard).isEnabled());
        verify.findViewById(R.id.btn_add_bankcard).performClick();
        SmsVerifyActivity sms = startedActivity(verify, SmsVerifyActivity.class);
        sms.findViewById(R.id.btn_get_verify_code).performClick();
        // One second later the code button has started counting down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TextView) sms.findViewById(R.id.btn_get_verify_code)).getText().toString().startsWith("剩余"));
        ((EditText) sms.findViewById(R.id.et_sms_verify_code)).setText("123456");
        // Confirming the code adds the card and shows the success toast.
        sms.findViewById(R.id.btn_confirm).performClick();
        assertEquals("添加银行卡成功", ShadowToast.getTextOfLatestToast());
        wallet.findViewById(R.id.btn_account_trade_record).performClick();
        TradeRecordActivity records = startedActivity(wallet, TradeRecordActivity.class);
        ListView recordList = records.findViewById(R.id.common_listView);
        // The trade record list shows six rows for the seeded data.
        assertEquals(6, recordList.getAdapter().getCount());
        wallet.findViewById(R.id.btn_pay_setting).performClick();
        PayManageActivity manage = startedActivity(wallet, PayManageActivity.class);
        manage.findViewById(R.id.btn_modify_pay_pwd).performClick();
        CertificateCodeAuthActivity keypad = startedActivity(manage, CertificateCodeAuthActivity.class);
        // Changing the password first asks for the old one.
        assertEquals("请输入原来的支付密码", ((TextView) keypad.findViewById(R.id.tv_title_info)).getText().toString());
        // Six presses of '1' make a full password, which completes the change.
        type(keypad, 49, 49, 49, 49, 49, 49);
        assertEquals("修改支付密码成功", ShadowToast.getTextOfLatestToast());
        // The find-password entry opens the forgot-password page.
        manage.findViewById(R.id.btn_find_pay_pwd).performClick();
        assertEquals(".activity.page4.ForgetPwdActivity",
                shadowOf(manage).getNextStartedActivity().getComponent().getShortClassName());
    }

    // ---- helpers ----

    private SaleGoodsDetailActivity groupItem(String id) throws Exception {
        // Builds the detail page with only the "goodsId" extra, as the list pages pass it.
        SaleGoodsDetailActivity detail = Robolectric.buildActivity(SaleGoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaleGoodsDetailActivity.class).putExtra("goodsId", id))
                .setup().get();
        TextView name = detail.findViewById(R.id.text_goods_name);
        // Waits until the name field is filled, so callers read loaded data and not an empty
        // layout.
        assertTrue(TestSupport.waitFor(() -> name.getText().length() > 0));
        return detail;
    }

    /** Presses the keys of the pay password keypad. */
    private static void type(Activity keypad, int... codes) throws Exception {
        // getOnKeyboardActionListener is protected in KeyboardView, so reflection is used to call
        // it.
        java.lang.reflect.Method get = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        // Allows calling the protected method from this test class.
        get.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys =
                (KeyboardView.OnKeyboardActionListener) get.invoke(keypad.findViewById(R.id.keyboard_view));
        for (int code : codes) {
            // Calling onKey directly sends each code with itself as the only key code, with no
            // touch events needed.
            keys.onKey(code, new int[]{code});
        }
    }

    private JsonObject put(String table, Object... kv) {
        // record turns the alternating key/value arguments into one JSON row. The store returns it
        // with its id, which tests pass to id().
        return server.store().put(table, record(kv));
    }

    private static String id(JsonObject r) {
        // Ids are compared as strings, since intents carry them as string extras.
        return r.get("id").getAsString();
    }

    private static int rowWith(ListView list, String title) {
        // Scans every row's title cell and returns the first match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(textOf(list, i, R.id.text_title))) {
                return i;
            }
        }
        // -1 means no row has that title, which tests use to show an item is absent.
        return -1;
    }
}
