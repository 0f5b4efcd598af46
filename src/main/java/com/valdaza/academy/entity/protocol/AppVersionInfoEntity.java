/*
 * Response wrapper whose data payload is one AppVersionInfo record; with callSuper equality, the
 * inherited code, message, count and success fields are compared too.
 */
package com.valdaza.academy.entity.protocol;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AppVersionInfoEntity extends BaseResponse<AppVersionInfoEntity.AppVersionInfo> {

    @Data
    public static class AppVersionInfo {

        private String id;
        private String type;
        private String version;
        private String forceUpdate;
        private String url;
        private String remark;
        private String createTime;
        private String updateTime;
    }
}
