/*
 * Drives the two search screens through Robolectric against a seeded test server and checks both
 * the rows they show and the screens they open. setUp seeds one record in each searchable table,
 * and every one carries KEY in a searched field (the findMe record through its linked user), so
 * each search should return exactly one row. tearDown stops the server. The home-search test walks
 * the category grid type by type through pickType. The module-search test logs in first, runs one
 * search per module type and then checks the per-user history that SearchHistoryDao keeps. rowText
 * and collect flatten a row to text, so the assertions need not know any row layout.
 */
package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.fieldOf;
import static dorvatra.xinchang.TestSupport.parseRecord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dorvatra.xinchang.activity.SearchActivity;
import dorvatra.xinchang.activity.page1.CountryNaturalDetailActivity;
import dorvatra.xinchang.activity.page1.HomeSearchActivity;
import dorvatra.xinchang.activity.page1.HouseDetailActivity;
import dorvatra.xinchang.activity.page1.HouseListActivity;
import dorvatra.xinchang.activity.page1.JobDetailsActivity;
import dorvatra.xinchang.activity.page1.OldCarDetailActivity;
import dorvatra.xinchang.activity.page1.OldGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.SaleGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.SaleSeckillDetailsActivity;
import dorvatra.xinchang.activity.page1.ShopListActivity;
import dorvatra.xinchang.activity.page1.ShopGoodDetailActivity;
import dorvatra.xinchang.activity.page3.FriendCircleDetailActivity;
import dorvatra.xinchang.activity.page4.LoginAccountActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.db.SearchHistoryDao;
import dorvatra.xinchang.impl.PreferenceManager;
import dorvatra.xinchang.manage.UserManager;
import stubserver.ApiStandIn;

/** Area B: the home search over ten result types, and the module search with its history. */
@RunWith(RobolectricTestRunner.class)
public class AreaBTest {

