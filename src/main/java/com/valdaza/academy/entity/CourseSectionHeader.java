/*
 * Holds four text fields; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.valdaza.academy.entity;

import lombok.Data;

@Data
public class CourseSectionHeader {
    private String title;
    private String idKey;
    private String id;
    private String headerCover;
}
