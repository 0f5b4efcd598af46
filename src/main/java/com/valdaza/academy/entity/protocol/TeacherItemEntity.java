/*
 * BaseResponse carrying one TeacherItem; Lombok equality includes inherited fields.
 */
package com.valdaza.academy.entity.protocol;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TeacherItemEntity extends BaseResponse<TeacherItem> {
}
