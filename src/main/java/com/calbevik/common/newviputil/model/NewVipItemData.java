/*
 * Product row read from the item list reply. Gson fills every field, and check is the only field
 * with a setter, used for the selected state.
 */
package com.calbevik.common.newviputil.model;

import java.math.BigDecimal;

/**
 * 商品：名称含"会员"的是会员档位，其余为点数包
 */
public class NewVipItemData {
    private String id;
    private String name;
    /**
     * BigDecimal keeps prices exact, so 9.9 stays 9.9 for display and comparison.
     */
    private BigDecimal price;
    private BigDecimal originalPrice;
    private String tips;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public String getTips() {
        return tips;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
