/*
 * Fills a RecyclerView with effect previews, one per entry of the given drawable array, and lets a
 * tap choose an effect in the edit activity. Binding sets the drawable, then applies the effect
 * whose number matches the row position, so each thumbnail previews its own effect. A tap passes
 * that same position to setEffect. The position is the only link between a row and its effect, so
 * reordering rows changes which effect each one picks.
 */
package com.valdaro.naturalphotoframe.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdaro.naturalphotoframe.Class.Natural_Leonard_Effects;
import com.valdaro.naturalphotoframe.Natural_Leonard_EditActivity;
import com.valdaro.naturalphotoframe.R;

public class Natural_Leonard_EffectAdapter extends RecyclerView.Adapter<Natural_Leonard_EffectAdapter.ViewHolder> {

    Activity activity;
    /**
     * Drawable resource ids. The array length sets the row count.
     */
    int[]effectimage;
    LayoutInflater inflater;

    /**
     * Keeps the activity both for inflating rows and for the setEffect call on a tap.
     */
    public Natural_Leonard_EffectAdapter(Activity activity, int[] effectimage)
    {
        this.activity=activity;
        this.effectimage=effectimage;
        inflater = LayoutInflater.from(activity);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=inflater.inflate(R.layout.natural_leonard_effect_image_adapter_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.img.setImageResource(effectimage[i]);

        // Position 0 gets applyEffectNone, and positions 1 to 18 get the effect method with the
        // same number. A position of 19 or more matches no case, so no effect call is made for
        // that row.
        switch (i) {
            case 0:
                Natural_Leonard_Effects.applyEffectNone(viewHolder.img);
                break;
            case 1:
                Natural_Leonard_Effects.applyEffect1(viewHolder.img);
                break;
            case 2:
                Natural_Leonard_Effects.applyEffect2(viewHolder.img);
                break;
            case 3:
                Natural_Leonard_Effects.applyEffect3(viewHolder.img);
                break;
            case 4:
                Natural_Leonard_Effects.applyEffect4(viewHolder.img);
                break;
            case 5:
                Natural_Leonard_Effects.applyEffect5(viewHolder.img);
                break;
            case 6:
                Natural_Leonard_Effects.applyEffect6(viewHolder.img);
                break;
            case 7:
                Natural_Leonard_Effects.applyEffect7(viewHolder.img);
                break;
            case 8:
                Natural_Leonard_Effects.applyEffect8(viewHolder.img);
                break;
            case 9:
                Natural_Leonard_Effects.applyEffect9(viewHolder.img);
                break;
            case 10:
                Natural_Leonard_Effects.applyEffect10(viewHolder.img);
                break;
            case 11:
                Natural_Leonard_Effects.applyEffect11(viewHolder.img);
                break;
            case 12:
                Natural_Leonard_Effects.applyEffect12(viewHolder.img);
                break;
            case 13:
                Natural_Leonard_Effects.applyEffect13(viewHolder.img);
                break;
            case 14:
                Natural_Leonard_Effects.applyEffect14(viewHolder.img);
                break;
            case 15:
                Natural_Leonard_Effects.applyEffect15(viewHolder.img);
                break;
            case 16:
                Natural_Leonard_Effects.applyEffect16(viewHolder.img);
                break;
            case 17:
                Natural_Leonard_Effects.applyEffect17(viewHolder.img);
                break;
            case 18:
                Natural_Leonard_Effects.applyEffect18(viewHolder.img);
                break;

        }

        // The cast needs the adapter to be created with the edit activity, otherwise the tap
        // throws a ClassCastException.
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Natural_Leonard_EditActivity) activity).setEffect(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the array alone and does not depend on the 19 cases in the switch.
        return effectimage.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Holds only the preview image, which is both what is shown and what receives the tap.
            img=itemView.findViewById(R.id.effect_image);

        }

    }

}
