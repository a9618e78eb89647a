package com.valdaro.naturalphotoframe.Model;

import java.io.Serializable;

/**
 * One item of a feed category: the full image and its thumbnail. Serializable, since lists of
 * items travel in the "Seemore" extra.
 */
public class Natural_Leonard_CategoryItem implements Serializable {
    private final String banner_img;
    private final String thumb_img;

    public Natural_Leonard_CategoryItem(String banner_img, String thumb_img) {
        this.banner_img = banner_img;
        this.thumb_img = thumb_img;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public String getThumb_img() {
        return thumb_img;
    }
}
