/*
 * Stand-in for the ViewPagerIndicator library's IconPagerAdapter, which is not served from Maven
 * Central: the interface a pager adapter implements to give each page an icon.
 */
package com.viewpagerindicator;

/**
 * A pager adapter that can name an icon for each page.
 */
public interface IconPagerAdapter {

    /**
     * Returns the drawable resource id of the icon for the page at index.
     */
    int getIconResId(int index);

    /**
     * Returns the number of pages.
     */
    int getCount();
}
