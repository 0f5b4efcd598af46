package com.valdaza.academy.ui.view.section;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valdaza.academy.R;
import com.valdaza.academy.adapter.section.TeacherIntroSection;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A section with a header and items in a RecyclerView of a running activity, switched to its
 * empty state; a project SectionBase follows it in the same adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SectionAdapterTest {

    /** Header, one text row per item, and an empty row, from layouts of the app. */
    static class TextSection extends Section {
        private final List<String> items;

        TextSection(List<String> items) {
            super(SectionBuilder.builder()
                    .headerResourceId(R.layout.home_section_header)
                    .itemResourceId(R.layout.section_teacher_intro)
                    .emptyResourceId(R.layout.section_empty_place_holder)
                    .build());
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.teacher_desc)).setText(items.get(position));
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            ((TextView) holder.itemView.findViewById(R.id.section_title)).setText("Courses");
        }

        @Override
        public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder) {
            ((TextView) holder.itemView.findViewById(R.id.text)).setText("Nothing here yet");
        }
    }

    @Test
    public void showsHeaderAndItemsThenTheEmptyRow() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SectionAdapter adapter = new SectionAdapter();
        TextSection section = new TextSection(Arrays.asList("first", "second"));
        adapter.addSection(section);
        adapter.addSection(new TeacherIntroSection("intro"));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, recyclerView.getChildCount());
        assertEquals("Courses", text(recyclerView.getChildAt(0), R.id.section_title));
        assertEquals("first", text(recyclerView.getChildAt(1), R.id.teacher_desc));
        assertEquals("second", text(recyclerView.getChildAt(2), R.id.teacher_desc));
        assertEquals("intro", text(recyclerView.getChildAt(3), R.id.teacher_desc));

        section.setState(Section.State.EMPTY);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, recyclerView.getChildCount());
        assertEquals("Courses", text(recyclerView.getChildAt(0), R.id.section_title));
        assertEquals("Nothing here yet", text(recyclerView.getChildAt(1), R.id.text));
        assertEquals("intro", text(recyclerView.getChildAt(2), R.id.teacher_desc));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
