/*
 * Robolectric tests of the splash, the home page, the card and service editors, the web page and
 * the category screens. Each test gets a seeded ApiStandIn server from setUp and edits its store
 * tables before the app fetches them. It then checks views, the intents the activities start, and
 * the rows saved in DemoDBManager's local tables. Most tests enter through launch(), which takes
 * the later-launch path of WelcomeActivity into MainActivity.
 */
package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.clickItem;
import static dorvatra.xinchang.TestSupport.parseRecord;
import static dorvatra.xinchang.TestSupport.startedActivity;
import static dorvatra.xinchang.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.activity.WelcomeActivity;
import dorvatra.xinchang.activity.page1.AllTypeActivity;
import dorvatra.xinchang.activity.page1.CardManageActivity;
import dorvatra.xinchang.activity.page4.CommonWebViewDetailActivity;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.fragment.ConvenientService;
import dorvatra.xinchang.impl.PreferenceManager;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.CircleTypeModel;
import dorvatra.xinchang.model.LoginUserInfo;
import stubserver.ApiStandIn;

/** Area A: the later launch, the home page, the card and service editors, the web page, all categories. */
@RunWith(RobolectricTestRunner.class)
public class AreaATest {

    private ApiStandIn server;

    /**
     * Each test gets its own seeded server, and tearDown stops it even when the test fails.
     */
    @Before
    public void setUp() throws Exception {
        server = TestSupport.startTestWithSeed();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A later launch through WelcomeActivity to MainActivity. */
    private MainActivity launch() throws Exception {
        // false selects the later-launch path. The splash must start the next screen within 500
        // ms, or the assert fails.
        PreferenceManager.setFisrtLauncher(false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null,
                Duration.ofMillis(500)));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // MainActivity is built from the splash's own intent, so any extras it set reach it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private View home(MainActivity main) {
        // The home fragment is the one in main_content right after launch. Its root view holds
        // every home widget these tests read.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
    }

