/*
 * Fixes a category's item type to frames and gives access to both lists built by the feed loader:
 * all items, and a copy of the first items the store's grid shows.
 */
package com.valdaro.naturalphotoframe.Model;

import java.util.ArrayList;

/**
 * One frame category of a feed.
 */
public class Natural_Leonard_Frame_SubCategoryList extends Natural_Leonard_Category<Natural_Leonard_Frame_MainCategoryList> {
    public Natural_Leonard_Frame_SubCategoryList(String name, String img_main_banner, ArrayList<Natural_Leonard_Frame_MainCategoryList> items, ArrayList<Natural_Leonard_Frame_MainCategoryList> specific) {
        super(name, img_main_banner, items, specific);
    }

    /**
     * Returns the list held by the category, not a copy.
     */
    public ArrayList<Natural_Leonard_Frame_MainCategoryList> getframeMainCategoryLists() {
        return items;
    }

    public ArrayList<Natural_Leonard_Frame_MainCategoryList> getframeMainCategoryListsSpecific() {
        return specific;
    }
}
