/*
 * Flat point record with Lombok-generated accessors, equals, hashCode and toString. It repeats
 * most of Point's fields, adds videoDuration and has no time fields.
 */
package com.valdaza.academy.entity.protocol;

import lombok.Data;

@Data
public class PointItem {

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
    private boolean isActive;
    private boolean isPublic;
    /**
     * rank is a String here but an int in PointEntity.Point, so copying between the two types
     * needs a conversion.
     */
    private String rank;
    private int thumbUpCount;
    private int collectCount;
    private boolean collected;
    private boolean hasBought;
    private boolean liked;
    private boolean finished;
    private String courseId;
    private String videoDuration;

}