    private String nextName(Activity from) {
        // getNextStartedActivity removes the intent it returns, so successive calls see started
        // screens in order. Null means nothing was started since the last call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /**
     * Reads each card's title in the order the cards sit as children of layout_homePager.
     */
    private List<String> cardTitles(View home) {
        List<String> titles = new ArrayList<>();
        LinearLayout cards = home.findViewById(R.id.layout_homePager);
        for (int i = 0; i < cards.getChildCount(); i++) {
            titles.add(((TextView) cards.getChildAt(i).findViewById(R.id.text_module_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Searches a local table linearly by card name; gives null when no row has that name.
     */
    private CircleTypeModel card(String table, String name) {
        for (CircleTypeModel c : DemoDBManager.getInstance().getConvenientInfoList(table)) {
            if (c.getCardName().equals(name)) {
                return c;
            }
        }
        return null;
    }

    // A1: a later launch keeps the start image (path and URL) and updates the local channel lists
    @Test
    public void laterLaunchSavesStartImageAndUpdatesChannels() throws Exception {
        // This test expects a position '2' advert to become the start image.
        server.store().put("advertise", parseRecord("{position:'2',title:'启动',imagePath:'/img/start_test.png',type:'0'}"));
        launch();
        assertEquals("/img/start_test.png", PreferenceManager.getInstance().getStartPagePicURL());
        // The path is the local copy the splash saved, so that file must exist.
        assertTrue(new File(PreferenceManager.getInstance().getStartPagePicPath()).exists());
        // The six card rows come from the seed on the first launch.
        assertEquals(6, DemoDBManager.getInstance().getConvenientInfoList("card").size());
        // Renames card 15 and adds card 20 on the server. Both cbm '2' records must reach the
        // local convenient table after the second launch.
        server.store().find("card", "cardId", "15").addProperty("cardName", "违章缴费");
        server.store().put("card", parseRecord("{cardId:20,cbm:'2',cardName:'天然气',cardUrl:'http://x/gas',isShow:1,orderBy:3}"));
        launch();
        assertNotNull(card("convenient", "违章缴费"));
        assertNotNull(card("convenient", "天然气"));
    }

    // A1 mistake: the stand-in down on the splash
    @Test
    public void standInDownShowsNetworkMessage() throws Exception {
        // With the server stopped before the splash starts, the test expects the network toast and
        // still a move to the next screen within 500 ms.
        server.stop();
        PreferenceManager.setFisrtLauncher(false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast("网络不给力,请检查您的网络连接")));
        assertTrue(TestSupport.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null,
                Duration.ofMillis(500)));
    }

    // A2: the ads banner opens its ad page (A5 type 3)
    @Test
    public void bannerOpensAdPage() throws Exception {
        // Removing every position '0' advert and then adding one leaves the banner with a single
        // page.
        server.store().table("advertise").removeIf(a -> a.get("position").getAsString().equals("0"));
        JsonObject ad = server.store().put("advertise", parseRecord("{position:'0',title:'新店开业',imagePath:'/img/ad_t.png',type:'0'}"));
        MainActivity main = launch();
        ViewPager banner = home(main).findViewById(R.id.main_home_pager_ad);
        assertTrue(TestSupport.waitFor(() -> banner.getAdapter() != null));
        assertEquals(1, banner.getAdapter().getCount());
        // instantiateItem builds the page view directly, without scrolling the pager.
        View page = (View) banner.getAdapter().instantiateItem(banner, 0);
        page.performClick();
        CommonWebViewDetailActivity web = startedActivity(main, CommonWebViewDetailActivity.class);
        ShadowWebView webView = shadowOf((android.webkit.WebView) web.findViewById(R.id.common_webview));
        // The ad page URL carries the id the store gave the advert.
        assertEquals(Config.API_URL + "/share/advertise/advertise.jsp?pAi=" + ad.get("id").getAsString(),
                webView.getLastLoadedUrl());
    }

    // A2: the category grid opens each module's list
    @Test
    public void categoryGridOpensEachModule() throws Exception {
        String[] hrefs = {"common", "special", "house", "old", "job", "trade", "country", "scenic"};
        String[] screens = {"ShopListActivity", "SaleMainActivity", "HouseListActivity", "OldListActivity",
            "JobListActivity", "IndustryActivity", "CountryActivity", "TravelActivity", "AllTypeActivity"};
        server.store().table("menu").clear();
        // Records are put from last to first. The test expects grid position i to open screens[i],
        // and the ninth item, past the eight menu records, to open AllTypeActivity.
        for (int i = hrefs.length - 1; i >= 0; i--) {
            server.store().put("menu", parseRecord("{pid:'0',className:'类" + i + "',activeHref:'" + hrefs[i] + "_active'}"));
        }
        MainActivity main = launch();
        ViewPager pager = home(main).findViewById(R.id.viewpager);
        assertTrue(TestSupport.waitFor(() -> pager.getAdapter() != null));
        View page = (View) pager.getAdapter().instantiateItem(pager, 0);
        GridView grid = page.findViewById(R.id.photo_gridview);
        assertEquals(9, grid.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            clickItem(grid, i);
            assertEquals(".activity.page1." + screens[i], nextName(main));
        }
    }

    // A2: news ticker, weather line, search bar
    @Test
    public void newsTickerWeatherAndSearch() throws Exception {
        server.store().put("news", parseRecord("{classId:7,title:'水库开闸泄洪通知',isRecommend:0,addTime:'2024-05-02 08:00:00'}"));
        server.store().table("weather").clear();
        // The weather line is expected to show the first forecast day's night and day
        // temperatures, 19 and 28, with the realtime info text.
        server.store().put("weather", parseRecord("{cityname:'新昌',data:{realtime:{date:'2024-06-01',week:'6',"
                + "weather:{temperature:'26',info:'阵雨'}},weather:[{date:'2024-06-01',week:'六',"
                + "info:{day:['3','阵雨','28'],night:['3','阵雨','19']}},{date:'2024-06-02',week:'日',"
                + "info:{day:['0','晴','30'],night:['0','晴','20']}}]}}"));
        MainActivity main = launch();
        View home = home(main);
        ViewFlipper flipper = home.findViewById(R.id.view_flipper);
        TextView temp = home.findViewById(R.id.weather_temp);
        // Waits until both the news reply and the weather reply have filled their views.
        assertTrue(TestSupport.waitFor(() -> flipper.getChildCount() > 0 && temp.getText().length() > 0));
        View first = flipper.getChildAt(0);
        assertEquals("水库开闸泄洪通知", ((TextView) first.findViewById(R.id.news_title1)).getText().toString());
        assertEquals("19 ~ 28 ℃", temp.getText().toString());
        assertEquals("阵雨", ((TextView) home.findViewById(R.id.weather_desc)).getText().toString());
        first.findViewById(R.id.layout_news).performClick();
        assertEquals(".activity.page1.NewsActivity", nextName(main));
        home.findViewById(R.id.layout_search_top).performClick();
        assertEquals(".activity.page1.HomeSearchActivity", nextName(main));
    }

    // A2: unread badge when logged in; the message icon opens the messages, or the login when logged out
    @Test
    public void messageBadgeAndIcon() throws Exception {
        // Three unread records (state 0) and one read record for user 77, so the badge must count
        // only the three unread ones.
        for (int i = 0; i < 3; i++) {
            server.store().put("message", parseRecord("{userId:'77',title:'通知" + i + "',state:0,type:0}"));
        }
        server.store().put("message", parseRecord("{userId:'77',title:'已读',state:1,type:0}"));
        // Saving the user before launch makes the home page fetch the count as a logged-in user.
        UserManager.getInstance().saveUserInfo(new Gson().fromJson("{id:77,nickName:'阿明'}", LoginUserInfo.class));
        MainActivity main = launch();
        View home = home(main);
        TextView badge = home.findViewById(R.id.home_message_count);
        assertTrue(TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("3", badge.getText().toString());
        home.findViewById(R.id.image_message_top).performClick();
        assertEquals(".activity.page4.MyMessageActivity", nextName(main));
        // Logs out without relaunching. The same icon now opens the login, so the login check
        // happens on each click.
        UserManager.getInstance().clearUserInfo();
        home.findViewById(R.id.image_message_top).performClick();
        assertEquals(".activity.page4.LoginActivity", nextName(main));
    }

    // A2: the module cards of the home page, each row opening its detail
    @Test
    public void moduleCardsShowRowsAndOpenDetails() throws Exception {
        // One record per module, so each card gets at least one row.
        server.store().put("group", parseRecord("{goodsName:'三人火锅套餐',groupPrice:'99',bigImg:'/img/g.png'}"));
        server.store().put("seckill", parseRecord("{secondBuyName:'秒杀',secondBuyBiref:'半价茶叶',secondBuyPrice:'9'}"));
        server.store().put("shop", parseRecord("{shopName:'溪边面馆',thumbImg:'/img/s.png'}"));
        JsonObject village = server.store().put("country", parseRecord("{countryName:'竹林村',isRecommend:'1',chatRoomId:'r9'}"));
        server.store().put("dynamic", parseRecord("{userId:'1',circleId:'10',title:'今晚看电影吗',isTop:'1'}"));
        MainActivity main = launch();
        View home = home(main);
        assertEquals(java.util.Arrays.asList("今日特惠", "特惠秒杀", "发现好店", "美丽乡村", "城市圈子"), cardTitles(home));
        LinearLayout cards = home.findViewById(R.id.layout_homePager);
        // A row shows the name and, for priced goods, two spaces and ¥ followed by the price.
        String[] firstRows = {"三人火锅套餐  ¥99", "半价茶叶  ¥9", "溪边面馆", "竹林村", "今晚看电影吗"};
        String[] details = {".activity.page1.SaleGoodsDetailActivity", ".activity.page1.SaleSeckillDetailsActivity",
            ".activity.page1.ShopGoodDetailActivity", ".activity.page1.CountryVillageActivity",
            ".activity.page3.FriendCircleDetailActivity"};
        // Each card fills its rows from its own reply, so the test waits until no card's rows are
        // empty.
        assertTrue(TestSupport.waitFor(() -> {
            for (int i = 0; i < firstRows.length; i++) {
                ViewGroup rows = cards.getChildAt(i).findViewById(R.id.layout_module_rows);
                if (rows.getChildCount() == 0) {
                    return false;
                }
            }
            return true;
        }));
        for (int i = 0; i < firstRows.length; i++) {
            ViewGroup rows = cards.getChildAt(i).findViewById(R.id.layout_module_rows);
            assertEquals(firstRows[i], ((TextView) rows.getChildAt(0).findViewById(R.id.text_module_item)).getText().toString());
            rows.getChildAt(0).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(details[i], intent.getComponent().getShortClassName());
            // The village row passes the store's id as the countryId extra.
            if (i == 3) {
                assertEquals(village.get("id").getAsString(), intent.getStringExtra("countryId"));
            }
        }
        // A card's title opens its module's list; the first card's title opens SaleMainActivity.
        cards.getChildAt(0).findViewById(R.id.text_module_title).performClick();
        assertEquals(".activity.page1.SaleMainActivity", nextName(main));
    }

    // A3: the home cards are shown, hidden and saved in CardManageActivity; the home page shows them on return
    @Test
    public void cardManageShowsAndHidesHomeCards() throws Exception {
        MainActivity main = launch();
        View home = home(main);
        // main_home_text opens the editor with CardType "1", the home cards. The test builds that
        // activity itself from the captured intent.
        home.findViewById(R.id.main_home_text).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("CardType"));
        CardManageActivity manage = Robolectric.buildActivity(CardManageActivity.class, intent).setup().get();
        GridView shown = manage.findViewById(R.id.grid_card_drag);
        GridView hidden = manage.findViewById(R.id.grid_card_normal);
        // Seed state: five cards shown and one hidden.
        assertEquals(5, shown.getAdapter().getCount());
        assertEquals(1, hidden.getAdapter().getCount());
        Button edit = manage.findViewById(R.id.editor_button);
        // The first editor click enters edit mode and the second one saves, so isShow is checked
        // after the second.
        edit.performClick();
        clickItem(hidden, 0);   // 今日新闻 shown, at the end
        clickItem(shown, 1);    // 特惠秒杀 hidden
        edit.performClick();
        assertEquals(1, card("card", "今日新闻").getIsShow());
        assertEquals(0, card("card", "特惠秒杀").getIsShow());
        manage.findViewById(R.id.image_back_card).performClick();
        // Back returns result 101, and receiveResult hands it to MainActivity as the editor's
        // reply. The test then expects the home cards without 特惠秒杀 and with 今日新闻 last.
        assertEquals(101, shadowOf(manage).getResultCode());
        shadowOf(main).receiveResult(intent, 101, null);
        assertEquals(java.util.Arrays.asList("今日特惠", "发现好店", "美丽乡村", "城市圈子", "今日新闻"), cardTitles(home));
    }

    // A3: the circle channels hidden in CardManageActivity leave the circle tab on return (result 401)
    @Test
    public void cardManageHidesCircleChannel() throws Exception {
        MainActivity main = launch();
        // The circle tab's fragment is found among the fragments the manager holds.
        tap(main.findViewById(R.id.tab_circle));
        Fragment circle = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof dorvatra.xinchang.fragment.CityCircleInsideFragment) {
                circle = f;
            }
        }
        android.support.design.widget.TabLayout tabs = circle.getView().findViewById(R.id.tablayout_container);
        assertEquals(3, tabs.getTabCount());
        circle.getView().findViewById(R.id.more_btn_select).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // CardType "4" edits the circle channels.
        assertEquals("4", intent.getStringExtra("CardType"));
        CardManageActivity manage = Robolectric.buildActivity(CardManageActivity.class, intent).setup().get();
        GridView shown = manage.findViewById(R.id.grid_card_drag);
        manage.findViewById(R.id.editor_button).performClick();
        clickItem(shown, 2);    // 亲子 hidden
        manage.findViewById(R.id.editor_button).performClick();
        manage.findViewById(R.id.image_back_card).performClick();
        assertEquals(401, shadowOf(manage).getResultCode());
        shadowOf(main).receiveResult(intent, 401, null);
        // Idling the main looper runs the tab rebuild posted after result 401.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, tabs.getTabCount());
        assertEquals(0, card("circle", "亲子").getIsShow());
    }

    // A3: the news channels are fetched the first time and saved into the local table
    @Test
    public void cardManageFetchesChannelsFirstTime() throws Exception {
        // CardType "3" is the news channels, fetched from the server the first time and including
        // the added card 30.
        server.store().put("card", parseRecord("{cardId:30,cbm:'3',cardName:'体育',isShow:1,orderBy:9}"));
        Intent intent = new Intent().putExtra("CardType", "3");
        CardManageActivity manage = Robolectric.buildActivity(CardManageActivity.class, intent).setup().get();
        GridView shown = manage.findViewById(R.id.grid_card_drag);
        assertTrue(TestSupport.waitFor(() -> shown.getAdapter() != null));
        long channels = server.store().table("card").stream().filter(c -> c.get("cbm").getAsString().equals("3")).count();
        // The editor must show every cbm '3' record in the store, counted at the time of the
        // check.
        assertEquals(channels, shown.getAdapter().getCount());
        assertNotNull(card("news", "体育"));
        manage.findViewById(R.id.image_back_card).performClick();
        // Back from the news editor gives result 301.
        assertEquals(301, shadowOf(manage).getResultCode());
    }

    // A4: the convenient tab opens a service's page; edit mode hides a service, saved in the table
    @Test
    public void convenientServicesOpenAndHide() throws Exception {
        // With orderBy -1, the test expects this service at grid position 0, ahead of the seeded
        // ones.
        server.store().put("card", parseRecord("{cardId:21,cbm:'2',cardName:'社保查询',cardUrl:'http://city.example/ss',isShow:1,orderBy:-1}"));
        MainActivity main = launch();
        tap(main.findViewById(R.id.tab_service));
        ConvenientService tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConvenientService) {
                tab = (ConvenientService) f;
            }
        }
        GridView grid = tab.getView().findViewById(R.id.gridView);
        assertEquals(4, grid.getAdapter().getCount());
        clickItem(grid, 0);
        CommonWebViewDetailActivity web = startedActivity(main, CommonWebViewDetailActivity.class);
        assertEquals("http://city.example/ss",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.common_webview)).getLastLoadedUrl());
        Button edit = tab.getView().findViewById(R.id.editor_button);
        edit.performClick();
        // In edit mode, a click on a shown service hides it and moves it to gridView_add.
        clickItem(grid, 0);
        GridView add = tab.getView().findViewById(R.id.gridView_add);
        assertEquals(1, add.getAdapter().getCount());
        edit.performClick();
        assertEquals(0, card("convenient", "社保查询").getIsShow());
        // After the save, the test expects the service that is now first to have orderBy 0.
        assertEquals(0, card("convenient", "水电缴费").getOrderBy());
    }

    // A5: about us (type 1) and a message body (type 2)
    @Test
    public void webPageShowsAboutUsAndMessage() throws Exception {
        // Cleared first, so the about page reads only this single record.
        server.store().table("describe").clear();
        server.store().put("describe", parseRecord("{content:'<p>本地生活好帮手</p>'}"));
        Intent about = new Intent().putExtra("type", 1);
        // type 1 loads the about text as html data rather than a URL, under the title 关于我们.
        CommonWebViewDetailActivity web = Robolectric.buildActivity(CommonWebViewDetailActivity.class, about).setup().get();
        ShadowWebView view = shadowOf((android.webkit.WebView) web.findViewById(R.id.common_webview));
        assertTrue(TestSupport.waitFor(() -> view.getLastLoadDataWithBaseURL() != null));
        assertEquals("<p>本地生活好帮手</p>", view.getLastLoadDataWithBaseURL().data);
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        server.store().put("message", parseRecord("{userId:'5',systemInfoId:'88',content:'<p>停水通知</p>',state:0}"));
        // type 2 looks up the message whose systemInfoId matches the sIi extra, shown under the
        // title 系统消息.
        Intent message = new Intent().putExtra("type", 2).putExtra("sIi", "88");
        CommonWebViewDetailActivity web2 = Robolectric.buildActivity(CommonWebViewDetailActivity.class, message).setup().get();
        ShadowWebView view2 = shadowOf((android.webkit.WebView) web2.findViewById(R.id.common_webview));
        assertTrue(TestSupport.waitFor(() -> view2.getLastLoadDataWithBaseURL() != null));
        assertEquals("<p>停水通知</p>", view2.getLastLoadDataWithBaseURL().data);
        assertEquals("系统消息", ((TextView) web2.findViewById(R.id.tv_title)).getText().toString());
    }

    // A6: all categories, type "0" opens the shop list of a class, type "1" the group goods of a child class
    @Test
    public void allTypesOpenShopListAndGoodsList() throws Exception {
        server.store().table("shopClass").clear();
        // A parent with pid '0' and a child pointing at the parent's id. Only top-level classes
        // become list rows, so the count is 1.
        JsonObject parent = server.store().put("shopClass", parseRecord("{pid:'0',className:'汽车'}"));
        JsonObject child = server.store().put("shopClass", parseRecord("{pid:'" + parent.get("id").getAsString() + "',className:'洗车'}"));
        AllTypeActivity all = Robolectric.buildActivity(AllTypeActivity.class).setup().get();
        ListView list = all.findViewById(R.id.listAllType);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("汽车", ((TextView) row.findViewById(R.id.all_type_mode)).getText().toString());
        // pre_layout is the row's inner list of child classes, and its item 0 is 洗车. The shop list
        // gets that child's id as classId.
        clickItem((AdapterView<?>) row.findViewById(R.id.pre_layout), 0);
        Intent shops = shadowOf(all).getNextStartedActivity();
        assertEquals(".activity.page1.ShopListActivity", shops.getComponent().getShortClassName());
        assertEquals(child.get("id").getAsString(), shops.getStringExtra("classId"));

        JsonObject gParent = server.store().put("groupClass", parseRecord("{pid:'0',className:'亲子'}"));
        String gp = gParent.get("id").getAsString();
        JsonObject gChild = server.store().put("groupClass", parseRecord("{pid:'" + gp + "',className:'游乐园'}"));
        // type "1" with a pId lists the group classes under that parent. A child then opens the
        // group goods list with its id as shopClassId.
        Intent intent = new Intent().putExtra("type", "1").putExtra("pId", gp);
        AllTypeActivity sub = Robolectric.buildActivity(AllTypeActivity.class, intent).setup().get();
        ListView subList = sub.findViewById(R.id.listAllType);
        assertTrue(TestSupport.waitFor(() -> subList.getAdapter() != null));
        assertEquals(1, subList.getAdapter().getCount());
        View subRow = subList.getAdapter().getView(0, null, subList);
        clickItem((AdapterView<?>) subRow.findViewById(R.id.pre_layout), 0);
        Intent goods = shadowOf(sub).getNextStartedActivity();
        assertEquals(".activity.page1.SaleGoodsListActivity", goods.getComponent().getShortClassName());
        assertEquals(gChild.get("id").getAsString(), goods.getStringExtra("shopClassId"));
    }
}
