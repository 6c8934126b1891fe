/*
 * Turns a commodity JSON payload into a Goods that holds a title, a subtitle and two price lists
 * split by currency, and lets callers pick the list that matches the user's locale. Goods.parse
 * walks the "list" array and reads each commodity's name and free flag. It then builds one
 * GoodsItem per entry of that commodity's "prices" array through GoodsItem.parse, filing it under
 * RMB when its currency is 2 and under USD otherwise. getGoods chooses between those two lists
 * using OrderHandler's user-local value, and GoodsItem holds one price option with its ad
 * placement and storage days.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Goods {

    private String title;
    private String subtitle;
    /**
     * Both lists stay null until parse sees a "list" key, a setter assigns them, or their getter
     * lazily creates them.
     */
    private List<GoodsItem> goodsUSD;
    private List<GoodsItem> goodsRMB;
    //标题排序
    private int sortNumber;
    //标题类型
    private int goodsType;


    /**
     * parse never fills sortNumber or goodsType, so they stay 0 unless set through these setters.
     */
    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Creates and stores an empty list on first access, so the caller never gets null and anything
     * it adds stays in this Goods.
     */
    public List<GoodsItem> getGoodsUSD() {
        if (goodsUSD == null) {
            goodsUSD = new ArrayList<>();
        }
        return goodsUSD;
    }

    public void setGoodsUSD(List<GoodsItem> goodsUSD) {
        this.goodsUSD = goodsUSD;
    }

    public List<GoodsItem> getGoodsRMB() {
        if (goodsRMB == null) {
            goodsRMB = new ArrayList<>();
        }
        return goodsRMB;
    }

    public void setGoodsRMB(List<GoodsItem> goodsRMB) {
        this.goodsRMB = goodsRMB;
    }

    /**
     * Reads the fields directly rather than through the lazy getters, so it returns null when
     * parse found no "list" key. A user-local value of 0 selects the RMB list; any other value,
     * such as 1, selects the USD list.
     */
    public List<GoodsItem> getGoods() {
        if (OrderHandler.getInstance().getUserLocal() == 0) {
            return goodsRMB;
        } else {
            return goodsUSD;
        }
    }

    public static Goods parse(String json) {
        // Null or empty input returns null without attempting to parse.
        if (TextUtils.isEmpty(json))
            return null;
        try {
            // Any exception, including malformed JSON, is swallowed and ends in a null return.
            return parse(new JSONObject(json));
        } catch (Exception e) {
        }
        return null;
    }

    public static Goods parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // The Goods is created before any field is read, so an exception midway still returns the
        // fields and items filled so far rather than null.
        Goods goods = null;
        try {
            goods = new Goods();
            if (jsonObject.has("title")) {
                goods.setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("sub_title")) {
                goods.setSubtitle(jsonObject.optString("sub_title"));
            }
            // Both lists are replaced only when "list" is present, which means a payload without
            // it leaves them null.
            if (jsonObject.has("list")) {
                goods.goodsRMB = new ArrayList<>();
                goods.goodsUSD = new ArrayList<>();
                JSONArray list = jsonObject.optJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    // A list element that is not an object yields null here, and the next
                    // optString throws; the outer catch then stops the loop and keeps the items
                    // already added.
                    JSONObject commodityObject = list.optJSONObject(i);
                    GoodsItem.parse(commodityObject);
                    String goodName = commodityObject.optString("commodity_name");
                    // The commodity's name and "free" flag are copied onto every price item
                    // beneath it, so one commodity with two prices gives two items that share the
                    // name.
                    boolean isFirstFree = commodityObject.optBoolean("free");
                    if (commodityObject.has("prices")) {
                        JSONArray prices = commodityObject.optJSONArray("prices");
                        for (int j = 0; j < prices.length(); j++) {
                            GoodsItem goodsItem = GoodsItem.parse(prices.optJSONObject(j));
                            goodsItem.setGoods(goodName);
                            goodsItem.setFirstFree(isFirstFree);
                            // Only currency 2 counts as RMB. A currency of 1, an unknown value, or
                            // a missing "currency" field (which leaves moneyType at 0) all go to
                            // the USD list.
                            if (goodsItem.getMoneyType() == 2) {
                                goods.goodsRMB.add(goodsItem);
                            } else {
                                goods.goodsUSD.add(goodsItem);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return goods;
    }


    /**
     * GoodsItem is one purchasable price option. Its fields come from a single "prices" entry,
     * plus the name and free flag that Goods.parse copies from the parent commodity.
     */
    public static class GoodsItem {

        /**
         * These values are compared against the JSON "currency" field, which GoodsItem.parse
         * stores as moneyType.
         */
        public static final int RMB = 2;
        public static final int USD = 1;

        /**
         * parse assigns TOP_RIGHT_AD and BOTTOM_AD, which share the values 1 and 2 with AD_TOP and
         * AD_BOTTOM.
         */
        public static final int AD_NONE = 0;
        public static final int AD_TOP = 1;
        public static final int AD_BOTTOM = 2;

        //顶部广告
        public static final int TOP_RIGHT_AD = 1;
        //底部醒目广告
        public static final int BOTTOM_AD = 2;


        public static GoodsItem parse(String json) {
            if (TextUtils.isEmpty(json))
                return null;
            // Only JSONException is caught here; null or empty input returns null before parsing.
            try {
                return parse(new JSONObject(json));
            } catch (JSONException e) {
            }
            return null;
        }

        public static GoodsItem parse(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            // Every key is optional, and an absent key leaves the field at its default.
            GoodsItem goodsItem = new GoodsItem();
            if (jsonObject.has("c_id")) {
                goodsItem.setcId(jsonObject.optString("c_id"));
            }
            if (jsonObject.has("price")) {
                try {
                    // The price is read as a string and parsed, so both "9.9" and the number 9.9
                    // give 9.9. An unparseable value such as "abc" falls back to 10000.
                    goodsItem.setPrice(Double.parseDouble(jsonObject.optString("price")));
                } catch (Exception e) {
                    goodsItem.setPrice(10000);
                }
            }
            if (jsonObject.has("currency")) {
                goodsItem.setMoneyType(jsonObject.optInt("currency"));
            }
            if (jsonObject.has("description")) {
                goodsItem.setDec(jsonObject.optString("description"));
            }
            if (jsonObject.has("advertisement")) {
                goodsItem.setAdContent(jsonObject.optString("advertisement"));
            }
            if (jsonObject.has("life_cycle")) {
                goodsItem.setStrogeDays(jsonObject.optInt("life_cycle"));
            }
            if (jsonObject.has("ad_position")) {
                // Reading the position through optString makes the JSON number 1 and the string
                // "1" match alike. A value other than "0", "1" or "2" leaves hasAD false and
                // adPosition at AD_NONE.
                String poi = jsonObject.optString("ad_position");
                if ("0".equals(poi)) {
                    goodsItem.hasAD = false;
                } else if ("1".equals(poi)) {
                    goodsItem.hasAD = true;
                    goodsItem.adPosition = TOP_RIGHT_AD;
                } else if ("2".equals(poi)) {
                    goodsItem.hasAD = true;
                    goodsItem.adPosition = BOTTOM_AD;
                }
            }
            return goodsItem;
        }

        /**
         * Compares every field except moneyType's source object. Price is compared with !=, so an
         * item whose price parsed to NaN never equals anything, itself included.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null)
                return false;
            if (obj instanceof GoodsItem) {
                GoodsItem goodsItem = (GoodsItem) obj;
                if (!TextUtils.equals(cId, goodsItem.cId)) {
                    return false;
                }
                if (isFirstFree != goodsItem.isFirstFree) {
                    return false;
                }
                if (sortNumber != goodsItem.sortNumber) {
                    return false;
                }
                if (price != goodsItem.price) {
                    return false;
                }
                if (moneyType != goodsItem.moneyType) {
                    return false;
                }
                if (hasAD != goodsItem.hasAD) {
                    return false;
                }
                if (adPosition != goodsItem.adPosition) {
                    return false;
                }
                if (strogeDays != goodsItem.strogeDays) {
                    return false;
                }
                // For adContent, goods and dec, null and "" count as the same value; any other
                // value must match exactly.
                if (TextUtils.isEmpty(adContent)) {
                    if (!TextUtils.isEmpty(goodsItem.adContent)) {
                        return false;
                    }
                } else {
                    if (!adContent.equals(goodsItem.adContent)) {
                        return false;
                    }
                }
                if (TextUtils.isEmpty(goods)) {
                    if (!TextUtils.isEmpty(goodsItem.goods)) {
                        return false;
                    }
                } else {
                    if (!goods.equals(goodsItem.goods)) {
                        return false;
                    }
                }
                if (TextUtils.isEmpty(dec)) {
                    if (!TextUtils.isEmpty(goodsItem.dec)) {
                        return false;
                    }
                } else {
                    if (!dec.equals(goodsItem.dec)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        //商品id
        private String cId;
        //是否是首次免费
        private boolean isFirstFree;
        //标题排序
        private int sortNumber;
        //是否有广告
        private boolean hasAD;
        //广告显示的位置，只对hasAD=true时有效， 1 右上，2 最底部
        private int adPosition = AD_NONE;
        //广告内容
        private String adContent;
        //商品名
        private String goods;
        //价格
        private double price;
        //币种
        private int moneyType;
        //商品描述
        private String dec;
        //仓储时间
        private int strogeDays = -1;

        public String getcId() {
            return cId;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }

        public boolean isFirstFree() {
            return isFirstFree;
        }

        public void setFirstFree(boolean firstFree) {
            isFirstFree = firstFree;
        }

        public int getSortNumber() {
            return sortNumber;
        }

        public void setSortNumber(int sortNumber) {
            this.sortNumber = sortNumber;
        }

        public boolean isHasAD() {
            return hasAD;
        }

        public void setHasAD(boolean hasAD) {
            this.hasAD = hasAD;
        }

        public String getAdContent() {
            return adContent;
        }

        public void setAdContent(String adContent) {
            this.adContent = adContent;
        }

        public String getGoods() {
            return goods;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(int moneyType) {
            this.moneyType = moneyType;
        }

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        public int getAdPosition() {
            return adPosition;
        }

        public void setAdPosition(int adPosition) {
            this.adPosition = adPosition;
        }

        public int getStrogeDays() {
            return strogeDays;
        }

        public void setStrogeDays(int strogeDays) {
            this.strogeDays = strogeDays;
        }

        /**
         * Storage days are not included in this text.
         */
        @Override
        public String toString() {
            return "GoodsItem{" +
                    "cId='" + cId + '\'' +
                    ", isFirstFree=" + isFirstFree +
                    ", sortNumber=" + sortNumber +
                    ", hasAD=" + hasAD +
                    ", adPosition=" + adPosition +
                    ", adContent='" + adContent + '\'' +
                    ", goods='" + goods + '\'' +
                    ", price=" + price +
                    ", moneyType=" + moneyType +
                    ", dec='" + dec + '\'' +
                    '}';
        }
    }
}
