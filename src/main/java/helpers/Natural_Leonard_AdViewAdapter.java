/*
 * Shows the entries of the static arrSpecialAppList as title-and-image rows that open each app's
 * store page when tapped. The ViewHolder caches each row's views once. Binding reads the entry at
 * the row's position, sets the title, starts the image load and attaches the click handler. No
 * copy of the list is kept: binding and getItemCount both read the shared list directly.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaro.naturalphotoframe.R;
import com.squareup.picasso.Picasso;

public class Natural_Leonard_AdViewAdapter extends RecyclerView.Adapter<Natural_Leonard_AdViewAdapter.ViewHolder> {

    ImageView iv;
    LayoutInflater inflater;
    /**
     * Kept for the adapter's lifetime; it starts the store intent and is the context Picasso loads
     * with.
     */
    private Context mContext;

    public Natural_Leonard_AdViewAdapter(Context context) {
        mContext = context;

    }

    @NonNull
    @Override
    public Natural_Leonard_AdViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.natural_leonard_adview_adapter_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Natural_Leonard_AdViewAdapter.ViewHolder holder, int position) {
        final Natural_Leonard_AppList ads_AppList = Natural_Leonard_CommonUtilities.arrSpecialAppList.get(position);
        holder.recycle_ad_click.setId(position);
        holder.recycle_ad_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If nothing handles the market URI, startActivity throws and the catch
                    // absorbs it, so the tap does nothing.
                    Intent in = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + ads_AppList.getPackageName()));
                    mContext.startActivity(in);
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        });

        holder.textView.setText(ads_AppList.getTitle());
        // Picasso loads asynchronously; rebinding a recycled row starts a new load for the same
        // ImageView, which replaces the earlier one.
        Picasso.with(mContext)
                .load(ads_AppList.getImgPath())
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return Natural_Leonard_CommonUtilities.arrSpecialAppList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public LinearLayout recycle_ad_click, bg_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_title);
            imageView = itemView.findViewById(R.id.iv);
            recycle_ad_click = itemView.findViewById(R.id.recycle_ad_click);

        }
    }

}
