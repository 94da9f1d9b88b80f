/*
 * Gallery tap handler that applies per-mode selection rules before passing the tap to the
 * adapter's handleItemSelect. In reply mode (typeId 0), only one image stays selected: choosing a
 * new image clears the set and unchecks the previously chosen cell. In post mode, a fourth new
 * image is refused with a toast.
 */
package com.bradavia.android.mobilegame.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bradavia.android.luanshiqu.R;
import com.renrelix.android.fw2.utils.StringUtils;

class ReplyThreadItemClickListener implements AdapterView.OnItemClickListener {

    final ReplyThreadFragment fragment;
    ReplyThreadItemClickListener(ReplyThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        if (this.fragment.typeId == 0) {
            // 回复帖子
            if (this.fragment.galleryImages.get(position).getType() == 0
                    && !this.fragment.selectedImagePaths.contains(this.fragment.galleryImages.get(position).getImagePath())) {
                // Clearing first means the adapter's toggle then adds the tapped path as the only
                // one. Tapping the already selected image skips the clear, so the toggle removes
                // it.
                this.fragment.selectedImagePaths.clear();
            }
            int imageType = this.fragment.galleryImages.get(position).getType();
            // selectedImageView is the last tapped image cell, and its box is unchecked before the
            // new selection is applied.
            if (StringUtils.isNotNull(this.fragment.selectedImageView) && imageType == 0) {
                ((GalleryViewHolder) this.fragment.selectedImageView.getTag()).selectBox.setSelected(false);
            }
            if (imageType == 0) {
                this.fragment.selectedImageView = view;
            }
        } else {
            // 发布贴子
            if (this.fragment.selectedImagePaths.size() == 3
                    && !this.fragment.selectedImagePaths.contains(this.fragment.galleryImages.get(position).getImagePath())) {
                Toast.makeText(this.fragment.getActivity(), R.string.hint_most_select_image_num, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        this.fragment.galleryAdapter.handleItemSelect(view, position);
    }

}
