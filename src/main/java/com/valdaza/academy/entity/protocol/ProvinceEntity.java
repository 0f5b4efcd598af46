/*
 * Response whose payload is a two-level region tree: each province item holds its city items in
 * children, and both levels implement IPickerViewData so a picker can list them by name.
 */
package com.valdaza.academy.entity.protocol;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ProvinceEntity extends BaseResponse<List<ProvinceEntity.ProvinceItem>> {

  @Data
  public static class ProvinceItem implements IPickerViewData {
    private String code;
    private String name;
    private String parentCode;
    private String level;
    private String type;
    private String createTime;
    /**
     * Second and last level of the tree, since CityItem declares no children of its own.
     */
    private List<CityItem> children;

    @Data
    public static class CityItem implements IPickerViewData {
      private String code;
      private String name;
      private String parentCode;
      private String level;
      private String type;
      private String createTime;

      @Override
      public String getPickerViewText() {
        return name;
      }
    }

    @Override
    public String getPickerViewText() {
      return name;
    }
  }


}
