package com.valdaro.naturalphotoframe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admin.AdminServer;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the admin stand-in once, at the address the build gives the app in admin.url. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String BASE = System.getProperty("admin.url");
    static AdminServer server;

    @Before
    public void startAdminServer() throws IOException {
        if (server == null) {
            server = new AdminServer(URI.create(BASE).getPort(), new File(System.getProperty("admin.folder")));
        }
        server.settings = new File(System.getProperty("admin.folder"), "settings.json");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // GlobalConstant copies the feed addresses once, when it is first loaded after the
        // registration; later tests of this JVM see the copy the first one made.
        Natural_Leonard_GlobalConstant.background_url = BASE + "feed/background";
        Natural_Leonard_GlobalConstant.sticker_url = BASE + "feed/sticker";
        Natural_Leonard_GlobalConstant.frame_url = BASE + "feed/frame";
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and its clock) until the condition holds, for ten seconds at most. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        for (int i = 0; i < 500 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            met = condition.call();
        }
        assertTrue(met);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the next started activity. */
    static Intent awaitStarted() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (started[0] = nextStarted()) != null;
            }
        });
        return started[0];
    }

    /** Lays the list out at a fixed size, so that its child i exists, and returns that child. */
    static View child(ViewGroup list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i);
    }
}
