package dorvatra.xinchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.constant.FileConfig;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.fragment.PersonCenterFragment;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.LoginUserInfo;
import stubserver.ApiStandIn;

/** Shared by the tests: the API stand-in, waiting on the main looper, fresh app singletons, screen helpers. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The usual setUp: fresh app singletons and the API stand-in loaded with the seed. */
    public static ApiStandIn startTestWithSeed() throws Exception {
        resetSingletons();
        return startServer(true);
    }

    /** Starts the API stand-in on a free port, loaded with the seed when asked, and points the app at it. */
    public static ApiStandIn startServer(boolean seed) throws Exception {
        ApiStandIn server = new ApiStandIn();
        if (seed) {
            server.load(new File("stubs/server/seed.json"));
        }
        int port = server.start(0);
        Config.API_URL = "http://127.0.0.1:" + port;
        Config.WEATHER_API_URL = Config.API_URL;
        return server;
    }

    /** Starts a server answering every request with HTTP 500 and points the app at it. */
    public static HttpServer startFailingServer() throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        Config.API_URL = "http://127.0.0.1:" + failing.getAddress().getPort();
        return failing;
    }

    /** Idles the main looper (moving its clock by step) until the condition holds or 20 s pass. */
    public static boolean waitFor(BooleanSupplier condition, Duration step) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(20);
        }
        // a stand-in's record may be in before the app has its answer: let that answer land too
        for (int i = 0; i < 5; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, Duration.ZERO);
    }

    /** The app keeps singletons over its Context; each Robolectric test has a new one. */
    public static void resetSingletons() throws Exception {
        reset("dorvatra.xinchang.db.DemoDBManager", "dbMgr");
        reset("dorvatra.xinchang.utils.ACache", "instance");
        reset("dorvatra.xinchang.manage.UserManager", "mUserManager");
        reset("dorvatra.xinchang.impl.PreferenceManager", "instance");
        reset("dorvatra.xinchang.utils.ProgressDialogUtil", "progressDialog");
        // screens of earlier tests stay registered on the default bus
        reset("org.greenrobot.eventbus.EventBus", "defaultInstance");
        // the app's folder is set when FileConfig loads, from the first test's app
        FileConfig.PATH_BASE = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath() + "/";
        // a JVM has no default crash handler, so from the second test on AppError would hand
        // crashes on to itself
        Object appError = Class.forName("dorvatra.xinchang.crash.AppError").getMethod("getInstance").invoke(null);
        Field handler = appError.getClass().getDeclaredField("mDefaultHandler");
        handler.setAccessible(true);
        if (handler.get(appError) == appError) {
            handler.set(appError, null);
        }
    }

    private static void reset(String className, String fieldName) throws Exception {
        for (Field field : Class.forName(className).getDeclaredFields()) {
            if (field.getName().equals(fieldName)) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** The chat helper keeps its settings model over the Context, which is new in each test. */
    public static void resetDemoHelper() throws Exception {
        reset("dorvatra.xinchang.db.DemoHelper", "instance");
        DemoHelper.getInstance().init(RuntimeEnvironment.getApplication());
    }

    // ---- the user ----

    /** Logs a user record in as LoginAccountActivity keeps it (the app's user, the chat user name); returns its id. */
    public static String loginUser(JsonObject user) {
        UserManager.getInstance().saveUserInfo(new Gson().fromJson(user, LoginUserInfo.class));
        String id = user.get("id").getAsString();
        DemoHelper.getInstance().setCurrentUserName(id);
        return id;
    }

    /** Logs the store's user of that id in as LoginAccountActivity keeps it; returns the record. */
    public static JsonObject loginStoreUser(ApiStandIn server, int id) {
        JsonObject user = server.store().find("user", "id", String.valueOf(id));
        loginUser(user);
        return user;
    }

    // ---- records ----

    /** A record of field names and values (text, numbers or JSON). */
    public static JsonObject record(Object... namesAndValues) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            if (value instanceof Number) {
                r.addProperty((String) namesAndValues[i], (Number) value);
            } else if (value instanceof JsonElement) {
                r.add((String) namesAndValues[i], (JsonElement) value);
            } else {
                r.addProperty((String) namesAndValues[i], (String) value);
            }
        }
        return r;
    }

    /** A record written as JSON (the names may go without quotes). */
    public static JsonObject parseRecord(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** A field of a record as text, or null when the record or the field is missing. */
    public static String fieldOf(JsonObject record, String name) {
        return record == null || record.get(name) == null ? null : record.get(name).getAsString();
    }

    // ---- screens ----

    /** Builds the activity the given one started next, which must be of that type. */
    public static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A click; ButterKnife's listeners take the next one after the looper ran. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(rowView(list, position), position, position);
    }

    /** Waits until the latest toast shows the text. */
    public static void waitForToast(String text) throws InterruptedException {
        assertTrue(text, waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    public static PopupWindow latestPopup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static ListView latestPopupList() {
        return latestPopup().getContentView().findViewById(R.id.listView);
    }

    /** MainActivity's personal centre tab, opened. */
    public static View personCentre(MainActivity main) {
        main.findViewById(R.id.tab_person).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonCenterFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no personal centre");
    }

    public static Fragment fragmentNamed(MainActivity main, String simpleName) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName)) {
                return f;
            }
        }
        throw new AssertionError(simpleName);
    }

    /** The view of a page of a fragment pager. */
    public static View pagerPage(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Picks a new picture in the open photo dialog: the album answers with a small PNG of that name. */
    public static void pickPhoto(Activity a, String fileName) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_btn_photo).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertNotNull(pick);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selPhtos", paths));
    }

    public static void typeText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    // ---- texts shown ----

    public static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of a row of the list, as its adapter makes it. */
    public static View rowView(AdapterView<?> list, int position) {
        return ((ListAdapter) list.getAdapter()).getView(position, null, list);
    }

    /** The text of the view id in a row of the list. */
    public static String textOf(AdapterView<?> list, int position, int id) {
        return textOf(rowView(list, position), id);
    }

    /** The row of the list whose view id shows the text, or -1. */
    public static int rowWithText(ListView list, int id, String text) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (text.equals(textOf(list, i, id))) {
                return i;
            }
        }
        return -1;
    }

    /** The first list view in the view tree, or null. */
    public static ListView findListView(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findListView(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }
}
