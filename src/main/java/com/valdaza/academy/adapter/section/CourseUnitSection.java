/*
 * Builds and renders one collapsible unit of a course outline inside a sectioned RecyclerView: a
 * header row for the unit, followed by a flattened list of rows. The constructor turns each topic
 * into an optional topic test row plus the topic's points, then appends an optional unit test row.
 * While doing so it advances the shared static selectedPosition until it meets the point whose id
 * equals selectedPointId. Binding draws video and test-set rows differently, plays a video or
 * opens questions on click, and shows the selected row in red. Tapping the header hides or shows
 * all rows.
 */
package com.valdaza.academy.adapter.section;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdaza.academy.R;
import com.valdaza.academy.decoration.GroupInfo;
import com.valdaza.academy.entity.protocol.CourseDetailEntity;
import com.valdaza.academy.ui.activity.CourseDetailActivity;
import com.valdaza.academy.ui.activity.QuestionsActivity;
import com.valdaza.academy.ui.view.section.SectionAdapter;
import com.valdaza.academy.ui.view.section.SectionBase;
import com.valdaza.academy.ui.view.section.SectionBuilder;
import com.valdaza.academy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseUnitSection extends SectionBase {
    /**
     * Selection state is static and shared by every CourseUnitSection, so sections built one after
     * another continue a single position count.
     */
    public static CourseDetailEntity.CourseDetail.Unit.Topic.Point selectedPoint;
    public static String selectedPointId = "";
    /**
     * Starts at 2. The constructor adds one for each row that comes before the selected point.
     * onBindItemViewHolder overwrites it with the highlighted row's adapter position, and
     * toggleExpanded resets it to RecyclerView.NO_POSITION.
     */
    public static int selectedPosition = 2;
    /**
     * Once true, later constructors stop advancing selectedPosition and stop setting the "point"
     * level on their points.
     */
    public static boolean pointFound = false;

    /**
     * Maps a test-set row's level to its type icon. A level outside these three keys gives null
     * from get.
     */
    private static final Map<String, Integer> levelIcons = new HashMap<String, Integer>() {{
                put("point", R.drawable.ic_point_type_problem_point);
                put("topic", R.drawable.ic_point_type_problem_topic);
                put("unit", R.drawable.ic_point_type_problem_unit);
            }};

    /**
     * Rows in display order. For each topic there is an optional topic test row followed by its
     * points, and an optional unit test row comes last.
     */
    private List<CourseDetailEntity.CourseDetail.Unit.Topic.Point> points;

    private SectionAdapter adapter;
    private Context context;

    private CourseDetailEntity.CourseDetail.Unit unit;

    /**
     * When false, getItemCount reports zero, so only the header row remains visible.
     */
    private boolean expanded = true;

    /**
     * The last header holder that was bound, kept so toggleExpanded can flip the arrow
     * immediately.
     */
    private HeaderViewHolder headerHolder;

    private CourseDetailActivity activity;

    /**
     * Set as the plain view tag on both header and item views.
     */
    private int unitIndex;

    public CourseUnitSection(CourseDetailActivity activity, SectionAdapter adapter,
                             CourseDetailEntity.CourseDetail.Unit unit, int unitIndex,
                             boolean hasBoughtCourse) {
        super(SectionBuilder.builder()
                .headerResourceId(R.layout.course_unit_header)
                .itemResourceId(R.layout.course_point_item)
                .build());
        points = new ArrayList<>();
        this.activity = activity;
        this.adapter = adapter;
        this.unit = unit;
        this.unitIndex = unitIndex;

        List<CourseDetailEntity.CourseDetail.Unit.Topic> topics = unit.getTopicList();
        if (!pointFound) {
            // Counts this section's header row before any of its items.
            selectedPosition++; // unit-level
        }

        for (CourseDetailEntity.CourseDetail.Unit.Topic topic : topics) {
            // handle topic-level title, if there's a test set
            if (topic.getTestNum() != 0) {
                // A new Point represents the topic's test set. It reuses the topic's name and id,
                // so a click opens questions at topic level.
                CourseDetailEntity.CourseDetail.Unit.Topic.Point point =
                        new CourseDetailEntity.CourseDetail.Unit.Topic.Point();

                point.setName(topic.getName());
                point.setId(topic.getId());
                point.setLevel("topic");
                point.setPointType("testSet");
                point.setTestNum(topic.getTestNum());
                point.setHasBought(hasBoughtCourse);
                points.add(point);
                if (!pointFound) {
                    selectedPosition++;
                }
            }

            List<CourseDetailEntity.CourseDetail.Unit.Topic.Point> topicPoints = topic.getPointList();
            // A topic without points contributes at most its test row. Skipping it here also keeps
            // the get(0) below from running on an empty list.
            if (topicPoints == null || topicPoints.isEmpty()) {
                continue;
            }

            // very first point in this topic, mark it
            topicPoints.get(0).setFirstInGroup(true);

            // The topic's own Point objects are added by reference, so the flags set on them here
            // are visible at bind time.
            points.addAll(topicPoints);

            // locate the selected point
            if (!pointFound) {
                // Counts each point that does not match the selected id and stops at a match.
                // Example: 2 at the start, +1 for the header makes 3, +1 for a topic test row
                // makes 4. A match on the third point then leaves 6.
                for (CourseDetailEntity.CourseDetail.Unit.Topic.Point point : topicPoints) {
                    point.setLevel("point");
                    if (selectedPointId.equals(point.getId())) {
                        pointFound = true;
                        selectedPoint = point;
                        break;
                    }

                    selectedPosition++;
                }
            }
        }

        // handle unit-level title, if there's a test set
        if (unit.isHasTestSet()) {
            if (!pointFound) {
                // The unit test row is counted only while the selected point is still unfound, so
                // the count continues past this whole section.
                selectedPosition++;
            }

            CourseDetailEntity.CourseDetail.Unit.Topic.Point point =
                    new CourseDetailEntity.CourseDetail.Unit.Topic.Point();
            point.setName("单元测试");
            // Uses the unit id and the level "unit", so a click opens questions for the whole
            // unit. No test count is set on this row; binding reads it from unit instead.
            point.setId(unit.getId());
            point.setLevel("unit");
            point.setPointType("testSet");
            point.setHasBought(hasBoughtCourse);

            points.add(point);
        }
    }

    @Override
    public int getItemCount() {
        return expanded ? points.size() : 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The plain tag carries the unit index. The keyed course_point_tag below holds the
        // GroupInfo.
        itemHolder.itemView.setTag(unitIndex);

        final CourseDetailEntity.CourseDetail.Unit.Topic.Point point = points.get(position);
        itemHolder.pointTitle.setText(point.getName());

        String pointType = point.getPointType();

        // GroupInfo records the topic name and whether this row opens its topic group.
        GroupInfo groupInfo = new GroupInfo(point.getTopicName());
        groupInfo.setFirst(point.isFirstInGroup());
        itemHolder.itemView.setTag(R.id.course_point_tag, groupInfo);

        // Only video and test-set rows get their feature text, icons and a click listener set
        // here.
        switch (pointType) {
            case "video":
                String duration = point.getVideoDuration();
                if (TextUtils.isEmpty(duration)) {
                    itemHolder.pointFeature.setText(context.getString(R.string.video_updating));
                } else {
                    // Splits the duration on colons and passes the second and third fields to the
                    // format string. For example, "00:12:34" gives "12" and "34". This requires at
                    // least two colons.
                    String[] parts = duration.split(":");
                    itemHolder.pointFeature.setText(context.getString(R.string.point_video_duration, parts[1], parts[2]));
                }

                // Unbought rows show a status icon: a trial icon for public points and a lock
                // otherwise. Bought rows hide it, which also resets a recycled holder.
                if (!point.isHasBought()) {
                    itemHolder.statusIcon.setVisibility(View.VISIBLE);
                    if (point.isPublic()) {
                        Glide.with(context).load(R.drawable.ic_trail_watching).into(itemHolder.statusIcon);
                    } else {
                        Glide.with(context).load(R.drawable.ic_lock).into(itemHolder.statusIcon);
                    }
                } else {
                    itemHolder.statusIcon.setVisibility(View.GONE);
                }

                Glide.with(context).load(R.drawable.ic_point_type_video_disable).into(itemHolder.pointTypeIcon);

                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A point plays only if it is public or already bought. Otherwise a toast
                        // is shown and nothing else happens.
                        if (!point.isPublic() && !point.isHasBought()) {
                            ToastUtils.show("请先开通会员");
                            return;
                        }

                        // A false result from playPoint triggers the update-pending toast and
                        // leaves the selection unchanged.
                        if (!activity.playPoint(point)) {
                            ToastUtils.show("视频正在更新中，请耐心等待");
                            return;
                        }

                        // The selection changes only after playback starts. The full refresh
                        // rebinds every row, clearing the old highlight and drawing the new one.
                        selectedPointId = point.getId();
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case "testSet":
                groupInfo.setTestLevel(point.getLevel());

                if ("unit".equals(point.getLevel())) {
                    // Unit test rows read the count from unit, because the row built for them
                    // never sets one. Topic rows use the count copied from their topic.
                    itemHolder.pointFeature.setText(context.getString(R.string.test_number, unit.getTestNum()));
                } else {
                    itemHolder.pointFeature.setText(context.getString(R.string.test_number, point.getTestNum()));
                }

                // Unlike video rows, test rows never show a trial icon; only locked rows get an
                // icon.
                if (!point.isHasBought() && !point.isPublic()) {
                    itemHolder.statusIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.ic_lock).into(itemHolder.statusIcon);
                } else {
                    itemHolder.statusIcon.setVisibility(View.GONE);
                }

                // choose the icon based on the level
                Glide.with(context).load(levelIcons.get(point.getLevel())).into(itemHolder.pointTypeIcon);

                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!point.isPublic() && !point.isHasBought()) {
                            ToastUtils.show("请先开通会员");
                            return;
                        }

                        // Passes the level and id, which is the topic id for topic rows and the
                        // unit id for unit rows.
                        QuestionsActivity.start(context, point.getLevel(), point.getId());
                    }
                });
                break;
        }

        // This runs after the type branch, so the playing icon replaces the type icon loaded
        // there. It also records where the selected row actually sits in the adapter.
        if (selectedPointId.equals(point.getId())) {
            selectedPosition = holder.getAdapterPosition();

            itemHolder.pointTitle.setTextColor(Color.RED);
            itemHolder.pointFeature.setTextColor(Color.RED);
            Glide.with(context).load(R.drawable.ic_video_playing).into(itemHolder.pointTypeIcon);
        } else {
            // Colors are reset explicitly so a recycled holder loses an earlier red highlight.
            itemHolder.pointTitle.setTextColor(context.getResources().getColor(R.color.font_normal));
            itemHolder.pointFeature.setTextColor(context.getResources().getColor(R.color.font_gray));
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // Overwritten on each header bind and read later by toggleExpanded.
        headerHolder = (HeaderViewHolder) holder;
        headerHolder.itemView.setTag(unitIndex);

        headerHolder.unitTitle.setText(unit.getName());
        Glide.with(context).load(unit.getIconSrc()).into(headerHolder.unitIcon);

        headerHolder.imgArrow.setImageResource(expanded ?
                R.drawable.ic_keyboard_arrow_up : R.drawable.ic_keyboard_arrow_down);

        // The header gets an empty GroupInfo that is marked not first.
        GroupInfo groupInfo = new GroupInfo("");
        groupInfo.setFirst(false);
        headerHolder.itemView.setTag(R.id.course_point_tag, groupInfo);
        headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpanded();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // context is captured when a holder is created, and every bind and click handler in this
        // class relies on it.
        context = view.getContext();
        return new ItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        context = view.getContext();
        return new HeaderViewHolder(view);
    }

    public boolean toggleExpanded() {
        // Rows shift when a section collapses or expands, so the stored position is cleared. The
        // next bind of the selected row sets it again.
        selectedPosition = RecyclerView.NO_POSITION;
        expanded = !expanded;

        // Guarded because no header may have been bound yet.
        if (headerHolder != null && headerHolder.imgArrow != null) {
            headerHolder.imgArrow.setImageResource(expanded
                    ? R.drawable.ic_keyboard_arrow_up : R.drawable.ic_keyboard_arrow_down);
        }

        // A full refresh is needed because getItemCount switches between zero and points.size().
        adapter.notifyDataSetChanged();
        return expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.unit_icon)
        ImageView unitIcon;
        @BindView(R.id.unit_title)
        TextView unitTitle;
        @BindView(R.id.unit_img_arrow)
        ImageView imgArrow;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.point_type_icon)
        ImageView pointTypeIcon;
        @BindView(R.id.point_title)
        TextView pointTitle;
        @BindView(R.id.status_icon)
        ImageView statusIcon;
        @BindView(R.id.point_feature)
        TextView pointFeature;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
