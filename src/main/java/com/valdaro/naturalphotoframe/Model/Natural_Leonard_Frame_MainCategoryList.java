package com.valdaro.naturalphotoframe.Model;

/**
 * One frame of a feed category.
 */
public class Natural_Leonard_Frame_MainCategoryList extends Natural_Leonard_CategoryItem {
    public Natural_Leonard_Frame_MainCategoryList(String banner_img, String thumb_img) {
        super(banner_img, thumb_img);
    }
}
