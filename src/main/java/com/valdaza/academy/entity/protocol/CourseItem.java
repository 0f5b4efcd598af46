/*
 * Holds the data for one course, including pricing, counters, timing fields, related ids and a
 * list of its teachers. Lombok's @Data supplies accessors, equality and hashing, while the
 * hand-written toString limits output to the id and name.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

import lombok.Data;

@Data
public class CourseItem {
    private String id;
    private String name;
    private boolean isActive;
    private boolean isCompleted;
    private String courseSlogan;
    private String description;
    private String subjectId;
    private String subjectName;
    private String rank;
    private String coverId;
    private String longPosterId;
    private String coverSrc;
    private String longPosterSrc;
    private double price;
    private double discountPrice;
    /**
     * Typed as Object, like unitList, so it holds any value, and callers need a runtime type check
     * before using it as a number or list.
     */
    private Object clickNumber;
    private int learnerCount;
    private int thumbUpCount;
    private int collectCount;
    private int shareCount;
    private int topicNumber;
    private int boughtNumber;
    private int period;
    private int videoNumber;
    private String createTime;
    private String updateTime;
    private String startTime;
    private String endTime;
    private String courseTypeId;
    private String teacherId;
    private boolean hasBought;
    private boolean collected;
    private boolean liked;
    private Object unitList;
    private List<Teacher> teachers;

    @Data
    public static class Teacher {
        private String id;
        private String name;
        private String description;
        private String summary;
        private boolean isActive;
        private boolean isFamous;
        private String photoId;
        private String photoSrc;
        private String createTime;
        private String updateTime;
    }

    /**
     * Lombok does not generate a toString when one is declared here, so the other fields never
     * appear in the output.
     */
    @Override
    public String toString() {
        return "CourseItem [ id = " + id +
                ", name = " + name + "]";
    }
}
