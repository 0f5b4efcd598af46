/*
 * Lombok data class for one teacher, with a photo reference, status flags, timestamps kept as
 * strings and linked subjects.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

/**
 * 老师
 */
@lombok.Data
public class TeacherItem {

    private String id;
    private String name;
    private String description;//描述
    private String summary;//简介

    private boolean isActive;
    private boolean isFamous;

    private String photoId;
    private String photoSrc;

    private String createTime;
    private String updateTime;


    /**
     * Declared as Object, so it accepts a value of any type.
     */
    private Object courseId;
    private List<String> subjects;


}
