/*
 * Drives the photo editor under Robolectric: a camera photo passing through the crop screen, the
 * editor opened with saved background, frame and sticker files, each panel's offline and online
 * pickers, failed downloads and saves, recycled picker rows, colour effects, added text and saving
 * the result. Helpers build solid-colour bitmaps, reset a storage folder to at most one PNG, start
 * the editor and read an image view's colour matrix. Tests share state through static fields of
 * Natural_Leonard_EditActivity and Natural_Leonard_CropActivity and through the storage paths in
 * Natural_Leonard_GlobalConstant, so tests that read those folders set them up first.
 */
package com.valdaro.naturalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.squareup.picasso.Picasso;
import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_EditBgSubCategoryAdapter;
import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_EditFrame_Sub_CategoryAdapter;
import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_EditStickerSubCategoryAdapter;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_Effects;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_MainCategoryList;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Frame_MainCategoryList;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Sticker_MainCategoryList;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EditorTest extends AppTest {

    static Bitmap bitmap(int width, int height) {
        // ARGB_8888 keeps an alpha channel, and eraseColor fills every pixel with one opaque
        // colour, so the bitmap shows when drawn.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff43a047);
        return bitmap;
    }

    /** Empties the folder and, when a name is given, saves one PNG there; returns its path. */
    static String folder(String path, String png) throws Exception {
        File folder = new File(path);
        // mkdirs creates the folder when it is absent, and the loop below removes files left by
        // earlier tests, so item counts start from a known state.
        folder.mkdirs();
        for (File old : folder.listFiles()) {
            old.delete();
        }
        // A null name leaves the folder empty, which the offline-panel and creation tests use to
        // check empty lists.
        if (png == null) {
            return null;
        }
        File file = new File(folder, png);
        FileOutputStream out = new FileOutputStream(file);
        // The saved image is 30 by 20, and the editor test later reads that width of 30 back from
        // the background view.
        bitmap(30, 20).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    static Natural_Leonard_EditActivity editor(Intent intent) {
        // A null intent starts the editor with no extras, so no saved item is preloaded.
        return start(Natural_Leonard_EditActivity.class, intent == null ? new Intent(app(), Natural_Leonard_EditActivity.class) : intent);
    }

    static float[] matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void galleryOrCameraPhotoIsCroppedIntoTheEditor() throws Exception {
        Natural_Leonard_MainActivity main = StoreTest.mainScreen();
        main.findViewById(R.id.gallery).performClick();
        // No gallery app is registered yet, but the first tap still starts an intent whose wrapped
        // EXTRA_INTENT is an ACTION_GET_CONTENT request.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        // Registers an activity that answers image GET_CONTENT requests, so the second tap finds a
        // handler and the chooser wraps an intent aimed at that package.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(gallery, filter);
        main.findViewById(R.id.gallery).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("com.example.gallery", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        main.findViewById(R.id.camera).performClick();
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Hands the main screen a camera result carrying a 100 by 80 bitmap in the "data" extra;
        // the main screen then starts the crop screen with it.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", bitmap(100, 80)));
        Natural_Leonard_CropActivity crop = start(Natural_Leonard_CropActivity.class, nextStarted());
        crop.findViewById(R.id.save_image).performClick();
        // From the 100 by 80 photo the saved crop is 80 by 64, four fifths of each side.
        assertEquals(80, Natural_Leonard_CropActivity.cropped.getWidth());
        assertEquals(64, Natural_Leonard_CropActivity.cropped.getHeight());
        Natural_Leonard_EditActivity edit = start(Natural_Leonard_EditActivity.class, nextStarted());
        ImageView photo = edit.findViewById(R.id.photo_img);
        // The editor shows the same bitmap object that the crop stored in its static field.
        assertSame(Natural_Leonard_CropActivity.cropped, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void useNowOpensTheEditorWithTheSavedItems() throws Exception {
        // Each extra carries the path of one PNG that folder has just written, so the editor loads
        // items already on disk.
        Intent intent = new Intent(app(), Natural_Leonard_EditActivity.class)
                .putExtra("bg_pass", folder(Natural_Leonard_GlobalConstant.background_storage_path, "bg.png"))
                .putExtra("frame_pass", folder(Natural_Leonard_GlobalConstant.frame_storage_path, "frame.png"))
                .putExtra("sticker_pass", folder(Natural_Leonard_GlobalConstant.sticker_storage_path, "sticker.png"));
        Natural_Leonard_EditActivity edit = editor(intent);
        assertEquals(30, ((BitmapDrawable) Natural_Leonard_EditActivity.bg_img.getDrawable()).getBitmap().getWidth());
        // tr_img is hidden once a background is set, here and again after the offline pick below.
        assertEquals(View.GONE, Natural_Leonard_EditActivity.tr_img.getVisibility());
        assertNotNull(Natural_Leonard_EditActivity.frame_img.getDrawable());
        ViewGroup area = edit.findViewById(R.id.edit_layout);
        // With all three items passed, edit_layout holds five children, and the one at index 4 is
        // an image view with a drawable set.
        assertEquals(5, area.getChildCount());
        assertNotNull(((ImageView) area.getChildAt(4)).getDrawable());
    }

    @Test
    public void offlinePanelsListSavedFilesAndApplyThem() throws Exception {
        folder(Natural_Leonard_GlobalConstant.background_storage_path, "saved.png");
        // The sticker folder is emptied so its offline list can be checked with zero items.
        folder(Natural_Leonard_GlobalConstant.sticker_storage_path, null);
        Natural_Leonard_EditActivity edit = editor(null);
        edit.findViewById(R.id.btn_bg).performClick();
        assertEquals(View.VISIBLE, Natural_Leonard_EditActivity.bg_offline_layout.getVisibility());
        RecyclerView saved = Natural_Leonard_EditActivity.bg_offline_layout.findViewById(R.id.offline_list);
        // One PNG in the background folder gives exactly one row in the offline list.
        assertEquals(1, saved.getAdapter().getItemCount());
        // child lays the RecyclerView out at a fixed size first; without a layout it has no child
        // views to click.
        child(saved, 0).performClick();
        assertNotNull(Natural_Leonard_EditActivity.bg_img.getDrawable());
        assertEquals(View.GONE, Natural_Leonard_EditActivity.tr_img.getVisibility());

        edit.findViewById(R.id.btn_sticker).performClick();
        // Opening the sticker panel hides the background panel that was opened before it.
        assertEquals(View.GONE, Natural_Leonard_EditActivity.bg_offline_layout.getVisibility());
        RecyclerView none = Natural_Leonard_EditActivity.sticker_offline_layout.findViewById(R.id.offline_list);
        assertEquals(0, none.getAdapter().getItemCount());
    }

    /** Taps sky2.png, the second item of the Sky category, in the panel's online picker. */
    static void pickOnline(Natural_Leonard_EditActivity edit, int button, View panel, String kind) throws Exception {
        // Cleared first so that the wait below sees the dialog this call opens, not one left over
        // from an earlier pick.
        Natural_Leonard_EditActivity.builder = null;
        edit.findViewById(button).performClick();
        panel.findViewById(R.id.btn_online).performClick();
        // The dialog is set up asynchronously, so the test runs the looper until builder exists
        // and is showing.
        waitFor(() -> Natural_Leonard_EditActivity.builder != null && Natural_Leonard_EditActivity.builder.isShowing());
        ListView categories = (ListView) shadowOf(Natural_Leonard_EditActivity.builder).getView();
        // Position 1 of the category adapter is the Sky category; its view is built directly
        // through getView rather than found in the dialog's layout.
        View sky = categories.getAdapter().getView(1, null, categories);
        // Child 1 of the sub-category list is the second Sky item, sky2.png.
        View item = child((RecyclerView) sky.findViewById(R.id.sub_category_recycler), 1).findViewById(R.id.sub_category_img);
        // Not in the memory cache, so the image is fetched; a collection runs while it loads.
        Picasso.with(app()).invalidate(BASE + "content/" + kind + "/Sky/sky2.png");
        item.performClick();
        System.gc();
        // The dialog closes once the pick completes, and the caller then checks the saved file and
        // the applied image.
        waitFor(() -> !Natural_Leonard_EditActivity.builder.isShowing());
    }

    @Test
    public void onlinePickerSavesAndAppliesTheItem() throws Exception {
        // Emptied so that a sky2.png found afterwards can only come from this pick.
        folder(Natural_Leonard_GlobalConstant.frame_storage_path, null);
        Natural_Leonard_EditActivity edit = editor(null);
        pickOnline(edit, R.id.btn_frame, Natural_Leonard_EditActivity.frame_offline_layout, "frame");
        assertTrue(new File(Natural_Leonard_GlobalConstant.frame_storage_path, "sky2.png").isFile());
        assertEquals(View.GONE, Natural_Leonard_EditActivity.frame_offline_layout.getVisibility());
        // The frame image may be set after the dialog has closed, so the test waits for it
        // separately.
        waitFor(() -> Natural_Leonard_EditActivity.frame_img.getDrawable() != null);

        pickOnline(edit, R.id.btn_bg, Natural_Leonard_EditActivity.bg_offline_layout, "background");
        waitFor(() -> Natural_Leonard_EditActivity.bg_img.getDrawable() != null);
        ViewGroup area = edit.findViewById(R.id.edit_layout);
        int views = area.getChildCount();
        pickOnline(edit, R.id.btn_sticker, Natural_Leonard_EditActivity.sticker_offline_layout, "sticker");
        // A sticker pick adds exactly one view to edit_layout instead of replacing an existing
        // one.
        assertEquals(views + 1, area.getChildCount());
    }

    @Test
    public void onlinePickerReportsFailedDownloadOrSave() throws Exception {
        Natural_Leonard_EditActivity edit = editor(null);
        RecyclerView parent = edit.findViewById(R.id.effect_list);
        // The three storage paths are static and shared by every test in the JVM, so they are kept
        // here for the finally block to restore.
        String[] folders = {Natural_Leonard_GlobalConstant.background_storage_path, Natural_Leonard_GlobalConstant.frame_storage_path, Natural_Leonard_GlobalConstant.sticker_storage_path};
        // createTempFile makes a plain file; a path under it can't become a folder, so every save
        // there fails.
        String unwritable = File.createTempFile("storage", "") + "/";
        Natural_Leonard_GlobalConstant.background_storage_path = Natural_Leonard_GlobalConstant.frame_storage_path = Natural_Leonard_GlobalConstant.sticker_storage_path = unwritable;
        try {
            // The first image fails to download; the second loads but can't be saved under a file.
            for (String image : new String[]{BASE + "missing.png", BASE + "content/apps/leaf.png"}) {
                ArrayList<Natural_Leonard_Background_MainCategoryList> backgrounds = new ArrayList<>();
                backgrounds.add(new Natural_Leonard_Background_MainCategoryList(image, image));
                ArrayList<Natural_Leonard_Frame_MainCategoryList> frames = new ArrayList<>();
                frames.add(new Natural_Leonard_Frame_MainCategoryList(image, image));
                ArrayList<Natural_Leonard_Sticker_MainCategoryList> stickers = new ArrayList<>();
                stickers.add(new Natural_Leonard_Sticker_MainCategoryList(image, image));
                // One adapter of each kind is built with a single item, and its row is created,
                // bound and clicked by hand, with no picker dialog involved.
                for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{new Natural_Leonard_EditBgSubCategoryAdapter(edit, backgrounds, "Sky"),
                        new Natural_Leonard_EditFrame_Sub_CategoryAdapter(edit, frames, "Sky"), new Natural_Leonard_EditStickerSubCategoryAdapter(edit, stickers, "Sky")}) {
                    // Reset so that the toast checked below comes from this click and not from the
                    // previous adapter.
                    ShadowToast.reset();
                    RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
                    adapter.onBindViewHolder(row, 0);
                    row.itemView.findViewById(R.id.sub_category_img).performClick();
                    // The failed download and the failed save both end in the same "Image not
                    // saved" toast.
                    waitFor(() -> "Image not saved".equals(ShadowToast.getTextOfLatestToast()));
                    // After the failure, the most recent dialog is no longer showing.
                    assertFalse(ShadowDialog.getLatestDialog().isShowing());
                }
            }
        } finally {
            // Restoring in finally keeps later tests from writing into the unusable path when an
            // assertion fails.
            Natural_Leonard_GlobalConstant.background_storage_path = folders[0];
            Natural_Leonard_GlobalConstant.frame_storage_path = folders[1];
            Natural_Leonard_GlobalConstant.sticker_storage_path = folders[2];
        }
    }

    @Test
    public void recycledPickerRowShowsItsOwnDownloadState() throws Exception {
        // Only saved.png exists on disk, so of the two items below only the first counts as
        // downloaded.
        folder(Natural_Leonard_GlobalConstant.sticker_storage_path, "saved.png");
        Natural_Leonard_EditActivity edit = editor(null);
        ArrayList<Natural_Leonard_Sticker_MainCategoryList> stickers = new ArrayList<>();
        for (String name : new String[]{"saved.png", "new.png"}) {
            stickers.add(new Natural_Leonard_Sticker_MainCategoryList(BASE + "content/sticker/Sky/" + name, BASE + "content/sticker/Sky/" + name));
        }
        Natural_Leonard_EditStickerSubCategoryAdapter adapter = new Natural_Leonard_EditStickerSubCategoryAdapter(edit, stickers, "Sky");
        // One holder is bound twice, as when a RecyclerView recycles a row, so position 1 must not
        // keep the downloaded icon set for position 0.
        Natural_Leonard_EditStickerSubCategoryAdapter.dataholder row = adapter.onCreateViewHolder((ViewGroup) edit.findViewById(R.id.effect_list), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(R.drawable.natural_leonard_ic_downloaded, StoreTest.icon(row.itemView.findViewById(R.id.btn_download)));
        adapter.onBindViewHolder(row, 1);
        assertEquals(R.drawable.natural_leonard_ic_not_download, StoreTest.icon(row.itemView.findViewById(R.id.btn_download)));
    }

    @Test
    public void effectsTextAndSave() throws Exception {
        Natural_Leonard_CropActivity.cropped = bitmap(60, 40);
        Natural_Leonard_EditActivity edit = editor(null);
        ImageView photo = edit.findViewById(R.id.photo_img);
        edit.findViewById(R.id.btn_effect).performClick();
        RecyclerView effects = edit.findViewById(R.id.effect_list);
        // 19 items: position 0 clears the filter (checked below) and the other eighteen are the
        // effects numbered 1 to 18 in eighteenEffectsDifferAndNoneClears.
        assertEquals(19, effects.getAdapter().getItemCount());
        View sepia = child(effects, 2);
        sepia.performClick();
        // The effect's preview thumbnail carries the same colour matrix that tapping it applies to
        // the photo.
        assertTrue(Arrays.equals(matrix((ImageView) sepia), matrix(photo)));
        child(effects, 0).performClick();
        assertNull(photo.getColorFilter());

        edit.findViewById(R.id.btn_text).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("Hello");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so that the font dialog, opened after the text dialog closes, is
        // the latest dialog when it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog fonts = ShadowAlertDialog.getLatestAlertDialog();
        // Position 6 is the seventh font, and the added text must get that same Typeface object.
        TextView font7 = (TextView) child((RecyclerView) shadowOf(fonts).getView(), 6);
        font7.performClick();
        ViewGroup area = edit.findViewById(R.id.edit_layout);
        // The new text view is appended as the last child of edit_layout.
        TextView text = (TextView) area.getChildAt(area.getChildCount() - 1);
        assertEquals("Hello", text.getText().toString());
        assertSame(font7.getTypeface(), text.getTypeface());
        assertFalse(fonts.isShowing());

        // Saved images go in a folder named after the app under destDirectory; counting before the
        // save keeps the check independent of files from earlier runs.
        File creations = new File(Natural_Leonard_GlobalConstant.destDirectory + app().getString(R.string.app_name));
        int before = creations.exists() ? creations.list().length : 0;
        edit.findViewById(R.id.save_image).performClick();
        assertEquals(before + 1, creations.list().length);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image saved"));
    }

    @Test
    public void eighteenEffectsDifferAndNoneClears() {
        ImageView view = new ImageView(app());
        Set<String> matrices = new HashSet<>();
        // Each effect from 1 to 18 must give a distinct colour matrix, so the set of their string
        // forms should hold 18 entries.
        for (int effect = 1; effect <= 18; effect++) {
            Natural_Leonard_Effects.applyEffect(view, effect);
            matrices.add(Arrays.toString(matrix(view)));
        }
        assertEquals(18, matrices.size());
        Natural_Leonard_Effects.applyEffectNone(view);
        // applyEffectNone removes the filter rather than setting an identity matrix.
        assertNull(view.getColorFilter());
    }
}
