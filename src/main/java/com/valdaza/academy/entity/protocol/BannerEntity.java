/*
 * Response wrapper whose data payload is a list of banner items, each optionally carrying
 * LevelInfo with course and subject details; equality includes the inherited response fields.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BannerEntity extends BaseResponse<List<BannerEntity.BannerItem>> {


    @Data
    public static class BannerItem{

        private String id;
        private String level;
        private String levelId;
        private LevelInfo levelInfo;
        private int imageId;
        private String imageSrc;
        /**
         * Lombok strips the leading "is" for booleans, so the accessors are isActive() and
         * setActive().
         */
        private boolean isActive;
        private String description;
        private int rank;

        @Data
        public static class LevelInfo {

            private int courseId;
            private String courseName;
            private int subjectId;
            private String subjectName;
            /**
             * Topic, unit and point values are typed Object, so callers must check and cast before
             * use.
             */
            private Object topicId;
            private Object topicName;
            private Object unitId;
            private Object unitName;
            private Object pointId;
            private Object pointName;
        }
    }

}
