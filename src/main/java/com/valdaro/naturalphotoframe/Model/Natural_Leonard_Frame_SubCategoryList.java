package com.valdaro.naturalphotoframe.Model;

import java.util.ArrayList;

/**
 * One frame category of a feed: its name, its main banner, all its items and the specific
 * items that the store's grid shows.
 */
public class Natural_Leonard_Frame_SubCategoryList {
    private final String name;
    private final String img_main_banner;
    private final ArrayList<Natural_Leonard_Frame_MainCategoryList> items;
    private final ArrayList<Natural_Leonard_Frame_MainCategoryList> specific;

    public Natural_Leonard_Frame_SubCategoryList(String name, String img_main_banner, ArrayList<Natural_Leonard_Frame_MainCategoryList> items, ArrayList<Natural_Leonard_Frame_MainCategoryList> specific) {
        this.name = name;
        this.img_main_banner = img_main_banner;
        this.items = items;
        this.specific = specific;
    }

    public String getName() {
        return name;
    }

    public String getImg_main_banner() {
        return img_main_banner;
    }

    public ArrayList<Natural_Leonard_Frame_MainCategoryList> getframeMainCategoryLists() {
        return items;
    }

    public ArrayList<Natural_Leonard_Frame_MainCategoryList> getframeMainCategoryListsSpecific() {
        return specific;
    }
}
