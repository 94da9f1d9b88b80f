/*
 * Holds the two image views of one gallery grid cell; it is stored as the cell's tag so recycled
 * cells skip the view lookups.
 */
package com.bradavia.android.mobilegame.fragment;

import android.widget.ImageView;

class GalleryViewHolder {

    final ReplyGalleryAdapter adapter;
    GalleryViewHolder(ReplyGalleryAdapter adapter) {
        this.adapter=adapter;
    }

    ImageView image;
    ImageView selectBox;
}
