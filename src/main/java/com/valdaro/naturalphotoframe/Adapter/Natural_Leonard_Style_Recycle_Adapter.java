/*
 * Supplies 23 text rows, each drawn in a different font from the app's assets, for picking a text
 * style in Natural_Leonard_EditActivity. onBindViewHolder picks the font file by position through
 * a switch, applies it to the row's text view and attaches a click that hands that view's typeface
 * to the edit activity's setTextStyle. No list backs the adapter: getItemCount returns a fixed
 * number that must match the cases in the switch.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdaro.naturalphotoframe.Natural_Leonard_EditActivity;
import com.valdaro.naturalphotoframe.R;

public class Natural_Leonard_Style_Recycle_Adapter extends RecyclerView.Adapter<Natural_Leonard_Style_Recycle_Adapter.MyViewHolder> {
    Activity activity;

    LayoutInflater inflater;

    /**
     * Overwritten on every bind, so it holds only the most recently loaded font; each row's
     * typeface is read back from its own TextView instead.
     */
    private Typeface typeface;

    /**
     * Requires the edit activity itself, because the click handler casts activity back to it to
     * call setTextStyle.
     */
    public Natural_Leonard_Style_Recycle_Adapter(Natural_Leonard_EditActivity editActivity ) {
        this.activity = editActivity;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated through the parent's context with attachToRoot false, so RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.natural_leonard_dialog_text_style, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int pos) {

        // Each position maps to exactly one file under "fonts/". createFromAsset loads a new
        // Typeface on every bind, so scrolling back to a row loads its font again. If a named
        // asset is missing, createFromAsset throws and the bind fails.
        switch (pos) {
            case 0:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font1.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 1:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font2.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 2:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font3.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 3:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font4.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 4:
                // Asset lookup matches the name exactly, so extensions such as ".TTF" and ".otf"
                // must stay spelled as written.
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font5.TTF");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 5:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font6.TTF");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 6:
                // This entry is an OpenType file; createFromAsset loads it the same way as the
                // TrueType ones.
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font7.otf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 7:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font8.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 8:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font9.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 9:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font10.TTF");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 10:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font11.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 11:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font12.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 12:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font13.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 13:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font14.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 14:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font15.TTF");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 15:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font16.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 16:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font17.TTF");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 17:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font18.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 18:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font19.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 19:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font20.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 20:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font21.TTF");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 21:
                // From here the file number no longer follows the position: position 21 loads
                // font23.ttf and position 22 loads font22.ttf.
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font23.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;
            case 22:
                typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font22.ttf");
                myViewHolder.textView.setTypeface(typeface);
                break;



        }
        // A tap hands this row's typeface to the editor's text.
        myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            // The listener is attached only to the row's TextView, so the clicked view can be cast
            // back to read the typeface applied during bind.
            @Override
            public void onClick(View view) {
                ((Natural_Leonard_EditActivity) activity).setTextStyle(((TextView) view).getTypeface());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Must equal the number of switch cases (0 to 22); a position without a case would skip
        // setTypeface and show the layout's font or a recycled row's font.
        return 23;
    }


    /**
     * Caches the text_style view so each bind sets its font and click listener without looking it
     * up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text_style);
        }
    }
}
