/*
 * Data holders for a course-detail response, nested as course, then units, then topics, then
 * points, with teachers listed beside the units. CourseDetailEntity passes CourseDetail as the
 * type argument of BaseResponse. Lombok's @Data generates accessors, equals, hashCode and toString
 * for every class here. The outer class includes superclass fields in equality, so two responses
 * match only if the inherited fields also match.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 课程详情
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CourseDetailEntity extends BaseResponse<CourseDetailEntity.CourseDetail> {

    /**
     * Equality is deep: Lombok compares the list fields with List.equals, which calls the
     * Lombok-generated equals of each Teacher or Unit in turn.
     */
    @Data
    @EqualsAndHashCode
    public static class CourseDetail {
        private String id;
        private String name;
        /**
         * For boolean fields that start with "is", Lombok drops the prefix, so this field gets
         * isActive() and setActive() rather than isIsActive().
         */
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
         * Fields typed as Object can hold a value of any runtime type, so a reader must check the
         * type before casting.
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
        private Object startTime;
        private Object endTime;
        private Object courseTypeId;
        private Object teacherId;
        //当前课程的状态--是否购买
        private boolean hasBought;
        private boolean collected;
        private boolean liked;

        /**
         * Neither list has an initializer, so both are null until they are set, not empty.
         */
        private List<Teacher> teachers;
        private List<Unit> unitList;

        /**
         * The courseId and subjects fields are untyped Objects, unlike the String identifiers
         * beside them.
         */
        @Data
        @EqualsAndHashCode
        public static class Teacher {
            private String id;
            private String name;
            private String description;
            private String summary;
            private boolean isActive;
            private boolean isFamous;
            private String photoId;
            private String photoSrc;
            private Object courseId;
            private Object subjects;
        }

        /**
         * Each unit holds its own topicList, which is null until set.
         */
        @Data
        @EqualsAndHashCode
        public static class Unit {
            private String id;
            private String name;
            private String courseId;
            private String courseName;
            private boolean isActive;
            private String description;
            private String rank;
            private String teacherId;
            private String teacherName;
            private String subjectName;
            private String coverId;
            private String coverSrc;
            private String iconId;
            private String iconSrc;
            private int boughtNumber;
            private int thumbUpCount;
            /**
             * collectCount is an Object here but an int on the course and on Point, so a missing
             * count can appear here as null.
             */
            private Object collectCount;
            private Object teacher;
            private int topicCount;
            private boolean hasBought;//是否购买此单元
            private boolean collected;//是否收藏此单元
            private boolean liked;//是否点赞此单元
            private boolean hasTestSet;//是否有测试卷
            private int testNum;//测试卷数量
            private List<Topic> topicList;

            /**
             * Topics carry the names of their unit, course and subject next to the ids, so a topic
             * can be shown without its parents.
             */
            @Data
            @EqualsAndHashCode
            public static class Topic {
                private String id;
                private String name;
                private String unitId;
                private String unitName;
                private String courseId;
                private String courseName;
                private String subjectId;
                private String subjectName;
                private boolean isActive;
                private boolean isPublic;
                private String description;
                private String rank;
                private boolean collected;
                private boolean hasBought;//是否购买
                private int testNum;//考卷数量
                private List<Point> pointList;

                @Data
                @EqualsAndHashCode
                public static class Point {
                    private String id;
                    private String name;
                    private String topicId;
                    private String topicName;
                    private String unitName;
                    private String courseName;
                    private String subjectName;
                    private String description;
                    private String pointType;
                    private String coverId;
                    private String coverSrc;
                    private String pointSource;
                    private boolean isActive;
                    private String rank;
                    private int thumbUpCount;
                    private int collectCount;
                    private boolean collected;
                    private boolean hasBought;
                    private boolean liked;
                    private boolean finished;
                    private String courseId;
                    private boolean isPublic;
                    /**
                     * This is the only field in the file with an initializer, so a newly built
                     * Point reports "point" until it is overwritten.
                     */
                    private String level = "point";
                    private boolean isFirstInGroup;
                    private int testNum;//考卷数量
                    private String videoDuration;
                }
            }
        }
    }
}
