package dorvatra.xinchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import dorvatra.xinchang.activity.WelcomeActivity;
import dorvatra.xinchang.impl.PreferenceManager;
import stubserver.ApiStandIn;

/** The start: WelcomeActivity's guide on a first launch, MainActivity later, the server-error dialog; the buttons' words. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ApiStandIn server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startTestWithSeed();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstLaunchShowsGuideAndStartOpensMain() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.pager_guide);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        // The looper has to run after the page change so the pager creates the third page before
        // its child views are read.
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The last child of the pager is taken to be the third page, the one holding btn_start.
        pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The click on the start button has cleared the first-launch flag.
        assertTrue(!PreferenceManager.isFisrtLaunchered());
        // the channel lists of the first launch are saved into the local tables
        assertTrue(TestSupport.waitFor(() -> !dorvatra.xinchang.db.DemoDBManager.getInstance()
                .getConvenientInfoList("convenient").isEmpty()));
    }

    @Test
    public void laterLaunchReachesMain() throws Exception {
        // With the guide marked as seen, WelcomeActivity hides the pager and starts MainActivity
        // by itself.
        PreferenceManager.setFisrtLauncher(false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.GONE, welcome.findViewById(R.id.pager_guide).getVisibility());
        // Each round moves the looper clock by 500 ms, so a delayed start comes due; real waiting
        // stops after 20 s.
        assertTrue(TestSupport.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null,
                Duration.ofMillis(500)));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the intent it was started with, to check that its content
        // fragment was added.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.main_content));
    }

    @Test
    public void serverErrorShowsDialogAndStays() throws Exception {
        HttpServer failing = TestSupport.startFailingServer();
        try {
            PreferenceManager.setFisrtLauncher(false);
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith("服务器开个小差"));
            // Moving the clock 20 s shows that no delayed start follows the error.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            assertNull(shadowOf(welcome).getNextStartedActivity());
        } finally {
            // Stopped in finally so that a failed assertion still releases the port.
            failing.stop(0);
        }
    }

    @Test
    public void mainOpensEachTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After each click and 100 ms of looper time, the clicked tab must be the selected one.
        int[] tabs = {R.id.tab_home, R.id.tab_circle, R.id.tab_find, R.id.tab_meet, R.id.tab_service, R.id.tab_person};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(main.findViewById(tab).isSelected());
        }
        // six tab fragments added, only the last one shown
        java.util.List<android.support.v4.app.Fragment> tabFragments = new java.util.ArrayList<>();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the app's own fragment classes are counted, so the support library's fragments
            // are left out.
            if (f.getClass().getName().startsWith("dorvatra.xinchang.fragment")) {
                tabFragments.add(f);
            }
        }
        assertEquals(6, tabFragments.size());
        // After the loop, only the last tab clicked, tab_person, has a visible fragment.
        assertEquals(1, tabFragments.stream().filter(f -> !f.isHidden()).count());
    }

    // each placeholder button of the layouts shows its word over its image, and the word takes no clicks
    @Test
    public void placeholderButtonsShowTheirWords() throws Exception {
        // Entries come in pairs: the expected word at an even index, then the space-separated view
        // ids that should show it.
        String[] words = {"返回", "btn_back ib_back image_back iv_house_editor_back image_back_card iv_weather_back",
                "消息", "image_message_top", "发布", "image_post btn_release_circle btn_release_skills",
                "更多", "more_btn_select news_btn_select", "点赞", "icon_praise", "导航", "img_navigation",
                "电话", "img_telephone", "说明", "ib_info", "展开", "img_settlement_arrows", "删除", "delete_markView"};
        Context app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        int shown = 0;
        for (File f : new File("src/main/res/layout").listFiles()) {
            // Only layouts that reference a placeholder_ drawable are inflated.
            if (!new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).contains("@drawable/placeholder_")) {
                continue;
            }
            // The layout resource is looked up by the file name without ".xml".
            View root = inflater.inflate(app.getResources().getIdentifier(f.getName().replace(".xml", ""), "layout",
                    app.getPackageName()), null);
            for (int i = 0; i < words.length; i += 2) {
                for (String id : words[i + 1].split(" ")) {
                    View button = root.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
                    // An id that is not in the layout gives null, which fails instanceof, so only
                    // ImageViews present in the layout are checked.
                    if (button instanceof ImageView) {
                        // The word is taken as the second child of the image's parent.
                        TextView word = (TextView) ((ViewGroup) button.getParent()).getChildAt(1);
                        assertEquals(f.getName() + " " + id, words[i], word.getText().toString());
                        assertFalse(word.isClickable());
                        shown++;
                    }
                }
            }
        }
        // This counts every matching image across all layouts, so adding or removing such a button
        // changes the expected 37.
        assertEquals(37, shown);
    }
}
