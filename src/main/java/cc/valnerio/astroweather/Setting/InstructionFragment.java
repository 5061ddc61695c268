/*
 * Builds the instructions screen. Eight string ids and eight drawable ids are interleaved into a
 * list of type/content maps. Those maps are then turned into image and text instruction items and
 * shown as one page through an InstructionListAdapter. The title is set after the view is created.
 */
package cc.valnerio.astroweather.Setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.valnerio.astroweather.Common.NavigationFragment;
import cc.valnerio.astroweather.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import unnamed.EdgeInsetsHelper;
import unnamed.ImageInstruction;
import unnamed.ItemPage;
import unnamed.TextInstruction;

public final class InstructionFragment extends NavigationFragment.SubFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instruction, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.help_list_view);
        Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        int resIds[] = {
                R.string.help_section_instruction1,
                R.string.help_section_instruction2,
                R.string.help_section_instruction3,
                R.string.help_section_instruction4,
                R.string.help_section_instruction5,
                R.string.help_section_instruction6,
                R.string.help_section_instruction7,
                R.string.help_section_instruction8
        };

        // This array must have at least as many entries as resIds, since index i reads both. A
        // shorter array throws ArrayIndexOutOfBoundsException.
        int imageResIds[] = {R.drawable.about_astro_cloud, R.drawable.about_astro_seeing, R.drawable.about_astro_transparency, R.drawable.about_astro_rainsnow, R.drawable.about_astro_unstable, R.drawable.about_astro_rh, R.drawable.about_astro_wind, R.drawable.about_astro_direction};

        // Each instruction is an image (type 2) followed by its text (type 1)
        List<Map<String, Object>> list = new ArrayList<>();
        // Example: i = 0 adds the cloud image and then the instruction1 text, so eight pairs give
        // sixteen items in image/text order.
        for (int i = 0; i < resIds.length; i++) {
            Map<String, Object> data = new HashMap<>();
            // These type codes (2 for image, 1 for text) only steer the switch below. They are
            // separate from the adapter's view types, where image is 0.
            data.put("type", 2);
            data.put("content", imageResIds[i]);
            list.add(data);

            Map<String, Object> data_ = new HashMap<>();
            data_.put("type", 1);
            data_.put("content", resIds[i]);
            list.add(data_);
        }

        List pageObjects = new ArrayList<>();
        for (Map<String, Object> map : list) {
            Object value = map.get("type");
            // The unboxing cast throws if a map has no type or holds a non-Integer.
            int itemType = (Integer) value;
            // A type with no case is dropped silently, and both codes written above have a case.
            switch (itemType) {
                case 2:
                    Object value_ = map.get("content");
                    pageObjects.add(new ImageInstruction((Integer) value_));
                    break;
                case 1:
                    Object value_2 = map.get("content");
                    pageObjects.add(new TextInstruction((Integer) value_2));
                    break;
            }
        }

        // All items go into a single page, which is given the image count, eight here.
        List pages = CollectionsKt.listOf(new ItemPage(pageObjects, imageResIds.length));
        recyclerView.setAdapter(new InstructionListAdapter(pages));
        EdgeInsetsHelper.applyInsetsListener(recyclerView);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getString(R.string.setting_instructions);
        this.setTitleText(title);
    }
}
