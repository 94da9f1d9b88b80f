/*
 * Grid adapter over the reply fragment's galleryImages list. It reads that list live on every
 * call, so callers replace or change the list and then call notifyDataSetChanged. Each entry's
 * type picks the cell: 1 is a camera tile, 2 a gallery-picker tile, and 0 a local image with a
 * select box. handleItemSelect carries out taps, keeping selectedImagePaths, the select boxes and
 * the counter text in step, with at most three selections.
 */
package com.bradavia.android.mobilegame.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.entity.GalleryImageEntity;
import com.renrelix.android.fw2.utils.DeviceUtils;
import com.renrelix.android.fw2.utils.StringUtils;

class ReplyGalleryAdapter extends BaseAdapter {

    final ReplyThreadFragment fragment;
    ReplyGalleryAdapter(ReplyThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getViewTypeCount() {
        // Three view types match entry types 0, 1 and 2. Since getItemViewType returns the type
        // directly, entry types must stay in 0..2, as the adapter contract requires view types
        // below this count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return this.fragment.galleryImages.get(position).getType();
    }

    @Override
    public int getCount() {
        return this.fragment.galleryImages.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    public GalleryImageEntity getEntity(int position) {
        return this.fragment.galleryImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GalleryViewHolder holder = null;
        // New cells are inflated, sized and given a holder once; recycled cells take their holder
        // back from the tag.
        if (StringUtils.isNull(convertView)) {
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_gallery_image, null);
            holder = new GalleryViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.imv_gallery_image);
            holder.selectBox = (ImageView) convertView.findViewById(R.id.imv_gallery_select);
            // The cell side is the screen width less 40dp, split over four columns. For example, a
            // 1080 px screen at density 3 gives (1080 - 120) / 4 = 240 px square cells.
            int width = (int) (((DeviceUtils.getScreenWidth() - 40 * this.fragment.getResources().getDisplayMetrics().density)) / 4);
            // 4dp of padding on each side, for example 12 px at density 3.
            int padding = (int) (4 * this.fragment.getResources().getDisplayMetrics().density);
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            convertView.setPadding(padding, padding, padding, padding);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }
        switch (this.fragment.galleryImages.get(position).getType()) {
            case 1:
                holder.image.setBackgroundResource(R.drawable.ic_pick_image_from_camera);
                break;
            case 2:
                holder.image.setBackgroundResource(R.drawable.ic_pick_image_from_gallery);
                break;
            case 0:
                holder.image.setTag(position);
                try {
                    this.fragment.imageLoader
                            .displayImage("file://" + this.fragment.galleryImages.get(position).getImagePath(),
                                    holder.image);
                    holder.selectBox.setSelected(this.fragment.selectedImagePaths.contains(this.fragment.galleryImages
                            .get(position).getImagePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /***
     * 在图库中选择指定的position的条目时，需完成所有相关操作（1，改变选中状态；2，改变底部的选中数目；3，加入到选中的集合中）
     */
    public void handleItemSelect(View view, int position) {
        // Image entries toggle their selection, while type 2 opens the picker and type 1 the
        // camera through the fragment. The view must be a cell made by getView, since its tag is
        // read as a GalleryViewHolder.
        switch (this.fragment.galleryImages.get(position).getType()) {
            case 0:
                // A selection is keyed by image path, not position, so reloading galleryImages
                // keeps an image selected as long as its path still matches.
                if (this.fragment.selectedImagePaths.contains(this.fragment.galleryImages.get(position).getImagePath())) {
                    ((GalleryViewHolder) view.getTag()).selectBox.setSelected(false);
                    this.fragment.selectedImagePaths.remove(this.fragment.galleryImages.get(position).getImagePath());
                } else {
                    // 不能多于3张，除了回复贴子
                    if (this.fragment.selectedImagePaths.size() == 3) {
                        // At three selected paths, a further selection is refused with a toast and
                        // nothing changes; deselecting always goes through.
                        Toast.makeText(this.fragment.getActivity(), R.string.hint_most_select_image_num, Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    ((GalleryViewHolder) view.getTag()).selectBox.setSelected(true);
                    this.fragment.selectedImagePaths.add(this.fragment.galleryImages.get(position).getImagePath());
                }
                // The counter updates only when typeId is nonzero, which ReplyThreadClickListener
                // treats as new-post mode. For example, two selected paths fill the indicator with
                // 2 and 3.
                if (this.fragment.typeId != 0)
                    this.fragment.selectedImageNum
                            .setText(this.fragment.getString(R.string.model_page_indicator, this.fragment.selectedImagePaths
                                    .size(), 3));
                break;
            case 2:
                this.fragment.pickImage();
                break;
            case 1:
                this.fragment.takePhoto();
                break;
            default:
                break;
        }
    }

}
