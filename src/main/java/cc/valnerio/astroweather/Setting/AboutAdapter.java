/*
 * Shows an about screen as a sectioned list. The constructor turns header/resource-id pairs into
 * separator sections, and the three view hooks map each item kind to a view type, a holder and a
 * binding. NumberItem rows use view type 1 and a multiline text layout. The ICPC row (an
 * ItemIdKey) uses view type 2 and the icpc_text layout, and gets a click listener when bound. Any
 * other type or item falls back to the parent adapter.
 */
package cc.valnerio.astroweather.Setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.SeparatorHeaderRecyclerViewAdapter;
import cc.valnerio.astroweather.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import unnamed.ClickListener;
import unnamed.ClickableDiffItem;
import unnamed.ItemIdKey;
import unnamed.NumberItem;
import unnamed.SeparatorSection;
import unnamed.SuggestionCallback;

public final class AboutAdapter extends SeparatorHeaderRecyclerViewAdapter {

    public final SuggestionCallback fragmentRef;

    public AboutAdapter(List labels, int icpcTextId, SuggestionCallback fragmentRef) {
        // The sections are built in a static helper because an expression passed to super cannot
        // use instance state.
        super(buildSections(labels, icpcTextId));

        this.fragmentRef = fragmentRef;
    }

    // Builds one section per label, plus an optional ICPC section at the end
    private static List buildSections(List labels, int icpcTextId) {
        // Example: three labels that each hold one id give three one-item sections, and a non-zero
        // icpcTextId adds a fourth section with a null header.
        List sections = new ArrayList();

        // Add labels
        for (Pair label : (List<Pair>) labels) {

            List items = new ArrayList();
            // The pair's second value holds numbers. Each becomes a NumberItem keyed by its int
            // value, in list order, and an empty list gives a section with no rows.
            for (Number number : (Iterable<Number>) label.getSecond()) {
                int value = number.intValue();
                items.add(new NumberItem(value));
            }
            sections.add(new SeparatorSection((String) label.getFirst(), items));
        }

        // ICPC section
        if (icpcTextId != 0) {
            // Zero is never a valid Android resource id, so it means no ICPC row. This section has
            // no header text.
            sections.add(new SeparatorSection((String) null, CollectionsKt.listOf(new ItemIdKey(icpcTextId))));
        }

        return sections;
    }

    @Override
    public final RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {

        // Cases 1 and 2 must match the values returned by itemViewType.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.common_multiline_text_item, parent, false);
                return new TextViewHolder(Objects.requireNonNull(view));

            case 2:
                View icpcView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.icpc_text, parent, false);
                return new ICPCViewHolder(Objects.requireNonNull(icpcView));

        }
        return super.createVH(parent, viewType);
    }

    @Override
    public final void bindVH(RecyclerView.ViewHolder holder, ClickableDiffItem item) {

        // The holder and item kinds are checked together, and any mismatch goes to the parent's
        // binding.
        if (holder instanceof TextViewHolder && item instanceof NumberItem) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.text);
            int value = ((NumberItem) item).value;
            // setText(int) reads the value as a string resource id, so NumberItem values must be
            // string ids.
            textView.setText(value);
        } else if (holder instanceof ICPCViewHolder && item instanceof ItemIdKey) {
            TextView textView = holder.itemView.findViewById(R.id.text);
            int id = ((ItemIdKey) item).itemId;
            textView.setText(id);


            textView.setOnClickListener(new ClickListener(this, (byte) 0));
        } else {
            super.bindVH(holder, item);
        }
    }

    @Override
    public final int itemViewType(ClickableDiffItem item) {
        // The view type returned here picks the branch in createVH.
        if (item instanceof NumberItem) {
            return 1;
        } else if (item instanceof ItemIdKey) {
            return 2;
        }
        return super.itemViewType(item);
    }

    public static final class TextViewHolder extends RecyclerView.ViewHolder {
        public TextViewHolder(View view) {
            super(view);
        }
    }

    public static final class ICPCViewHolder extends RecyclerView.ViewHolder {
        public ICPCViewHolder(View view) {
            super(view);
        }
    }
}
