/*
 * Inflates the shared store layout and starts a background-feed load as soon as the view is
 * created. When the feed arrives, it sets a category adapter on the list. Until then the list has
 * no adapter and shows nothing. If the load fails, the loader shows a toast and the list stays
 * empty.
 */
package com.valdaro.naturalphotoframe.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_BackgroundCategoryAdapter;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_FeedLoader;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_SubCategoryList;
import com.valdaro.naturalphotoframe.R;

import java.util.ArrayList;

/**
 * Store page 1: the categories of the background feed.
 */
public class Natural_Leonard_Background_Fragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.natural_leonard_fragment_store, container, false);
        // Declared final so the anonymous loader can still reach it when the feed arrives.
        final ListView category_list = view.findViewById(R.id.category_list);
        // Each call to onCreateView starts a fresh load, so recreating the view fetches the feed
        // again.
        new Natural_Leonard_FeedLoader.Backgrounds(getActivity()) {
            @Override
            protected void onLoaded(ArrayList<Natural_Leonard_Background_SubCategoryList> categories) {
                // The categories arrive in feed order, and the adapter receives the list as the
                // loader built it.
                category_list.setAdapter(new Natural_Leonard_BackgroundCategoryAdapter(getActivity(), categories));
            }
        }.execute();
        return view;
    }
}
