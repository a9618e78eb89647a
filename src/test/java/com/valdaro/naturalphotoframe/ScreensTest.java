/*
 * Checks the screens reached from the main screen: My Creation with and without saved images,
 * sharing the app, settings with About and the privacy policy, and the exit prompt. Each screen is
 * opened by tapping a main-screen button and then starting the intent the tap recorded, since
 * under Robolectric a started activity is only recorded, not launched. The creation tests reset
 * the creation folder with EditorTest.folder. One test points destDirectory at an unusable path
 * and restores it afterwards.
 */
package com.valdaro.naturalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import helpers.Natural_Leonard_ExitActivity;
import java.io.File;
import org.junit.Test;

public class ScreensTest extends AppTest {

    static Natural_Leonard_CreationActivity creations(String png) throws Exception {
        // A null png empties the creation folder; a name leaves exactly one image in it.
        EditorTest.folder(Natural_Leonard_GlobalConstant.destDirectory + app().getString(R.string.app_name), png);
        StoreTest.mainScreen().findViewById(R.id.creation).performClick();
        return start(Natural_Leonard_CreationActivity.class, nextStarted());
    }

    @Test
    public void myCreationShowsSavedImages() throws Exception {
        Natural_Leonard_CreationActivity creation = creations("Photo_1.png");
        GridView grid = creation.findViewById(R.id.creation_grid);
        // One saved PNG gives one grid cell and hides the noimage view.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, creation.findViewById(R.id.noimage).getVisibility());
    }

    @Test
    public void emptyCreationFolderOffersCreateNew() throws Exception {
        Natural_Leonard_CreationActivity creation = creations(null);
        assertEquals(View.VISIBLE, creation.findViewById(R.id.noimage).getVisibility());
        assertEquals(View.GONE, creation.findViewById(R.id.creation_grid).getVisibility());
        creation.findViewById(R.id.txtcreatenew).performClick();
        // Create new just finishes the creation screen.
        assertTrue(creation.isFinishing());

        // A creation folder that can't be made (its parent is a file) lists nothing either.
        String storage = Natural_Leonard_GlobalConstant.destDirectory;
        // A path under a plain temp file, so the creation folder can't be made there.
        Natural_Leonard_GlobalConstant.destDirectory = File.createTempFile("storage", "") + "/";
        try {
            Natural_Leonard_CreationActivity unusable = start(Natural_Leonard_CreationActivity.class, new Intent(app(), Natural_Leonard_CreationActivity.class));
            assertEquals(View.VISIBLE, unusable.findViewById(R.id.noimage).getVisibility());
        } finally {
            Natural_Leonard_GlobalConstant.destDirectory = storage;
        }
    }

    @Test
    public void shareAppSendsTheStoreLink() throws Exception {
        StoreTest.mainScreen().findViewById(R.id.share_app).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the app_share_text string followed by the app name and its store
        // address in parentheses.
        assertEquals(app().getString(R.string.app_share_text) + " : Natural Photo Frame ( https://play.google.com/store/apps/details?id=com.valdaro.naturalphotoframe )", text);
    }

    @Test
    public void settingsOpenAboutAndPrivacyPolicy() throws Exception {
        StoreTest.mainScreen().findViewById(R.id.setting_img).performClick();
        Natural_Leonard_Setting_Activity settings = start(Natural_Leonard_Setting_Activity.class, nextStarted());
        ListView list = settings.findViewById(R.id.setting_list);
        assertEquals("About", ((TextView) child(list, 0)).getText().toString());
        // performItemClick goes through the listener the settings screen set. Row 1 is clicked
        // first, so the privacy policy intent is the next one read.
        list.performItemClick(child(list, 1), 1, 0);
        assertEquals(Natural_Leonard_GlobalConstant.Privacy_Policy, nextStarted().getDataString());
        list.performItemClick(child(list, 0), 0, 0);
        Natural_Leonard_About_Activity about = start(Natural_Leonard_About_Activity.class, nextStarted());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version_txt)).getText().toString());
        about.findViewById(R.id.privacy_policy).performClick();
        assertEquals(Natural_Leonard_GlobalConstant.Privacy_Policy, nextStarted().getDataString());
    }

    @Test
    public void backOpensExitWhereNoReturnsAndYesLeaves() throws Exception {
        Natural_Leonard_MainActivity main = StoreTest.mainScreen();
        main.onBackPressed();
        // Back on the main screen finishes it and starts the exit prompt, so No has to start the
        // main screen again.
        assertTrue(main.isFinishing());
        Intent exitIntent = nextStarted();
        Natural_Leonard_ExitActivity exit = start(Natural_Leonard_ExitActivity.class, exitIntent);
        exit.findViewById(R.id.btn_no).performClick();
        assertEquals(Natural_Leonard_MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(exit.isFinishing());
        // The saved intent opens a second exit prompt, since the first one has finished.
        Natural_Leonard_ExitActivity again = start(Natural_Leonard_ExitActivity.class, exitIntent);
        again.findViewById(R.id.btn_yes).performClick();
        assertTrue(again.isFinishing());
        // Yes starts nothing, because finishAffinity only finishes the task's activities.
        assertEquals(null, nextStarted());
    }
}
