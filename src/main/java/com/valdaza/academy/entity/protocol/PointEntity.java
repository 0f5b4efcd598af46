/*
 * Response type whose payload is one Point record. Lombok generates the accessors, equals,
 * hashCode and toString for both classes.
 */
package com.valdaza.academy.entity.protocol;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode also compare the fields inherited from BaseResponse,
 * not just this class's own.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PointEntity extends BaseResponse<PointEntity.Point> {
    @Data
    public static class Point {
        private String id;
        private String name;
        private String topicId;
        private String topicName;
        private String unitName;
        private String unitId;
        private String courseName;
        private String subjectName;
        private String subjectId;
        private String description;
        private String pointType;
        private String coverId;
        private String coverSrc;
        private String pointSource;
        /**
         * For a boolean field named isActive, Lombok generates isActive() and setActive() rather
         * than getIsActive(); isPublic behaves the same way.
         */
        private boolean isActive;
        private boolean isPublic;
        private int rank;
        /**
         * All four time values are kept as raw strings and never parsed here.
         */
        private String createTime;
        private String updateTime;
        private String startTime;
        private String endTime;
        private int thumbUpCount;
        private int collectCount;
        private boolean collected;
        private boolean hasBought;
        private boolean liked;
        private boolean finished;
        private String courseId;
    }
}
