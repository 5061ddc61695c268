/*
 * Renders instruction pages as a list of images and text rows. itemViewType maps ImageInstruction
 * to view type 0 and TextInstruction to 1. createVH inflates the matching layout, and bindVH loads
 * the drawable or string resource into it. Other items and types go to the parent adapter.
 */
package cc.valnerio.astroweather.Setting;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.SeparatorRecyclerViewAdapter;
import cc.valnerio.astroweather.R;

import java.util.List;
import java.util.Objects;

import unnamed.ClickableDiffItem;
import unnamed.ImageInstruction;
import unnamed.TextInstruction;

public final class InstructionListAdapter extends SeparatorRecyclerViewAdapter {

    @Override
    public final void bindVH(RecyclerView.ViewHolder holder, ClickableDiffItem item) {
        // The holder and item kinds are checked together, and any mismatch goes to the parent's
        // binding.
        if (holder instanceof TextViewHolder && item instanceof TextInstruction) {
            TextView textView = holder.itemView.findViewById(R.id.text);
            int resId = ((TextInstruction)item).resId;
            // setText(int) reads resId as a string resource id.
            textView.setText(resId);
        } else if (holder instanceof ImageViewHolder && item instanceof ImageInstruction) {
            ImageView imageView = holder.itemView.findViewById(R.id.about_item_imageview);
            int resId = ((ImageInstruction)item).resId;
            // Here the id is loaded as a drawable resource.
            imageView.setImageResource(resId);
        } else {
            super.bindVH(holder, item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_instruction_image_item, parent, false);
                return new ImageViewHolder(Objects.requireNonNull(view1));
            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_multiline_text_item, parent, false);
                // The shared multiline text layout gets a transparent background in this list
                // only, while AboutAdapter uses it unchanged.
                view2.setBackgroundColor(Color.TRANSPARENT);
                return new TextViewHolder(view2);
            default:
                return super.createVH(parent, viewType);
        }
    }

    @Override
    public final int itemViewType(ClickableDiffItem item) {

        // These numbers must match the cases in createVH.
        if (item instanceof TextInstruction) {
            return 1;
        } else if (item instanceof ImageInstruction) {
            return 0;
        }
        return super.itemViewType(item);
    }

    public static final class TextViewHolder extends RecyclerView.ViewHolder {
        public TextViewHolder(View view) {
            super(view);
        }
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The sections are passed straight to the parent adapter.
     */
    public InstructionListAdapter(List sections) {
        super(sections);
    }
}
