/*
 * Response carrying a single prepay parameter set; Lombok supplies accessors and equality that
 * includes the inherited response fields.
 */
package com.valdaza.academy.entity.protocol;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PrePayParamsEntity extends BaseResponse<PrePayParamsEntity.PrePayParams> {

  @Data
  public static class PrePayParams {
    /**
     * Java forbids package as a field name, so Gson maps the JSON key package onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String appid;
    private String sign;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
  }
}
