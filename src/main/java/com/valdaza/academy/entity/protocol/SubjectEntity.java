/*
 * Response whose payload is a list of subject categories, each held in a Lombok data class.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

/**
 * 课程类别
 */
@lombok.EqualsAndHashCode(callSuper = true)
@lombok.ToString
public class SubjectEntity extends BaseResponse<List<SubjectEntity.SubjectItem>> {


    @lombok.Data
    public static class SubjectItem {
        private String id;
        private String name;
        private String description;
        private String fromSubjectId;

        /**
         * Lombok names this boolean's accessors isActive() and setActive().
         */
        private boolean isActive;
        private String createTime;
        private String updateTime;
    }
}
