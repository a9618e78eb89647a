/*
 * Builds the editing screen as children of edit_layout: the background, the photo taken from
 * Natural_Leonard_CropActivity.cropped, the frame, and any stickers and texts added later as
 * draggable views. Launch extras can preload a background, frame or sticker file. Four panels
 * share one area, and showPanel keeps at most one of them visible. Three offline lists of saved
 * files each have a button that loads the matching online feed into a picker dialog; the fourth
 * panel is the effect list. setEffect, addStickerView and setTextStyle are public methods that the
 * picker lists can call. saveImage renders edit_layout to a PNG.
 */
package com.valdaro.naturalphotoframe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_EditBgCategoryAdapter;
import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_EditFrameCategoryAdapter;
import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_EditStickerCategoryAdapter;
import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_EffectAdapter;
import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_Style_Recycle_Adapter;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_Effects;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_FeedLoader;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_SubCategoryList;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Frame_SubCategoryList;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Sticker_SubCategoryList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The editor: the cropped photo over a background and under a frame, with stickers and text that
 * a finger drags and effects on the photo. Save writes the editing area as a PNG into the
 * creation folder. The static views are set by the offline and online pickers' adapters.
 */
public class Natural_Leonard_EditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so they outlive this activity instance; findid reassigns them in each onCreate, so
     * they point at the newest screen's views.
     */
    public static ImageView bg_img, frame_img, tr_img;
    /**
     * The three offline panels; showPanel switches among these and effect_list.
     */
    public static View bg_offline_layout, frame_offline_layout, sticker_offline_layout;
    /**
     * The online picker; an item picked there dismisses it.
     */
    public static AlertDialog builder;
    private ImageView photo_img;
    private FrameLayout edit_layout;
    private RecyclerView effect_list;
    /**
     * The text added most recently, and the only one that setTextStyle changes; it stays null
     * until a text is first confirmed.
     */
    private TextView text_view;
    /**
     * The font chooser for the latest text.
     */
    private AlertDialog font_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_edit);
        // findid must run first, because every line below uses the views it looks up.
        findid();
        TextView toolbar_txt = findViewById(R.id.toolbar_txt);
        toolbar_txt.setText("Edit Photo");
        // The dimension resource is already in pixels, so the size is set in pixels, not scaled
        // points.
        toolbar_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));

        // The photo is read from a static field of the crop screen, so that screen must have set
        // it before this one starts.
        photo_img.setImageBitmap(Natural_Leonard_CropActivity.cropped);
        // A download screen's "use now" passes the saved file of a background, frame or sticker.
        if (getIntent().hasExtra("bg_pass")) {
            bg_img.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("bg_pass")));
            // A passed background also hides tr_img.
            tr_img.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("frame_pass")) {
            frame_img.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("frame_pass")));
        }
        if (getIntent().hasExtra("sticker_pass")) {
            // A passed sticker becomes a draggable view centred in edit_layout.
            addStickerView(BitmapFactory.decodeFile(getIntent().getStringExtra("sticker_pass")));
        }

        effect_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effect_list.setAdapter(new Natural_Leonard_EffectAdapter(this, Natural_Leonard_GlobalConstant.effectimage));

        bg_offline_layout.findViewById(R.id.btn_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press starts its own load and, if it succeeds, opens its own picker dialog.
                new Natural_Leonard_FeedLoader.Backgrounds(Natural_Leonard_EditActivity.this) {
                    @Override
                    protected void onLoaded(ArrayList<Natural_Leonard_Background_SubCategoryList> categories) {
                        showPicker(new Natural_Leonard_EditBgCategoryAdapter(Natural_Leonard_EditActivity.this, categories));
                    }
                }.execute();
            }
        });
        frame_offline_layout.findViewById(R.id.btn_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Natural_Leonard_FeedLoader.Frames(Natural_Leonard_EditActivity.this) {
                    @Override
                    protected void onLoaded(ArrayList<Natural_Leonard_Frame_SubCategoryList> categories) {
                        showPicker(new Natural_Leonard_EditFrameCategoryAdapter(Natural_Leonard_EditActivity.this, categories));
                    }
                }.execute();
            }
        });
        sticker_offline_layout.findViewById(R.id.btn_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Natural_Leonard_FeedLoader.Stickers(Natural_Leonard_EditActivity.this) {
                    @Override
                    protected void onLoaded(ArrayList<Natural_Leonard_Sticker_SubCategoryList> categories) {
                        showPicker(new Natural_Leonard_EditStickerCategoryAdapter(Natural_Leonard_EditActivity.this, categories));
                    }
                }.execute();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.save_image:
                saveImage();
                break;
            case R.id.btn_bg:
                // The saved files are listed from the folder again on each press, so files added
                // since the last press appear.
                showPanel(bg_offline_layout, new Natural_Leonard_Edit_Bg_Adapter(this, savedFiles(Natural_Leonard_GlobalConstant.background_storage_path), Natural_Leonard_GlobalConstant.background_storage_path));
                break;
            case R.id.btn_frame:
                showPanel(frame_offline_layout, new Natural_Leonard_Edit_Frame_Adapter(this, savedFiles(Natural_Leonard_GlobalConstant.frame_storage_path), Natural_Leonard_GlobalConstant.frame_storage_path));
                break;
            case R.id.btn_sticker:
                showPanel(sticker_offline_layout, new Natural_Leonard_Edit_sticker_Adapter(this, savedFiles(Natural_Leonard_GlobalConstant.sticker_storage_path), Natural_Leonard_GlobalConstant.sticker_storage_path));
                break;
            case R.id.btn_effect:
                // No adapter is passed because the effect list got its adapter in onCreate.
                showPanel(effect_list, null);
                break;
            case R.id.btn_text:
                askText();
                break;
        }
    }

    /**
     * Gives the photo effect i, as previewed at position i of the effect list.
     */
    public void setEffect(int position) {
        // Position 0 clears the filter; the filter applies to photo_img only, not to the
        // background, frame or stickers.
        Natural_Leonard_Effects.applyEffect(photo_img, position);
    }

    /**
     * Puts the bitmap over the photo as a view that a finger drags.
     */
    public void addStickerView(Bitmap bitmap) {
        ImageView sticker = new ImageView(this);
        sticker.setImageBitmap(bitmap);
        addDraggable(sticker);
    }

    /**
     * A font row's typeface for the text last added.
     */
    public void setTextStyle(Typeface typeface) {
        text_view.setTypeface(typeface);
        // Picking a font closes the chooser.
        font_dialog.dismiss();
    }

    /**
     * Shows the panel (or hides it when it is already shown) and hides the others. An offline
     * panel lists the files saved so far in its folder.
     */
    private void showPanel(View panel, RecyclerView.Adapter offlineAdapter) {
        // Only offline panels get a new adapter, and the list is rebuilt on every call, even a
        // call that hides the panel.
        if (offlineAdapter != null) {
            RecyclerView offline_list = panel.findViewById(R.id.offline_list);
            offline_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            offline_list.setAdapter(offlineAdapter);
        }
        // Visibility is read before the loop changes it, so pressing the same button twice hides
        // its panel, and pressing another button switches to that panel.
        boolean show = panel.getVisibility() != View.VISIBLE;
        for (View v : new View[]{bg_offline_layout, frame_offline_layout, sticker_offline_layout, effect_list}) {
            // For example, with the frame panel open, pressing btn_bg makes show true, so the
            // background panel becomes visible and the frame panel gone.
            v.setVisibility(v == panel && show ? View.VISIBLE : View.GONE);
        }
    }

    private static ArrayList<String> savedFiles(String folder) {
        // File.list returns null when the folder is missing or cannot be read, and that case
        // becomes an empty list; the names are not sorted.
        String[] names = new File(folder).list();
        return names == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(names));
    }

    private void showPicker(BaseAdapter categoryAdapter) {
        ListView categories = new ListView(this);
        categories.setAdapter(categoryAdapter);
        // builder is replaced each time, so only the newest picker can be reached through it.
        builder = new AlertDialog.Builder(this).setView(categories).create();
        builder.show();
    }

    /**
     * Asks for a text, places it over the photo and then offers the fonts for it.
     */
    private void askText() {
        // Created for each dialog; the OK handler reads its text after the button is pressed.
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle("Add Text").setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each OK creates a new text view and points text_view at it, so earlier
                        // texts keep their font.
                        text_view = new TextView(Natural_Leonard_EditActivity.this);
                        text_view.setText(input.getText().toString());
                        // Without a unit, the size is in scaled points.
                        text_view.setTextSize(32);
                        text_view.setTextColor(Color.WHITE);
                        // A black glow of radius 4 with no offset.
                        text_view.setShadowLayer(4, 0, 0, Color.BLACK);
                        addDraggable(text_view);
                        RecyclerView fonts = new RecyclerView(Natural_Leonard_EditActivity.this);
                        fonts.setLayoutManager(new LinearLayoutManager(Natural_Leonard_EditActivity.this));
                        // The chosen font comes back through setTextStyle.
                        fonts.setAdapter(new Natural_Leonard_Style_Recycle_Adapter(Natural_Leonard_EditActivity.this));
                        font_dialog = new AlertDialog.Builder(Natural_Leonard_EditActivity.this).setView(fonts).create();
                        font_dialog.show();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void addDraggable(View view) {
        // Each new view starts centred and is added last, so FrameLayout draws it above the
        // earlier children.
        edit_layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.setOnTouchListener(drag);
    }

    /**
     * One listener is shared by every draggable view; lastX and lastY hold the last raw touch
     * point of whichever view was touched last.
     */
    private final View.OnTouchListener drag = new View.OnTouchListener() {
        private float lastX, lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only MOVE events shift the view; DOWN just records the start, so the first move is
            // measured from where the finger landed.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Raw coordinates are relative to the screen, so the delta does not change as the
                // view moves under the finger; a move from raw x 300 to 320 shifts the view 20
                // pixels right.
                v.setX(v.getX() + event.getRawX() - lastX);
                v.setY(v.getY() + event.getRawY() - lastY);
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            // Returning true claims the gesture, so the view keeps receiving MOVE events.
            return true;
        }
    };

    /**
     * Draws the editing area into one bitmap and writes it into the creation folder that
     * Natural_Leonard_CreationActivity lists.
     */
    private void saveImage() {
        // edit_layout must already be laid out, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap image = Bitmap.createBitmap(edit_layout.getWidth(), edit_layout.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the layout also draws its children, so every layer lands in the image at its
        // current position, with the photo's colour filter applied.
        edit_layout.draw(new Canvas(image));
        // The path is destDirectory followed directly by the app name; no separator is added here.
        File folder = new File(Natural_Leonard_GlobalConstant.destDirectory + getString(R.string.app_name));
        // Creates any missing folders; if that fails, opening the stream throws and the catch
        // reports the failure.
        folder.mkdirs();
        // The current time in milliseconds gives each save its own name.
        File file = new File(folder, "Photo_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Toast.makeText(this, "Image saved to " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    private void findid() {
        bg_img = findViewById(R.id.bg_img);
        tr_img = findViewById(R.id.tr_img);
        photo_img = findViewById(R.id.photo_img);
        frame_img = findViewById(R.id.frame_img);
        edit_layout = findViewById(R.id.edit_layout);
        bg_offline_layout = findViewById(R.id.bg_offline_layout);
        frame_offline_layout = findViewById(R.id.frame_offline_layout);
        sticker_offline_layout = findViewById(R.id.sticker_offline_layout);
        effect_list = findViewById(R.id.effect_list);
        // Every listed button goes to onClick, which switches on the view id.
        for (int id : new int[]{R.id.btn_back, R.id.save_image, R.id.btn_bg, R.id.btn_frame, R.id.btn_sticker, R.id.btn_effect, R.id.btn_text}) {
            findViewById(id).setOnClickListener(this);
        }
    }
}
