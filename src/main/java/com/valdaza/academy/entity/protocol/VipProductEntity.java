/*
 * Response wrapper whose payload is a list of products with price, month count and status flags.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class VipProductEntity extends BaseResponse<List<VipProductEntity.ProductItem>> {

    @Data
    public static class ProductItem {

        private String id;
        private String title;
        private String description;
        private float price;
        private int monthCount;
        /**
         * For these is-prefixed booleans Lombok generates isActive()/setActive() and
         * isDeleted()/setDeleted().
         */
        private boolean isActive;
        private boolean isDeleted;
        private String tag;
    }
}
