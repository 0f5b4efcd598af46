/*
 * BaseResponse carrying a list of CourseItem; Lombok equality includes inherited fields.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CourseEntity extends BaseResponse<List<CourseItem>> {
}