    /**
     * Shared search keyword: the seeded titles and names below contain it, and the module search
     * saves it as history.
     */
    private static final String KEY = "竹溪";
    private ApiStandIn server;
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startTestWithSeed();
        // Set before any activity is built, so every screen in these tests starts in the state
        // after a first launch.
        PreferenceManager.setFisrtLauncher(false);
        put("shop", "{shopName:'竹溪茶庄',classId:'4',pid:'1',shopAddress:'竹溪路1号',distance:'300',grade:4}");
        put("house", "{title:'竹溪小区两室出租',houseDesc:'近学校',price:'1200',state:1,isTop:0}");
        put("oldGoods", "{title:'竹溪旧书一批',price:'30',areaName:'城关镇'}");
        put("oldCar", "{title:'竹溪二手面包车',price:'2万',carDesc:'车况好'}");
        put("recruitment", "{title:'竹溪茶厂招采茶工',companyName:'竹溪茶厂',salary:'4000',isShow:1}");
        put("group", "{goodsName:'竹溪农家菜套餐',groupBiref:'四菜一汤',shopPrice:'100',groupPrice:'80'}");
        put("seckill", "{secondBuyName:'竹溪笋干秒杀',secondBuyBiref:'竹溪笋干限量',secondBuyPrice:'9',shopPrice:'20'}");
        put("specialty", "{title:'竹溪笋干',biref:'山里的笋干',greatNum:1,readNum:2,commentCount:0}");
        put("dynamic", "{title:'竹溪的竹海很美',userId:'1',circleName:'同城热议',publishTime:'2024-05-01 10:00:00'}");
        // The user is stored before findMe so that its server-assigned id can be copied into the
        // findMe record. The findMe row the types table expects shows this user's nickname.
        userId = fieldOf(put("user", "{nickName:'竹溪阿明',userClassId:1,sex:'男'}"), "id");
        put("findMe", "{userId:'" + userId + "',className:'导游',price:'50',describe:'带游竹海'}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stores one record in the named table, parsed from the loose JSON text, and returns the
     * stored object; fieldOf can then read fields the server filled in, such as the id.
     */
    private JsonObject put(String table, String json) {
        return server.store().put(table, parseRecord(json));
    }

    /** All the text a row of the list shows. */
    private static String rowText(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row rather than reuse one; for
        // example, a row with TextViews "a" and "b" yields "a|b|".
        StringBuilder out = new StringBuilder();
        collect(list.getAdapter().getView(position, null, list), out);
        return out.toString();
    }

    /**
     * Walks the views depth first. Each TextView, EditText included as a subclass, appends its
     * text and a '|' separator. Other leaf views add nothing, and groups recurse into their
     * children in order.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void homeSearchFindsTenTypesAndOpensDetails() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_search_top).performClick();
        // Under Robolectric the click only records the intent; the search screen is then built
        // from that same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeSearchActivity.class.getName(), next.getComponent().getClassName());
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, next).setup().get();

        // the mistake: searching with no keyword
        search.findViewById(R.id.btn_search).performClick();
        // Checked before any category is picked, so the empty keyword alone produces the toast.
        assertEquals("请您输入查询的关键字", ShadowToast.getTextOfLatestToast());

        // One row per category, in grid order, so the index equals the grid position. The columns
        // are: table, text expected in the single result row, detail screen, extra key, and the
        // record field that extra must equal. For example, index 1 searches houses, expects
        // HouseDetailActivity, and its "houseId" extra must equal the house record's "houseId".
        Object[][] types = {
            {"shop", "竹溪茶庄", ShopGoodDetailActivity.class, "pSd", "id"},
            {"house", "竹溪小区两室出租", HouseDetailActivity.class, "houseId", "houseId"},
            {"oldGoods", "竹溪旧书一批", OldGoodsDetailActivity.class, "oldClassId", "oldGoodsId"},
            {"oldCar", "竹溪二手面包车", OldCarDetailActivity.class, "oldCarId", "oldCarId"},
            {"recruitment", "竹溪茶厂招采茶工", JobDetailsActivity.class, "id", "id"},
            {"group", "竹溪农家菜套餐", SaleGoodsDetailActivity.class, "goodsId", "id"},
            {"seckill", "竹溪笋干限量", SaleSeckillDetailsActivity.class, "goodsId", "id"},
            {"specialty", "竹溪笋干", CountryNaturalDetailActivity.class, "specialtyId", "specialtyId"},
            {"dynamic", "竹溪的竹海很美", FriendCircleDetailActivity.class, "DID", "id"},
            {"findMe", "竹溪阿明", UserInfoDetailActivity.class, "pAd", "userId"},
        };
        GridView grid = search.findViewById(R.id.gv_hot_key);
        ListView list = search.findViewById(R.id.list_search);
        EditText edit = search.findViewById(R.id.edit_search_key);
        for (int type = 0; type < types.length; type++) {
            Object[] t = types[type];
            pickType(grid, edit, list, type);
            // Kept so the wait below can tell the new result apart from the adapter that the
            // previous search or the cleared field left behind.
            ListAdapter before = list.getAdapter();
            search.findViewById(R.id.btn_search).performClick();
            // Requires both a replaced adapter and exactly one row, because the count alone could
            // pass on stale rows from the previous type.
            assertTrue("type " + type, TestSupport.waitFor(() -> list.getAdapter() != before
                    && list.getAdapter().getCount() == 1));
            assertTrue("type " + type, rowText(list, 0).contains((String) t[1]));
            // A null view and id 0 are enough, since the item-click listener receives just these
            // values and the position.
            list.performItemClick(null, 0, 0);
            Intent detail = shadowOf(search).getNextStartedActivity();
            assertEquals(((Class<?>) t[2]).getName(), detail.getComponent().getClassName());
            // Each table holds one seeded record, so index 0 is the record the search found.
            JsonObject rec = server.store().table((String) t[0]).get(0);
            // String.valueOf compares the extra as text, whether the screen put it as a number or
            // as a string.
            assertEquals(fieldOf(rec, (String) t[4]), String.valueOf(detail.getExtras().get((String) t[3])));
        }
        // shops again: the list shows the shop rows once more, not the last type's
        pickType(grid, edit, list, 0);
        search.findViewById(R.id.btn_search).performClick();
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 1 && rowText(list, 0).contains("竹溪茶庄")));
        list.performItemClick(null, 0, 0);
        assertEquals(ShopGoodDetailActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clears the field, which drops the rows and shows the categories, picks one and types the keyword. */
    private static void pickType(GridView grid, EditText edit, ListView list, int type) {
        // Clearing the field must empty the result list and bring the grid back, and both are
        // asserted before the pick.
        edit.setText("");
        assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == 0);
        assertTrue(grid.isShown());
        // Position and id are both the type index, which the grid's listener uses to select the
        // category.
        grid.performItemClick(null, type, type);
        edit.setText(KEY);
        // while rows show, the categories are hidden
        assertFalse(grid.isShown());
    }

