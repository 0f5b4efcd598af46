/*
 * Response whose payload is a list of poster items; Lombok supplies accessors, and equality also
 * compares the inherited response fields.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PosterEntity extends BaseResponse<List<PosterEntity.PosterItem>> {

  @Data
  public static class PosterItem {
    private String id;
    private String posterId;
    private String name;
    private String description;
    private String posterSrc;
    /**
     * Lombok names this boolean's accessors isActive() and setActive().
     */
    private boolean isActive;
    private String createTime;
    private String updateTime;
  }


}
