package helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdaro.naturalphotoframe.Natural_Leonard_MainActivity;
import com.valdaro.naturalphotoframe.R;

/**
 * Asks whether to leave. Yes closes the app's task; No and Back open the main screen again, which
 * finished itself when it opened this one.
 */
public class Natural_Leonard_ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.natural_leonard_activity_exit);

        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Natural_Leonard_MainActivity.class));
        finish();
    }
}
