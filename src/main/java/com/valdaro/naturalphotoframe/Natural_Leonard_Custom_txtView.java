/*
 * A TextView that sets its font from the appfont.ttf asset whenever it is built with XML
 * attributes. Every constructor passes its attributes on to init.
 */
package com.valdaro.naturalphotoframe;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class Natural_Leonard_Custom_txtView extends TextView {

    /**
     * The four-argument TextView constructor exists only from API 21, hence the TargetApi mark.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Natural_Leonard_Custom_txtView(final Context context, final AttributeSet attrs, final int defStyleAttr,
                             final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);

    }

    public Natural_Leonard_Custom_txtView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public Natural_Leonard_Custom_txtView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public Natural_Leonard_Custom_txtView(final Context context) {
        super(context);
        // A view built from code passes null, so it keeps the default typeface.
        init(null);
    }

    private void init(final AttributeSet attrs) {
        if (attrs != null) {
            try {
                // Each view loads its own Typeface from the asset; if loading fails, the error is
                // logged and the default font stays.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "appfont.ttf");
                setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


}
