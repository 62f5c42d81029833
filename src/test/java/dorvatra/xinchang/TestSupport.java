package dorvatra.xinchang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.constant.FileConfig;
import stubserver.ApiStandIn;

/** Shared by the tests: the API stand-in, waiting on the main looper, fresh app singletons. */
public final class TestSupport {

    private TestSupport() {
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
}
