/*
 * Robolectric tests of the app's store flow: the main screen's banner and promoted-app lists, the
 * store's three tabbed pages, the see-more grid and the download screens, all fed from content
 * under BASE. Each test reaches its screen through a click or a start, then reads the intent that
 * click produced with nextStarted and, where it goes on, starts the next screen from that intent.
 * mainScreen, page and icon are shared entry and reading helpers, and download drives one download
 * screen until its file is on disk. Tests rely on static Natural_Leonard_GlobalConstant paths and
 * the storage folders, so they delete or create the files they check before checking them.
 */
package com.valdaro.naturalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.squareup.picasso.Picasso;
import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_StartBgBackgroundAdapter;
import com.valdaro.naturalphotoframe.Adapter.Natural_Leonard_ViewPagerAdapter;
import com.valdaro.naturalphotoframe.Class.Natural_Leonard_GlobalConstant;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_MainCategoryList;
import com.valdaro.naturalphotoframe.Model.Natural_Leonard_Background_SubCategoryList;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreTest extends AppTest {

    /**
     * Reaches the main screen the way the app does: the splash is started with the launcher
     * intent, and the main activity is then started from the intent awaitStarted returns, not
     * built directly.
     */
    static Natural_Leonard_MainActivity mainScreen() throws Exception {
        start(helpers.Natural_Leonard_AutoSplashActivity.class, StartTest.launcher());
        return start(Natural_Leonard_MainActivity.class, awaitStarted());
    }

    /**
     * Uses Robolectric's drawable shadow to get the resource id the image was created from, so
     * tests can compare against R.drawable ids; the view must be an ImageView or the cast throws.
     */
    static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * Takes the fragment at index page from the store's ViewPager adapter and waits twice: first
     * for its view to exist, then for its category_list to have an adapter, so the list is
     * returned only once it can be counted and rendered.
     */
    static ListView page(Natural_Leonard_StoreActivity store, int page) throws Exception {
        final Natural_Leonard_ViewPagerAdapter pages = (Natural_Leonard_ViewPagerAdapter) ((ViewPager) store.findViewById(R.id.mainPager)).getAdapter();
        waitFor(() -> pages.getItem(page).getView() != null);
        final ListView categories = pages.getItem(page).getView().findViewById(R.id.category_list);
        waitFor(() -> categories.getAdapter() != null);
        return categories;
    }

    @Test
    public void mainScreenShowsBannersAndPromotedApps() throws Exception {
        // The banner feed is held behind a gate so that it loads after the screen is up.
        CountDownLatch gate = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this blocking task holds back
        // every AsyncTask queued after it, including any the main screen starts while it is
        // created.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                // Runnable cannot throw a checked exception, so an interrupt is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        });
        Natural_Leonard_MainActivity main = mainScreen();
        RecyclerView banners = main.findViewById(R.id.start_banner_recycler);
        // Released only after the RecyclerView is looked up, so the view exists with an empty list
        // before any queued work can run.
        gate.countDown();
        CountDownLatch fetched = new CountDownLatch(1);
        // A marker task queued behind the work already waiting; because the executor is serial,
        // once it counts down, every task queued before it has finished its background part.
        AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
        // The ten-second limit turns a stuck executor into a failed assertion instead of a hung
        // test.
        assertTrue(fetched.await(10, TimeUnit.SECONDS));
        // Fetched but not yet handed to the main thread: the list the RecyclerView shows is unchanged.
        assertEquals(0, banners.getAdapter().getItemCount());
        waitFor(() -> banners.getAdapter().getItemCount() == 2);
        // The row at position 1 of the two-row list is the Sky category; its view_more click must
        // pass the category name, its 3 items and the background storage path.
        child(banners, 1).findViewById(R.id.view_more).performClick();
        Intent more = nextStarted();
        assertEquals(Natural_Leonard_Bg_MoreCategoryListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("Sky", more.getStringExtra("categoryName"));
        assertEquals(3, ((List<?>) more.getSerializableExtra("Seemore")).size());
        assertEquals(Natural_Leonard_GlobalConstant.background_storage_path, more.getStringExtra("downloadpath"));

        RecyclerView apps = main.findViewById(R.id.ad_view);
        // The second entry of the promoted-apps list; its click must open the store page for its
        // package through a market URI.
        View wave = child(apps, 1);
        assertEquals("Wave Frames", ((TextView) wave.findViewById(R.id.txt_title)).getText().toString());
        wave.performClick();
        assertEquals("market://details?id=com.valdaro.waveframes", nextStarted().getDataString());
    }

    @Test
    public void recycledBannerRowOpensItsOwnCategory() throws Exception {
        Natural_Leonard_MainActivity main = mainScreen();
        ArrayList<Natural_Leonard_Background_SubCategoryList> list = new ArrayList<>();
        for (String name : new String[]{"First", "Second"}) {
            // Both categories share one image and have empty item lists, since only the names are
            // checked.
            list.add(new Natural_Leonard_Background_SubCategoryList(name, BASE + "content/apps/leaf.png", new ArrayList<Natural_Leonard_Background_MainCategoryList>(), new ArrayList<Natural_Leonard_Background_MainCategoryList>()));
        }
        Natural_Leonard_StartBgBackgroundAdapter adapter = new Natural_Leonard_StartBgBackgroundAdapter(main, list);
        RecyclerView parent = main.findViewById(R.id.start_banner_recycler);
        Natural_Leonard_StartBgBackgroundAdapter.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        // A second holder is created and never bound, so the first holder is not the most recent
        // one the adapter made.
        adapter.onCreateViewHolder(parent, 0);
        // The first-created holder is bound to position 1, so its click must use the data of the
        // position it was bound to ("Second"), not the order holders were made in.
        adapter.onBindViewHolder(first, 1);
        first.itemView.findViewById(R.id.view_more).performClick();
        assertEquals("Second", nextStarted().getStringExtra("categoryName"));
    }

    @Test
    public void storeSwitchesPagesAndListsCategories() throws Exception {
        mainScreen().findViewById(R.id.store).performClick();
        Natural_Leonard_StoreActivity store = start(Natural_Leonard_StoreActivity.class, nextStarted());
        // The sticker page is fetched now and checked only at the end, after the pager has moved
        // twice, so it must keep its adapter while off screen.
        ListView stickers = page(store, 0);
        assertEquals(R.drawable.natural_leonard_sticker_selected, icon(store.findViewById(R.id.sticker_imgview)));

        store.findViewById(R.id.bg_imgview).performClick();
        assertEquals(1, ((ViewPager) store.findViewById(R.id.mainPager)).getCurrentItem());
        assertEquals(R.drawable.natural_leonard_bg_selected, icon(store.findViewById(R.id.bg_imgview)));
        assertEquals(R.drawable.natural_leonard_sticker_not_selected, icon(store.findViewById(R.id.sticker_imgview)));
        ((ViewPager) store.findViewById(R.id.mainPager)).setCurrentItem(2);
        assertEquals(R.drawable.natural_leonard_frame_selected, icon(store.findViewById(R.id.frame_imgview)));
        assertEquals(R.drawable.natural_leonard_bg_not_selected, icon(store.findViewById(R.id.bg_imgview)));
        assertEquals(2, page(store, 2).getAdapter().getCount());

        assertEquals(2, stickers.getAdapter().getCount());
        View nature = stickers.getAdapter().getView(0, null, stickers);
        assertEquals("Nature", ((TextView) nature.findViewById(R.id.category_name)).getText().toString());
        // The row shows 6 items while its show_more hands 7 to the next screen, so a row holds
        // fewer items than its category has.
        assertEquals(6, ((RecyclerView) nature.findViewById(R.id.sub_category_recycler)).getAdapter().getItemCount());
        nature.findViewById(R.id.show_more).performClick();
        Intent more = nextStarted();
        assertEquals(Natural_Leonard_Sticker_MoreCategoryListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(7, ((List<?>) more.getSerializableExtra("Seemore")).size());
    }

    @Test
    public void storePageReportsMissingAndBadFeeds() throws Exception {
        // With the URL at a path the admin server answers with 404, the toast must be the network
        // message; at a PNG, which is not a JSON feed, it must be the busy message.
        Natural_Leonard_GlobalConstant.sticker_url = BASE + "missing";
        // The store is started with no intent, so it must not need extras.
        page(start(Natural_Leonard_StoreActivity.class, null), 1);
        waitFor(() -> "Please Check Your Network!!!".equals(ShadowToast.getTextOfLatestToast()));
        Natural_Leonard_GlobalConstant.sticker_url = BASE + "content/apps/leaf.png";
        page(start(Natural_Leonard_StoreActivity.class, null), 1);
        waitFor(() -> "Server Busy. Try Again!!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moreCategoryGridShowsDownloadsRefreshesAndOpensItem() throws Exception {
        Natural_Leonard_MainActivity main = mainScreen();
        RecyclerView banners = main.findViewById(R.id.start_banner_recycler);
        waitFor(() -> banners.getAdapter().getItemCount() == 2);
        // The row at position 0 is the Nature category, whose grid must hold 7 images.
        child(banners, 0).findViewById(R.id.view_more).performClick();
        Natural_Leonard_Bg_MoreCategoryListActivity more = start(Natural_Leonard_Bg_MoreCategoryListActivity.class, nextStarted());
        GridView grid = more.findViewById(R.id.bg_more_grid);
        assertEquals(7, grid.getAdapter().getCount());

        File folder = new File(Natural_Leonard_GlobalConstant.background_storage_path);
        folder.mkdirs();
        // Removing nature1.png first makes the not-downloaded icon a result of this test, not of
        // files left on disk.
        new File(folder, "nature1.png").delete();
        assertEquals(R.drawable.natural_leonard_ic_not_download, icon(grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn_download)));
        new File(folder, "nature1.png").createNewFile();
        SwipeRefreshLayout swipe = more.findViewById(R.id.swipe_refersh);
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection fetches it and the test calls onRefresh directly, as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Right after onRefresh the layout still shows refreshing, yet row 0 must already show the
        // downloaded icon, so the grid rechecks the folder within onRefresh itself.
        assertTrue(swipe.isRefreshing());
        assertEquals(R.drawable.natural_leonard_ic_downloaded, icon(child(grid, 0).findViewById(R.id.btn_download)));
        waitFor(() -> !swipe.isRefreshing());

        // Position 2 is the third image, so the download screen must get the nature3.png URL and
        // the category name.
        grid.performItemClick(child(grid, 2), 2, 0);
        Intent download = nextStarted();
        assertEquals(Natural_Leonard_DownloadBackgroundActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(BASE + "content/background/Nature/nature3.png", download.getStringExtra("image"));
        assertEquals("Nature", download.getStringExtra("name"));
    }

    /**
     * Downloads sky2.png of the type on its download screen. The image is not in the memory cache,
     * so it is fetched, and a collection runs while it loads.
     */
    static Activity download(Class<? extends Activity> type, String folder, String kind) throws Exception {
        String image = BASE + "content/" + kind + "/Sky/sky2.png";
        // Deleting first means the later file check proves this run wrote sky2.png.
        new File(folder, "sky2.png").delete();
        // folder is both where the file is checked and the downloadpath extra the screen saves
        // into.
        Activity download = start(type, new Intent(app(), type).putExtra("image", image).putExtra("name", "Sky").putExtra("downloadpath", folder));
        View usenow = download.findViewById(R.id.btn_usenow);
        assertEquals(View.GONE, usenow.getVisibility());
        Picasso.with(app()).invalidate(image);
        download.findViewById(R.id.btn_download).performClick();
        System.gc();
        // Use now becoming visible is the sign the download has finished.
        waitFor(() -> usenow.getVisibility() == View.VISIBLE);
        assertTrue(new File(folder, "sky2.png").isFile());
        return download;
    }

    @Test
    public void downloadSavesImageThenOffersUseNow() throws Exception {
        // Each of the three download screens is driven with its own storage path and content
        // folder.
        download(Natural_Leonard_DownloadBackgroundActivity.class, Natural_Leonard_GlobalConstant.background_storage_path, "background");
        download(Natural_Leonard_DownloadStickerActivity.class, Natural_Leonard_GlobalConstant.sticker_storage_path, "sticker");
        String folder = Natural_Leonard_GlobalConstant.frame_storage_path;
        Activity download = download(Natural_Leonard_DownloadFrameActivity.class, folder, "frame");
        download.findViewById(R.id.btn_usenow).performClick();
        Intent edit = nextStarted();
        assertEquals(Natural_Leonard_EditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen must get the saved file's path, the storage folder plus "/sky2.png".
        assertEquals(folder + "/sky2.png", edit.getStringExtra("frame_pass"));

        // Restarting with the same intent once sky2.png exists must show Use now straight away and
        // hide the download button, so the screen checks the folder when it starts.
        Natural_Leonard_DownloadFrameActivity again = start(Natural_Leonard_DownloadFrameActivity.class, download.getIntent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_usenow).getVisibility());
        assertFalse(again.findViewById(R.id.btn_download).isShown());
    }
}
