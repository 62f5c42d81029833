/*
 * Walks both launch paths of WelcomeActivity, first launch and then a later one, against an
 * ApiStandIn server. It prints the visible texts of each screen reached. show builds MainActivity
 * from the intent the splash started. It then idles the looper long enough for network replies to
 * arrive before printing.
 */
package dorvatra.xinchang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import dorvatra.xinchang.activity.WelcomeActivity;
import dorvatra.xinchang.impl.PreferenceManager;
import stubserver.ApiStandIn;

/**
 * The README's start (mvn -B -q test -Dtest=AppStart): runs the launcher under Robolectric against the
 * API stand-in loaded with seed.json and prints what the screens show. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiStandIn server = TestSupport.startServer(true);
        // The server is stopped in finally, so a failing step still frees it.
        try {
            System.out.println("== first launch: WelcomeActivity ==");
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            ViewPager pager = welcome.findViewById(R.id.pager_guide);
            System.out.println("guide pages: " + pager.getAdapter().getCount());
            // Jumps to the last guide page, which holds the start button.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            TestSupport.waitFor(() -> true, Duration.ofMillis(100));
            View last = pager.getChildAt(pager.getChildCount() - 1);
            print(last);
            last.findViewById(R.id.btn_start).performClick();
            // getNextStartedActivity takes the intent the button started, and show builds
            // MainActivity from it.
            show(shadowOf(welcome).getNextStartedActivity());

            System.out.println("== later launch: WelcomeActivity ==");
            // Marking the first launch as done sends the splash down the later-launch path. The
            // wait below gives it up to 500 ms to start the next screen.
            PreferenceManager.setFisrtLauncher(false);
            WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            TestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null, Duration.ofMillis(500));
            System.out.println("start image: " + PreferenceManager.getInstance().getStartPagePicURL());
            show(shadowOf(again).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    private static void show(Intent intent) throws InterruptedException {
        System.out.println("== " + intent.getComponent().getShortClassName() + " ==");
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Thirty rounds of 100 ms. idleFor moves the paused main looper's clock and runs posted
        // tasks, while sleep gives background threads real time to deliver replies.
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        print(main.getWindow().getDecorView());
    }

    /** Prints the texts of the visible views, one a line. */
    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree. Buttons are
        // TextViews, so their labels print too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
