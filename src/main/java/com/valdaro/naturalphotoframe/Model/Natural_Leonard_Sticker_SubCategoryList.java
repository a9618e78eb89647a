/*
 * Fixes a category's item type to stickers and exposes the loader's two lists: all items, and a
 * copy of the first items shown in the store's grid.
 */
package com.valdaro.naturalphotoframe.Model;

import java.util.ArrayList;

/**
 * One sticker category of a feed.
 */
public class Natural_Leonard_Sticker_SubCategoryList extends Natural_Leonard_Category<Natural_Leonard_Sticker_MainCategoryList> {
    public Natural_Leonard_Sticker_SubCategoryList(String name, String img_main_banner, ArrayList<Natural_Leonard_Sticker_MainCategoryList> items, ArrayList<Natural_Leonard_Sticker_MainCategoryList> specific) {
        super(name, img_main_banner, items, specific);
    }

    /**
     * Returns the category's own list, so changes made through it stay in the category.
     */
    public ArrayList<Natural_Leonard_Sticker_MainCategoryList> getStickerMainCategoryLists() {
        return items;
    }

    public ArrayList<Natural_Leonard_Sticker_MainCategoryList> getStickerMainCategoryListsSpecific() {
        return specific;
    }
}
