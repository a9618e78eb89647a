/*
 * Fetches one JSON feed on a background thread through Natural_Leonard_HttpHandler and builds
 * categories of type C holding items of type I. A subclass gives the URL and the two factories,
 * item and category. The caller gives onLoaded. Backgrounds, Stickers and Frames fix the URL and
 * factories and leave only onLoaded open. doInBackground parses the feed, or stores a message in
 * problem and returns null. onPostExecute then shows that message as a toast or passes the list to
 * onLoaded. Like any AsyncTask, an instance can be executed only once.
 */
package com.valdaro.naturalphotoframe.Class;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_MainCategoryList;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_SubCategoryList;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Frame_MainCategoryList;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Frame_SubCategoryList;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Sticker_MainCategoryList;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Sticker_SubCategoryList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one content feed off the main thread and reads it as Natural_Leonard_MainActivity reads
 * the background feed: each entry of "data" is a category with its img_data items, and its
 * specific items are the first six (two rows of the store's three-column grid). The store pages
 * and the editor's online pickers use the Backgrounds, Stickers and Frames kinds below.
 */
public abstract class Natural_Leonard_FeedLoader<I, C> extends AsyncTask<Void, Void, ArrayList<C>> {
    /**
     * A category with fewer items keeps all of them in its specific list, and one with none keeps
     * an empty list.
     */
    private static final int SPECIFIC_ITEMS = 6;
    private final Activity activity;
    private final String url;
    /**
     * Written in doInBackground only on the paths that return null, and read in onPostExecute,
     * which AsyncTask runs after doInBackground has finished.
     */
    private String problem;

    protected Natural_Leonard_FeedLoader(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * Builds one item from an entry's img_banner and img_thumb, in that order.
     */
    protected abstract I item(String banner, String thumb);

    /**
     * items holds every entry in feed order, and specific is a separate list of its first entries.
     */
    protected abstract C category(String name, String banner, ArrayList<I> items, ArrayList<I> specific);

    /**
     * Runs on the main thread with every category of the feed.
     */
    protected abstract void onLoaded(ArrayList<C> categories);

    @Override
    protected ArrayList<C> doInBackground(Void... params) {
        // The HTTP call runs here, off the main thread; a null body is treated as a network
        // failure.
        String jsonStr = new Natural_Leonard_HttpHandler().makeServiceCall(url);
        if (jsonStr == null) {
            problem = "Please Check Your Network!!!";
            return null;
        }
        try {
            ArrayList<C> categories = new ArrayList<>();
            // A missing key or a wrong type anywhere in the feed throws JSONException and discards
            // the whole result, not just the bad entry.
            JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                JSONArray imgArray = obj.getJSONArray("img_data");
                ArrayList<I> items = new ArrayList<>();
                for (int a = 0; a < imgArray.length(); a++) {
                    JSONObject img = imgArray.getJSONObject(a);
                    items.add(item(img.getString("img_banner"), img.getString("img_thumb")));
                }
                // The sublist is copied into a new list, so specific does not share storage with
                // items. With 10 items it holds items 0 to 5; with 4 items it holds all 4.
                ArrayList<I> specific = new ArrayList<>(items.subList(0, Math.min(SPECIFIC_ITEMS, items.size())));
                // Categories keep the order of the feed's data array.
                categories.add(category(obj.getString("name"), obj.getString("img_main_banner"), items, specific));
            }
            return categories;
        } catch (JSONException e) {
            problem = "Server Busy. Try Again!!!";
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<C> categories) {
        // Only a failure gives null; an empty data array gives an empty list, which still reaches
        // onLoaded.
        if (categories == null) {
            Toast.makeText(activity, problem, Toast.LENGTH_LONG).show();
        } else {
            onLoaded(categories);
        }
    }

    /**
     * Loads the background feed URL; callers subclass it anonymously to supply onLoaded.
     */
    public abstract static class Backgrounds extends Natural_Leonard_FeedLoader<Natural_Leonard_Background_MainCategoryList, Natural_Leonard_Background_SubCategoryList> {
        public Backgrounds(Activity activity) {
            super(activity, Natural_Leonard_GlobalConstant.background_url);
        }

        @Override
        protected Natural_Leonard_Background_MainCategoryList item(String banner, String thumb) {
            return new Natural_Leonard_Background_MainCategoryList(banner, thumb);
        }

        @Override
        protected Natural_Leonard_Background_SubCategoryList category(String name, String banner, ArrayList<Natural_Leonard_Background_MainCategoryList> items, ArrayList<Natural_Leonard_Background_MainCategoryList> specific) {
            return new Natural_Leonard_Background_SubCategoryList(name, banner, items, specific);
        }
    }

    /**
     * The same for the sticker feed URL.
     */
    public abstract static class Stickers extends Natural_Leonard_FeedLoader<Natural_Leonard_Sticker_MainCategoryList, Natural_Leonard_Sticker_SubCategoryList> {
        public Stickers(Activity activity) {
            super(activity, Natural_Leonard_GlobalConstant.sticker_url);
        }

        @Override
        protected Natural_Leonard_Sticker_MainCategoryList item(String banner, String thumb) {
            return new Natural_Leonard_Sticker_MainCategoryList(banner, thumb);
        }

        @Override
        protected Natural_Leonard_Sticker_SubCategoryList category(String name, String banner, ArrayList<Natural_Leonard_Sticker_MainCategoryList> items, ArrayList<Natural_Leonard_Sticker_MainCategoryList> specific) {
            return new Natural_Leonard_Sticker_SubCategoryList(name, banner, items, specific);
        }
    }

    /**
     * The same for the frame feed URL.
     */
    public abstract static class Frames extends Natural_Leonard_FeedLoader<Natural_Leonard_Frame_MainCategoryList, Natural_Leonard_Frame_SubCategoryList> {
        public Frames(Activity activity) {
            super(activity, Natural_Leonard_GlobalConstant.frame_url);
        }

        @Override
        protected Natural_Leonard_Frame_MainCategoryList item(String banner, String thumb) {
            return new Natural_Leonard_Frame_MainCategoryList(banner, thumb);
        }

        @Override
        protected Natural_Leonard_Frame_SubCategoryList category(String name, String banner, ArrayList<Natural_Leonard_Frame_MainCategoryList> items, ArrayList<Natural_Leonard_Frame_MainCategoryList> specific) {
            return new Natural_Leonard_Frame_SubCategoryList(name, banner, items, specific);
        }
    }
}
