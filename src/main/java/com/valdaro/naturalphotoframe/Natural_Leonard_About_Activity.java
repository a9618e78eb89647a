/*
 * Shows the about screen: it titles the toolbar, fills the version text from the installed
 * package's info, opens the privacy policy address held in a shared constant, and closes on either
 * back control. findid has to run right after setContentView, because every later step uses the
 * view fields it fills.
 */
package com.valdaro.naturalphotoframe;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;

public class Natural_Leonard_About_Activity extends AppCompatActivity {
    TextView version_txt,privacy_policy,toolbar_txt;
    LinearLayout btn_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_about);

        // findViewById only finds these views once the layout is set, so this call cannot move
        // above setContentView.
        findid();

        toolbar_txt.setText("About");
        // getDimension already returns pixels for the current screen, so COMPLEX_UNIT_PX keeps the
        // size from being scaled a second time.
        toolbar_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));

        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            version_txt.setText(versionName);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with the parsed Uri lets the system pick an app that can show the
                // address.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Natural_Leonard_GlobalConstant.Privacy_Policy));
                startActivity(browserIntent);
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    private void findid() {
        version_txt = findViewById(R.id.version_txt);
        privacy_policy = findViewById(R.id.privacy_policy);
        toolbar_txt = findViewById(R.id.toolbar_txt);
        btn_back = findViewById(R.id.btn_back);

    }
}
