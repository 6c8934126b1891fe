/*
 * Keeps commodities in two lists, event and stream, of CommodityListItem groups.
 */
package com.hs.smart.bean.response;

import java.util.List;

public class CommodityList {
    public List<CommodityListItem> event;
    public List<CommodityListItem> stream;
}
