/*
 * Response wrapper whose payload, typed through BaseResponse, is a list of videos; each nested
 * Video carries its own id and name plus the ids and names of its unit, course, subject, topic and
 * point.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class VideoEntity extends BaseResponse<List<VideoEntity.Video>> {

    @Data
    public static class Video {
        private String id;
        private String name;
        private String description;
        private int unitId;
        private String unitName;
        private int courseId;
        private String courseName;
        private int subjectId;
        private String subjectName;
        private int topicId;
        private String topicName;
        private int pointId;
        private String pointName;
        private String ployVId;

    }
}
