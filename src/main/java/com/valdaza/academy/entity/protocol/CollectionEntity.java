/*
 * Typed response payload for a collection listing. The generic base response is parameterized with
 * Collection, which bundles four lists: units, topics, points and courses. Lombok generates every
 * accessor, equals, hashCode and toString, so the classes hold only field declarations.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode also compare the fields inherited from BaseResponse.
 * Two responses with equal payloads but different base fields are therefore not equal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CollectionEntity extends BaseResponse<CollectionEntity.Collection> {

    @Data
    public static class Collection {
        /**
         * The nested classes are static, so each can be instantiated on its own without an
         * enclosing Collection or CollectionEntity.
         */
        @Data
        public static class Unit {
            private String id;
            private String name;
            private String courseId;
            private String courseName;
            /**
             * For a primitive boolean named isActive, Lombok generates isActive() and setActive().
             * Bean-style tools therefore see a property called active, not isActive.
             */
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
            private String createTime;
            private String updateTime;
            /**
             * Object-typed fields accept a value of any type and default to null, so readers must
             * check the runtime type before casting.
             */
            private Object boughtNumber;
            private Object thumbUpCount;
            private Object collectCount;
            private Object teacher;
            /**
             * A primitive int defaults to 0, so an unset topic count cannot be told apart from a
             * real zero, unlike the nullable Object fields.
             */
            private int topicCount;
            private Object hasBought;
            private Object collected;
            private Object liked;
            private Object startTime;
            private Object endTime;
            private Object topicList;
        }
        /**
         * Topic holds String ids for its unit, course and subject. Its matching name fields are
         * Object-typed, unlike the String names in Unit.
         */
        @Data
        public static class Topic {
            private String id;
            private String name;
            private String unitId;
            private Object unitName;
            private String courseId;
            private Object courseName;
            private String subjectId;
            private Object subjectName;
            private boolean isActive;
            private boolean isPublic;
            private String description;
            private String rank;
            private String createTime;
            private String updateTime;
            private Object startTime;
            private Object endTime;
            private Object pointList;
            private Object collected;
            private Object hasBought;
        }
        /**
         * Point refers to its topic by topicId and to its course by courseId. It also carries
         * String names for its topic, unit, course and subject.
         */
        @Data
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
            private String createTime;
            private String updateTime;
            private Object startTime;
            private Object endTime;
            private Object thumbUpCount;
            private Object collectCount;
            private Object collected;
            private Object hasBought;
            private Object liked;
            private Object finished;
            private String courseId;
        }
        @Data
        public static class Course {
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
            /**
             * Prices are doubles, so they carry binary floating-point rounding; a value such as
             * 0.1 is not held exactly.
             */
            private double price;
            private double discountPrice;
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
            private Object teachers;
            private Object hasBought;
            private Object collected;
            private Object liked;
            private Object unitList;
        }
        /**
         * Each list is null, not empty, until it is set, so callers should check it before
         * iterating.
         */
        private List<Unit> unit;
        private List<Topic> topic;
        private List<Point> point;
        private List<Course> course;
    }
}
