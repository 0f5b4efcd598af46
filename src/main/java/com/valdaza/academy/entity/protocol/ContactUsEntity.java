/*
 * Response wrapper whose data payload holds WeChat and email contact strings; equality includes
 * the inherited fields.
 */
package com.valdaza.academy.entity.protocol;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ContactUsEntity extends BaseResponse<ContactUsEntity.ContactInfo> {

    @Data
    public static class ContactInfo{

        private String wechat;
        private String email;
    }

}
