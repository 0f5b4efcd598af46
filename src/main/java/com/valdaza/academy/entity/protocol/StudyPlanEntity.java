/*
 * Response type whose payload is a study plan with three named sections: collected courses, recent
 * learning history and collected videos. Lombok generates the accessors, and equality includes the
 * inherited response fields.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

/**
 * 学习计划协议
 */
@lombok.EqualsAndHashCode(callSuper = true)
@lombok.ToString
public class StudyPlanEntity extends BaseResponse<StudyPlanEntity.StudyPlan> {


    @lombok.Data
    public static class StudyPlan {

        /**
         * Each section pairs a display name with a list of its own item type.
         */
        private CollectionCourse collectionCourse;
        private LearnHistory learnHistory;
        private CollectionVideo collectionVideo;

        @lombok.Data
        public static class CollectionCourse {
            private String name;
            private List<CourseItem> list;
        }

        @lombok.Data
        public static class LearnHistory {
            private String name;
            private List<RecentStudyItem> list;
        }

        @lombok.Data
        public static class CollectionVideo {
            private String name;
            private List<PointItem> list;

        }
    }
}
