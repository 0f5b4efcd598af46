/*
 * Wraps a list of course attribute items as the payload of a response type.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CourseAttributeEntity extends BaseResponse<List<CourseAttributeEntity.CourseAttributeItem>> {

    @Data
    public static class CourseAttributeItem {
        private String id;
        private String name;
        private boolean isActive;
        private String description;

    }
}
