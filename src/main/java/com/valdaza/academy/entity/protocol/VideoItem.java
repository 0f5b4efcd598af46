/*
 * Standalone copy of the fields of VideoEntity.Video, with Lombok generating accessors, equals,
 * hashCode and toString; unset int ids read as 0 rather than null.
 */
package com.valdaza.academy.entity.protocol;

import lombok.Data;

@Data
public class VideoItem {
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
