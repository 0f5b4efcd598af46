/*
 * Response model for home page data: IndexEntity is a BaseResponse whose payload is a
 * DataCollection holding course sections, banner promotions, teachers and subjects. Lombok @Data
 * generates the accessors, and callSuper = true makes equals and hashCode include BaseResponse's
 * fields.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 首页构建实体.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class IndexEntity extends BaseResponse<IndexEntity.DataCollection> {

    /**
     * DataCollection is the type argument given to BaseResponse, so it is the payload this
     * response carries.
     */
    @Data
    public static class DataCollection {

        /**
         * Each list stays null until it is set, since no defaults are assigned.
         */
        private List<CourseSection> courses;
        private List<BannerItem>    promotions;
        private List<TeacherItem>   teachers;
        private List<SubjectItem>   subjects;

        /**
         * 首页卡片.
         */
        @Data
        public static class CourseSection {

            /**
             * type describes the section itself, and list holds the entries shown under it.
             */
            private TypeBean type;
            private List<CourseItem> list;

            @Data
            public static class TypeBean {

                private String id;
                private String description;
                private String name;
                private String imageId;
                private String imageSrc;
                /**
                 * For a boolean field named isActive, Lombok generates isActive() and setActive(),
                 * not isIsActive().
                 */
                private boolean isActive;
                private String  createTime;
                private String  updateTime;
            }
        }

        @Data
        public static class BannerItem {

            private String  id;
            private String  level;
            private String  levelId;
            private LevelInfo levelInfo;
            /**
             * imageId is an int here, whereas TypeBean and SubjectItem keep their image and icon
             * ids as strings.
             */
            private int       imageId;
            private String    imageSrc;
            private boolean isActive;
            private String  description;
            /**
             * rank is a primitive int, so it reads 0 when never set.
             */
            private int     rank;

            @Data
            public static class LevelInfo {

                /**
                 * courseId and subjectId are ints, while the topic, unit and point ids are
                 * strings.
                 */
                private int    courseId;
                private String courseName;
                private int    subjectId;
                private String subjectName;
                private String topicId;
                private String topicName;
                private String unitId;
                private String unitName;
                private String pointId;
                private String pointName;
            }
        }

        @Data
        public static class SubjectItem {

            private String id;
            private String name;
            private String description;
            private String fromSubjectId;
            private String fromSubjectName;
            private String iconId;
            private String iconSrc;
            private String coverId;
            private String coverSrc;
            private boolean isActive;
            private String  createTime;
            private String  updateTime;
        }
    }
}
