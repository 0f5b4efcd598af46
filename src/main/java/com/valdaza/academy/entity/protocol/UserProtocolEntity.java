/*
 * Response whose payload is a single user agreement record. Lombok generates the payload's
 * accessors, and equality also covers the inherited fields.
 */
package com.valdaza.academy.entity.protocol;

/**
 * 用户协议
 */
@lombok.EqualsAndHashCode(callSuper = true)
@lombok.ToString
public class UserProtocolEntity extends BaseResponse<UserProtocolEntity.UserProtocol> {

    @lombok.Data
    public static class UserProtocol {
        private String id;
        private String content;
        private String title;
        private String type;
        private String description;
        private String email;

    }
}
