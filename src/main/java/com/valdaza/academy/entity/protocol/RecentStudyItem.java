/*
 * Record of one recently studied video with its point and course names; Lombok generates
 * accessors, equals, hashCode and toString over every field.
 */
package com.valdaza.academy.entity.protocol;

import lombok.Data;

@Data
public class RecentStudyItem {
    private String id;
    private String userId;
    private String videoId;
    private int duration;
    private int position;
    private int viewNum;
    private int totalTime;
    private String videoName;
    private String pointName;
    private String pointSrc;
    private String courseName;
    private String pointId;
    private String courseId;
    private String createTime;
    private String updateTime;

}
