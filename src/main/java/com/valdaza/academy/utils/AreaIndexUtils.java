/*
 * Maps province and city codes to their positions in the province list and in the per-province
 * city lists. Both lookups fall back to index 0, so a code that is not found gives the same result
 * as a match at position 0.
 */
package com.valdaza.academy.utils;

import android.text.TextUtils;

import com.valdaza.academy.entity.protocol.ProvinceEntity;

import java.util.List;

public class AreaIndexUtils {

    /**
     * 州/市下标
     */
    public static int findCityIndex(List<List<ProvinceEntity.ProvinceItem.CityItem>> options2Items, int provinceIndex, String cityCode) {
        if (options2Items == null || options2Items.isEmpty() || TextUtils.isEmpty(cityCode)) return 0;
        // Takes the city list at provinceIndex, then a linear scan returns the first city whose
        // code equals cityCode.
        List<ProvinceEntity.ProvinceItem.CityItem> cities = options2Items.get(provinceIndex);
        for (int i = 0; i < cities.size(); i++) {
            ProvinceEntity.ProvinceItem.CityItem cityItem = cities.get(i);
            if (cityCode.equals(cityItem.getCode())) {
                return i;
            }
        }
        return 0;
    }


    /**
     * 国标/省下标
     * @return int
     */
    public static int findProvinceIndex(List<ProvinceEntity.ProvinceItem> provinceItems, String provinceCode) {
        if (TextUtils.isEmpty(provinceCode)) return 0;
        for (int i = 0; i < provinceItems.size(); i++) {
            ProvinceEntity.ProvinceItem provinceItem = provinceItems.get(i);
            if (provinceCode.equals(provinceItem.getCode())) {
                return i;
            }
        }
        return 0;
    }


}
