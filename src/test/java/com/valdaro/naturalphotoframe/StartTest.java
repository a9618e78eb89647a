/*
 * Covers app start from the splash screen, launched with the package's launch intent. It tests an
 * online start that registers with the admin server and stores the feed addresses, and an offline
 * start that reads them back from shared preferences. It also tests an unreadable settings reply,
 * a closed version that shows a note with a store link, and a denied permission that is asked for
 * again. Most tests wait for the splash's asynchronous work with waitFor or awaitStarted, then
 * inspect the next started intent, the server's recorded registrations, toasts or dialogs. Tests
 * that replace server.settings rely on AppTest setting it back before the next test.
 */
package com.valdaro.naturalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import helpers.Natural_Leonard_AutoSplashActivity;
import helpers.Natural_Leonard_CommonUtilities;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    static Intent launcher() {
        // The intent the launcher would send, so the splash starts as it would from the home
        // screen.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    @Test
    public void onlineStartRegistersAndOpensMainScreen() throws Exception {
        start(Natural_Leonard_AutoSplashActivity.class, launcher());
        assertEquals(Natural_Leonard_MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // Registrations accumulate across tests, so the last one recorded belongs to this start.
        Map<String, String> registration = server.registrations.get(server.registrations.size() - 1);
        assertEquals("3", registration.get("accountCode"));
        assertEquals("47", registration.get("applicationCode"));
        // The background feed address from the reply is stored under PREF_APP_Background_LINK,
        // where an offline start can read it later.
        assertEquals(BASE + "feed/background", app().getSharedPreferences(Natural_Leonard_CommonUtilities.MyPREFERENCES, Context.MODE_PRIVATE).getString(Natural_Leonard_CommonUtilities.PREF_APP_Background_LINK, null));
    }

    @Test
    public void secondLaunchListsPromotedAppsOnce() throws Exception {
        StoreTest.mainScreen();
        // Starting the main screen a second time still lists two promoted apps, so the repeated
        // start doesn't double the list.
        RecyclerView apps = StoreTest.mainScreen().findViewById(R.id.ad_view);
        assertEquals(2, apps.getAdapter().getItemCount());
    }

    @Test
    public void offlineStartReadsStoredSettings() throws Exception {
        app().getSharedPreferences(Natural_Leonard_CommonUtilities.MyPREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(Natural_Leonard_CommonUtilities.PREF_APP_Sticker_LINK, "stored-sticker-feed").commit();
        // With no active network, the splash takes its offline path.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The count taken before the start shows that an offline start sends no registration.
        int registrations = server.registrations.size();
        start(Natural_Leonard_AutoSplashActivity.class, launcher());
        assertEquals(Natural_Leonard_MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // The sticker address comes from the preference written at the top of this test.
        assertEquals("stored-sticker-feed", Natural_Leonard_CommonUtilities.AppStickerUrl);
        assertEquals(registrations, server.registrations.size());
    }

    @Test
    public void unreadableReplyOpensMainScreenFromStoredSettings() throws Exception {
        File broken = File.createTempFile("settings", ".json");
        // An empty JSON object is served as the settings reply, and the app still reaches the main
        // screen, showing "Database Problem!".
        Files.write(broken.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        server.settings = broken;
        start(Natural_Leonard_AutoSplashActivity.class, launcher());
        assertEquals(Natural_Leonard_MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("Database Problem!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedAppShowsNoteWithStoreLink() throws Exception {
        File closed = File.createTempFile("settings", ".json");
        String settings = new String(Files.readAllBytes(server.settings.toPath()), StandardCharsets.UTF_8);
        // Serves the current settings with status switched to false; the replace matches only the
        // exact text with one space after the colon.
        Files.write(closed.toPath(), settings.replace("\"status\": true", "\"status\": false").getBytes(StandardCharsets.UTF_8));
        server.settings = closed;
        start(Natural_Leonard_AutoSplashActivity.class, launcher());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) note.findViewById(R.id.txt_info)).getText().toString().startsWith("This version is closed"));
        note.findViewById(R.id.btn_upgrade).performClick();
        // The upgrade button opens the app's store page through a market URI.
        assertEquals("market://details?id=com.valdaro.naturalphotoframe", nextStarted().getDataString());
    }

    @Test
    public void deniedPermissionIsAskedAgain() {
        // Only CAMERA is denied, and the result below answers the third of splash.permissions with
        // -1 (denied) and the first two with 0 (granted).
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        Natural_Leonard_AutoSplashActivity splash = start(Natural_Leonard_AutoSplashActivity.class, launcher());
        Intent request = nextStarted();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, splash.permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0, 0, -1}));
        assertEquals("Please Give Permission To Use This Application", ShadowToast.getTextOfLatestToast());
        // Advancing the clock by two seconds lets the delayed second request start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        // An interrupted request answers with empty arrays; the request still pending answers later.
        splash.onRequestPermissionsResult(1, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // requestCode 1 with empty arrays schedules no new request, even after the same two-second
        // wait.
        assertEquals(null, nextStarted());
    }
}