    /** Logs the seed user in through the account login screen. */
    private void login() throws Exception {
        // Uses the seeded account. The poll below waits for UserManager to report the login,
        // because the click returns before the request completes.
        Activity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText("xiaoyu");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        login.findViewById(R.id.btn_login_start).performClick();
        assertTrue(TestSupport.waitFor(() -> UserManager.getInstance().isLogin()));
    }

    /**
     * Opens the module search with the given intent, types the keyword, sends it and waits for
     * exactly one result row. On failure the message carries the moduleType extra and the latest
     * toast, which identifies the module that broke.
     */
    private static SearchActivity search(Intent intent, String keyword) throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText(keyword);
        search.findViewById(R.id.btn_send).performClick();
        ListView list = search.findViewById(R.id.list_search_layout);
        assertTrue(intent.getIntExtra("moduleType", 0) + " " + ShadowToast.getTextOfLatestToast(), TestSupport.waitFor(
                () -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        return search;
    }

    @Test
    public void moduleSearchKeepsAndClearsHistory() throws Exception {
        // Logging in first ties the saved history to a user id, which the history check below
        // reads back.
        login();
        // the module types that the sale, seckill, old goods/cars tabs, job, country and find screens send
        // (they send no other extra), and the text of the row found
        Object[][] modules = {
            {2, "竹溪农家菜套餐"}, {3, "竹溪笋干限量"}, {5, "竹溪旧书一批"}, {6, "竹溪二手面包车"},
            {7, "竹溪茶厂招采茶工"}, {8, "竹溪笋干"}, {11, "竹溪阿明"},
        };
        // Each pass builds a fresh SearchActivity whose intent carries only the moduleType extra.
        for (Object[] m : modules) {
            SearchActivity s = search(new Intent().putExtra("moduleType", (int) m[0]), KEY);
            assertTrue("module " + m[0], rowText(s.findViewById(R.id.list_search_layout), 0).contains((String) m[1]));
        }

        // the shop list of the home grid's "商城" opens the shop search with its class
        Intent shops = new Intent().putExtra("classId", "1").putExtra("parentId", "0").putExtra("shopType", "1")
                .putExtra("selectTitie", "商城");
        // The shop search is not opened with a bare moduleType: ShopListActivity is built with its
        // class extras, and its search button supplies the intent that search() uses.
        ShopListActivity shopList = Robolectric.buildActivity(ShopListActivity.class, shops).setup().get();
        shopList.findViewById(R.id.btn_search).performClick();
        SearchActivity shop = search(shadowOf(shopList).getNextStartedActivity(), KEY);
        assertTrue(rowText(shop.findViewById(R.id.list_search_layout), 0).contains("竹溪茶庄"));

        // the house list's search button opens the house search
        HouseListActivity houses = Robolectric.buildActivity(HouseListActivity.class).setup().get();
        // HouseListActivity is built with no extras, and its button must start SearchActivity
        // itself.
        houses.findViewById(R.id.btn_search).performClick();
        Intent next = shadowOf(houses).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity s = search(next, KEY);
        ListView found = s.findViewById(R.id.list_search_layout);
        assertTrue(rowText(found, 0).contains("竹溪小区两室出租"));
        found.performItemClick(null, 0, 0);
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(fieldOf(server.store().table("house").get(0), "houseId"), detail.getStringExtra("houseId"));
        // Appending "" turns the numeric id into the string key that SearchHistoryDao takes. "4"
        // is the history category the house search writes under, as this check shows.
        String uid = UserManager.getInstance().getUserId() + "";
        assertEquals(KEY, new SearchHistoryDao().getHistoryList(uid, "4").get(0).keyword);

        // next time the keyword shows as history; a tap searches it again, "clear" empties it
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        ListView history = again.findViewById(R.id.list_history_layout);
        assertTrue(rowText(history, 0).contains(KEY));
        // Tapping the history row runs the search again without typing, so the list fills with the
        // one house row.
        history.performItemClick(null, 0, 0);
        ListView list = again.findViewById(R.id.list_search_layout);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // Clearing both hides the history list and removes the stored entries for this user and
        // category.
        again.findViewById(R.id.tv_clearhistory).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(new SearchHistoryDao().getHistoryList(uid, "4").isEmpty());
    }
}
