package com.valdaro.naturalphotoframe.Model;

import java.util.ArrayList;

/**
 * One category of a feed: its name, its main banner, all its items and the specific items that
 * the store's grid shows.
 */
public class Natural_Leonard_Category<T extends Natural_Leonard_CategoryItem> {
    private final String name;
    private final String img_main_banner;
    final ArrayList<T> items;
    final ArrayList<T> specific;

    public Natural_Leonard_Category(String name, String img_main_banner, ArrayList<T> items, ArrayList<T> specific) {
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
}
