/*
 * Fixes a category's item type to backgrounds and exposes the two lists the feed loader built:
 * every item, and a copy of the first items shown in the store's grid.
 */
package com.valdaro.naturalphotoframe.Model;

import java.util.ArrayList;

/**
 * One background category of a feed.
 */
public class Natural_Leonard_Background_SubCategoryList extends Natural_Leonard_Category<Natural_Leonard_Background_MainCategoryList> {
    public Natural_Leonard_Background_SubCategoryList(String name, String img_main_banner, ArrayList<Natural_Leonard_Background_MainCategoryList> items, ArrayList<Natural_Leonard_Background_MainCategoryList> specific) {
        super(name, img_main_banner, items, specific);
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this category.
     */
    public ArrayList<Natural_Leonard_Background_MainCategoryList> getBackgroundMainCategoryLists() {
        return items;
    }

    public ArrayList<Natural_Leonard_Background_MainCategoryList> getBackgroundMainCategoryListsSpecific() {
        return specific;
    }
}
