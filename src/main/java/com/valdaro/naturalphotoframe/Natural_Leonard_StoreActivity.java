/*
 * Runs the store screen: a ViewPager with sticker, background and frame pages at positions 0, 1
 * and 2, plus three tab icons kept in step with it. Swiping reaches TabChange through
 * onPageSelected. Tapping an icon goes through onClick, which moves the pager and sets the icons
 * itself. Banner ads are requested only when online, and onDestroy destroys and clears the ad
 * objects held in static fields of Natural_Leonard_CommonUtilities.
 */
package com.valdaro.naturalphotoframe;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_ViewPagerAdapter;
import com.valdaro.naturalphotoframe.Fragment.Natural_Leonard_Background_Fragment;
import com.valdaro.naturalphotoframe.Fragment.Natural_Leonard_Frame_Fragment;
import com.valdaro.naturalphotoframe.Fragment.Natural_Leonard_Sticker_Fragment;

import helpers.Natural_Leonard_CommonUtilities;

public class Natural_Leonard_StoreActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager mainPager;
    LinearLayout btn_back;
    ImageView frame_imgview, bg_imgview, sticker_imgview;
    TextView toolbar_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_store);

        findid();
        // The order of the addFrag calls fixes the page positions that TabChange and onClick
        // assume, so reordering the pages means updating both.
        AddFragment(mainPager);
        // Attaches listeners to views found by findid, so findid has to run first.
        TabClickListener();
        toolbar_txt.setText("Store Market");
        toolbar_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));


        mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires only when the selected page changes, including after setCurrentItem from a
                // tap.
                TabChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        if (Natural_Leonard_CommonUtilities.isOnline(this)) {
            try {
                // Any exception from ad setup is ignored, so the store still opens without ads.
                AudienceNetworkAds.initialize(this);
                Natural_Leonard_CommonUtilities.GetBannerAds(this);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // The ads live in static fields, so they are destroyed and nulled here rather than left to
        // outlive this screen.
        if (Natural_Leonard_CommonUtilities.interstitialAd != null) {
            Natural_Leonard_CommonUtilities.interstitialAd.destroy();
            Natural_Leonard_CommonUtilities.interstitialAd = null;
        }
        if (Natural_Leonard_CommonUtilities.adViewBanner != null) {
            Natural_Leonard_CommonUtilities.adViewBanner.destroy();
            Natural_Leonard_CommonUtilities.adViewBanner = null;
        }
        super.onDestroy();
    }

    private void TabChange(int position) {
        // Each branch marks exactly one icon as selected; a position outside 0 to 2 leaves the
        // icons unchanged.
        if (position == 0) {
            sticker_imgview.setImageResource(R.drawable.natural_leonard_sticker_selected);
            bg_imgview.setImageResource(R.drawable.natural_leonard_bg_not_selected);
            frame_imgview.setImageResource(R.drawable.natural_leonard_frame_not_selceted);
        } else if (position == 1) {
            bg_imgview.setImageResource(R.drawable.natural_leonard_bg_selected);
            sticker_imgview.setImageResource(R.drawable.natural_leonard_sticker_not_selected);
            frame_imgview.setImageResource(R.drawable.natural_leonard_frame_not_selceted);
        } else if (position == 2) {
            bg_imgview.setImageResource(R.drawable.natural_leonard_bg_not_selected);
            sticker_imgview.setImageResource(R.drawable.natural_leonard_sticker_not_selected);
            frame_imgview.setImageResource(R.drawable.natural_leonard_frame_selected);
        }
    }

    private void TabClickListener() {
        // All three icons share this activity's onClick, which tells them apart by view id.
        bg_imgview.setOnClickListener(this);
        sticker_imgview.setOnClickListener(this);
        frame_imgview.setOnClickListener(this);
    }

    private void findid() {
        mainPager = findViewById(R.id.mainPager);
        btn_back = findViewById(R.id.btn_back);
        bg_imgview = findViewById(R.id.bg_imgview);
        sticker_imgview = findViewById(R.id.sticker_imgview);
        frame_imgview = findViewById(R.id.frame_imgview);
        toolbar_txt = findViewById(R.id.toolbar_txt);
    }

    private void AddFragment(ViewPager mainPager) {
        Natural_Leonard_ViewPagerAdapter adapter = new Natural_Leonard_ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Natural_Leonard_Sticker_Fragment(), "");
        adapter.addFrag(new Natural_Leonard_Background_Fragment(), "");
        adapter.addFrag(new Natural_Leonard_Frame_Fragment(), "");
        mainPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Setting the icons here as well covers a tap on the page already shown, where
            // setCurrentItem changes nothing and onPageSelected does not fire.
            case R.id.sticker_imgview:
                mainPager.setCurrentItem(0);
                sticker_imgview.setImageResource(R.drawable.natural_leonard_sticker_selected);
                bg_imgview.setImageResource(R.drawable.natural_leonard_bg_not_selected);
                frame_imgview.setImageResource(R.drawable.natural_leonard_frame_not_selceted);
                break;
            case R.id.bg_imgview:
                mainPager.setCurrentItem(1);
                bg_imgview.setImageResource(R.drawable.natural_leonard_bg_selected);
                sticker_imgview.setImageResource(R.drawable.natural_leonard_sticker_not_selected);
                frame_imgview.setImageResource(R.drawable.natural_leonard_frame_not_selceted);
                break;
            case R.id.frame_imgview:
                mainPager.setCurrentItem(2);
                bg_imgview.setImageResource(R.drawable.natural_leonard_bg_not_selected);
                sticker_imgview.setImageResource(R.drawable.natural_leonard_sticker_not_selected);
                frame_imgview.setImageResource(R.drawable.natural_leonard_frame_selected);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the store, as the toolbar's back button does.
        finish();
    }
}
