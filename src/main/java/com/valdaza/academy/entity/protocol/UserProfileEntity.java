package com.valdaza.academy.entity.protocol;

import com.valdaza.academy.db.UserProfile;

/**
 * 用户信息
 */
public class UserProfileEntity extends BaseResponse<UserProfile> {
}
