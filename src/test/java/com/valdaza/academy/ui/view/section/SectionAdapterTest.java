/*
 * Robolectric tests of SectionAdapter and the app's sections. activity() creates a themed
 * AppCompatActivity and puts the adapter's RecyclerView into it, idling the main looper to lay the
 * rows out. The rows are then read back by child index. The first test shows a local TextSection's
 * header and items, then its empty row, each followed by the row of a TeacherIntroSection. The
 * second mixes banner, subject and teacher-list sections and rebinds a HorizontalTeacherAdapter
 * tile. The third checks the row counter CourseUnitSection keeps in static fields, which the test
 * sets before constructing the section.
 */
package com.valdaza.academy.ui.view.section;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valdaza.academy.R;
import com.valdaza.academy.adapter.HorizontalTeacherAdapter;
import com.valdaza.academy.adapter.section.CourseUnitSection;
import com.valdaza.academy.adapter.section.HomeRecommendBannerSection;
import com.valdaza.academy.adapter.section.HomeSubjectSection;
import com.valdaza.academy.adapter.section.TeacherIntroSection;
import com.valdaza.academy.adapter.section.TeacherListSection;
import com.valdaza.academy.entity.protocol.CourseDetailEntity;
import com.valdaza.academy.entity.protocol.IndexEntity;
import com.valdaza.academy.entity.protocol.TeacherItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A section with a header and items in a RecyclerView of a running activity, switched to its
 * empty state; a project SectionBase follows it in the same adapter. The app's own sections, and
 * the rows they count and bind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SectionAdapterTest {

    /** Header, one text row per item, and an empty row, from layouts of the app. */
    static class TextSection extends Section {
        private final List<String> items;

        /**
         * The borrowed layouts supply the ids the bind methods look up: section_title in the
         * header, teacher_desc in each item, text in the empty row.
         */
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
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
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
        AppCompatActivity activity = activity();

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SectionAdapter adapter = new SectionAdapter();
        TextSection section = new TextSection(Arrays.asList("first", "second"));
        adapter.addSection(section);
        adapter.addSection(new TeacherIntroSection("intro"));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Idling runs the pending layout pass; before it the RecyclerView has no children to read.
        shadowOf(Looper.getMainLooper()).idle();

        // A header, two items and the one row of TeacherIntroSection make 4.
        assertEquals(4, recyclerView.getChildCount());
        assertEquals("Courses", text(recyclerView.getChildAt(0), R.id.section_title));
        assertEquals("first", text(recyclerView.getChildAt(1), R.id.teacher_desc));
        assertEquals("second", text(recyclerView.getChildAt(2), R.id.teacher_desc));
        assertEquals("intro", text(recyclerView.getChildAt(3), R.id.teacher_desc));

        // In EMPTY state the header stays and the two items become one empty row: 1 + 1, then the
        // intro row, makes 3.
        section.setState(Section.State.EMPTY);
        // The adapter is told its data changed so the RecyclerView asks for the new row counts and
        // rebinds.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, recyclerView.getChildCount());
        assertEquals("Courses", text(recyclerView.getChildAt(0), R.id.section_title));
        assertEquals("Nothing here yet", text(recyclerView.getChildAt(1), R.id.text));
        assertEquals("intro", text(recyclerView.getChildAt(2), R.id.teacher_desc));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void theAppsSectionsBindTheirOwnRowsWhereverTheyStand() {
        AppCompatActivity activity = activity();
        IndexEntity.DataCollection.BannerItem banner = new IndexEntity.DataCollection.BannerItem();
        banner.setImageSrc("banner.png");
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SectionAdapter adapter = new SectionAdapter();
        adapter.addSection(new HomeRecommendBannerSection(activity, Collections.singletonList(banner)));
        adapter.addSection(new HomeSubjectSection(new ArrayList<IndexEntity.DataCollection.SubjectItem>()));
        adapter.addSection(new TeacherListSection(Arrays.asList(teacher("王明远"), teacher("李婉清"))));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.layout_banner_viewpager);
        // The banner pager is moved one page back and the looper idled again, so the names are
        // read after a page change.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // findViewById gives the first match in each row, so the expected list means exactly
            // two rows hold a teacher_name, in this order.
            View name = recyclerView.getChildAt(i).findViewById(R.id.teacher_name);
            if (name != null) {
                names.add(((TextView) name).getText().toString());
            }
        }
        assertEquals(Arrays.asList("王明远", "李婉清"), names);

        // The strip's trailing tile, bound to a holder that showed a teacher, shows no teacher.
        HorizontalTeacherAdapter strip = new HorizontalTeacherAdapter(Collections.singletonList(teacher("王明远")));
        // View type 0 and the RecyclerView as parent are enough to inflate a tile outside any
        // layout.
        RecyclerView.ViewHolder holder = strip.onCreateViewHolder(recyclerView, 0);
        strip.onBindViewHolder(holder, 0);
        // Position 1 is past the one-teacher list; binding it onto the holder that showed 王明远 must
        // clear the name to "".
        strip.onBindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.teacher_name));
    }

    @Test
    public void aUnitSectionCountsEveryRowBeforeTheSelectedPoint() {
        CourseDetailEntity.CourseDetail.Unit.Topic topic = new CourseDetailEntity.CourseDetail.Unit.Topic();
        topic.setTestNum(1);
        topic.setPointList(Arrays.asList(point("p1"), point("p2")));
        CourseDetailEntity.CourseDetail.Unit unit = new CourseDetailEntity.CourseDetail.Unit();
        unit.setTopicList(Collections.singletonList(topic));
        // These counters are static, shared by every CourseUnitSection, so each is set here rather
        // than left from earlier use.
        CourseUnitSection.selectedPointId = "p2";
        CourseUnitSection.pointFound = false;
        CourseUnitSection.selectedPosition = 2;
        // Constructing the section alone advances selectedPosition; it is never attached to a
        // RecyclerView.
        new CourseUnitSection(null, new SectionAdapter(), unit, 0, false);
        // The course header takes rows 0 and 1, the unit header 2, the topic's test 3 and p1 4.
        assertEquals(5, CourseUnitSection.selectedPosition);
    }

    private static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // Set on the not-yet-created activity so the AppCompat theme applies when setup runs
        // onCreate.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private static TeacherItem teacher(String name) {
        TeacherItem teacher = new TeacherItem();
        teacher.setName(name);
        return teacher;
    }

    private static CourseDetailEntity.CourseDetail.Unit.Topic.Point point(String id) {
        CourseDetailEntity.CourseDetail.Unit.Topic.Point point = new CourseDetailEntity.CourseDetail.Unit.Topic.Point();
        point.setId(id);
        return point;
    }

    /**
     * Throws NullPointerException if the row has no view with this id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
