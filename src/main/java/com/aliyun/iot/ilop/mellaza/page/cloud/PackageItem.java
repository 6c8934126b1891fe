/*
 * Holds a package's values as given: the constructor sets all six fields and only getters read
 * them, since no setter exists. Every value, price included, stays a string, so no parsing or
 * formatting happens here.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud;

/**
 * One 4G card data package of get-iot-card-commodity-list: its commodity id, texts, price and the
 * Google Play product id.
 */
public class PackageItem {

    private String cId;
    private String description;
    private String advertisement;
    private String price;
    private String lifeCycle;
    private String googleId;

    /**
     * The arguments are all strings taken by position, with no null or format check, so two
     * arguments swapped at a call site still compile.
     */
    public PackageItem(String cId, String description, String advertisement, String price, String lifeCycle, String googleId) {
        this.cId = cId;
        this.description = description;
        this.advertisement = advertisement;
        this.price = price;
        this.lifeCycle = lifeCycle;
        this.googleId = googleId;
    }

    public String getcId() {
        return cId;
    }

    public String getDescription() {
        return description;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public String getPrice() {
        return price;
    }

    public String getLifeCycle() {
        return lifeCycle;
    }

    public String getGoogleId() {
        return googleId;
    }
}
