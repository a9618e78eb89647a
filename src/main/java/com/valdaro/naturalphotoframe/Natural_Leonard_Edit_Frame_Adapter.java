/*
 * Lists frame image files from one folder as tiles in a RecyclerView for the edit screen. On bind,
 * each tile's image is decoded from absolutePath + "/" + name on the calling thread. A tap decodes
 * that file again and sets it on the edit screen's static frame_img view, changing nothing else.
 * The folder path and the list of names come from the constructor, and the list is kept by
 * reference.
 */
package com.valdaro.naturalphotoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

class Natural_Leonard_Edit_Frame_Adapter extends RecyclerView.Adapter<Natural_Leonard_Edit_Frame_Adapter.EditFrameHolder>
{
    private Bitmap bitmap;
    Activity activity;
    String absolutePath;
    LayoutInflater inflater;
    ArrayList<String> imageFiles;

    public Natural_Leonard_Edit_Frame_Adapter(Natural_Leonard_EditActivity activity, ArrayList<String> imageFiles, String absoluteFolderPath)
    {
        this.activity = activity;
        this.imageFiles = imageFiles;
        this.absolutePath = absoluteFolderPath;
        inflater = LayoutInflater.from(this.activity);
    }

    @NonNull
    @Override
    public EditFrameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view=inflater.inflate(R.layout.natural_leonard_adapter_offline_img, parent, false);
        return new EditFrameHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EditFrameHolder holder, final int position)
    {
        // The field is overwritten on every bind, while the tile's ImageView keeps the bitmap it
        // was given. If decodeFile can't read the file it returns null, leaving the tile empty.
        bitmap = BitmapFactory.decodeFile(absolutePath+"/"+imageFiles.get(position));
        holder.offline_img.setImageBitmap(bitmap);

        holder.offline_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The position captured when this row was bound picks the file, which is decoded
                // anew rather than taken from the tile.
                Bitmap bitmap = BitmapFactory.decodeFile(absolutePath+"/"+imageFiles.get(position));
                Natural_Leonard_EditActivity.frame_img.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // One tile per name in the list; an empty list shows no tiles.
        return imageFiles.size();
    }

    public class EditFrameHolder extends RecyclerView.ViewHolder
    {
        private final ImageView offline_img;
        public EditFrameHolder(@NonNull View itemView)
        {
            super(itemView);
            offline_img = itemView.findViewById(R.id.offline_img);
        }
    }
}
