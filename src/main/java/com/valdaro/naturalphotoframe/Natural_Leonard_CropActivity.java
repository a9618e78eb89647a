/*
 * Lets the user crop the bitmap that the main activity left in its static field. It then hands the
 * result to the edit screen through the static cropped field rather than through the intent. Save
 * and back both close this screen, so it does not stay on the back stack behind the editor.
 */
package com.valdaro.naturalphotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;

public class Natural_Leonard_CropActivity extends AppCompatActivity {

    private TextView toolbar_txt;
    private ImageView save_image;
    private LinearLayout btn_back;
    private CropImageView crop_img_view;

    /**
     * This static field holds the latest crop until the next one overwrites it.
     */
    public static Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_crop);
        findid();
        toolbar_txt.setText("Crop Image");
        toolbar_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));

        save_image.setImageResource(R.drawable.natural_leonard_ic_crop);
        save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Natural_Leonard_CropActivity.this,Natural_Leonard_EditActivity.class);
                // The crop is stored before the edit screen is started, so the field is already
                // set by the time that screen is created.
                cropped = crop_img_view.getCroppedBitmap();
                startActivity(i);
                // Finishing here means pressing back in the editor skips the crop screen.
                finish();
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Natural_Leonard_MainActivity.bitmap must already hold the image before this screen
        // opens.
        crop_img_view.setImageBitmap(Natural_Leonard_MainActivity.bitmap);
    }

    private void findid() {
        toolbar_txt = findViewById(R.id.toolbar_txt);
        save_image = findViewById(R.id.save_image);
        btn_back = findViewById(R.id.btn_back);
        crop_img_view = findViewById(R.id.crop_img_view);
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
