/*
 * A titled group of commodities, each entry a CommodityListItemChildItem.
 */
package com.hs.smart.bean.response;

import java.util.List;

public class CommodityListItem {
    public String title;
    public String sub_title;
    public List<CommodityListItemChildItem> list;
}
