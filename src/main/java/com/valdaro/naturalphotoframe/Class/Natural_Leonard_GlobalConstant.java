/*
 * Holds app-wide static settings: remote content URLs copied from Natural_Leonard_CommonUtilities,
 * folder paths under the external storage root, a thumbnail drawable array and a list of hex
 * strings. Every field is public, static and non-final, so any caller may reassign it. The values
 * are computed once, when the class is first loaded.
 */
package com.valdaro.naturalphotoframe.Class;

import android.os.Environment;

import com.valdaro.naturalphotoframe.R;

import helpers.Natural_Leonard_CommonUtilities;

public class Natural_Leonard_GlobalConstant {
    public static String Privacy_Policy="https://appmaker.example/privacypolicy/";
    /**
     * Concatenating the File from getExternalStorageDirectory uses its path string, and the added
     * slash lets callers append a file name directly.
     */
    public static String destDirectory=Environment.getExternalStorageDirectory()+"/";
    /**
     * Copies the helper field's reference at class load, so reassigning the helper field later
     * does not change these three values.
     */
    public static String background_url= Natural_Leonard_CommonUtilities.AppBackgroundUrl;
    public static String sticker_url= Natural_Leonard_CommonUtilities.AppStickerUrl;
    public static String frame_url= Natural_Leonard_CommonUtilities.AppFrameUrl;

    /**
     * Each path ends in a slash, for example the storage root plus "/Sticker/", so callers append
     * only a file name.
     */
    public static String sticker_storage_path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/Sticker/";
    public static String background_storage_path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/Background/";
    public static String frame_storage_path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/Frame/";

    /**
     * Nineteen entries, each the same drawable, so any index from 0 to 18 yields that thumbnail.
     */
    public static int[] effectimage={
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
            R.drawable.natural_leonard_thubimg,
    };
    /**
     * Forty-five six-digit hex strings with no leading '#', which a caller must add before using a
     * parser that expects it.
     */
    public static String[] color_List={


            "a8e6cf",
            "dcedc1",
            "ffd3b6",
            "ffaaa5",
            "ff8b94",
            "ff77aa",
            "ff99cc",
            "ffbbee",
            "ff5588",
            "ff3377",
            "eee3e7",
            "ead5dc",
            "eec9d2",
            "f4b6c2",
            "f6abb6",
            "011f4b",
            "03396c",
            "005b96",
            "6497b1",
            "b3cde0",
            "009688",
            "35a79c",
            "54b2a9",
            "65c3ba",
            "83d0c9",
            "96ceb4",
            "ffeead",
            "ff6f69",
            "ffcc5c",
            "88d8b0",
            "2e003e",
            "3d2352",
            "3d1e6d",
            "8874a3",
            "e4dcf1",
            "8d5524",
            "c68642",
            "e0ac69",
            "f1c27d",
            "ffdbac",
            "bfd6f6",
            "8dbdff",
            "64a1f4",
            "4a91f2",
            "3b7dd8"

    };

}
