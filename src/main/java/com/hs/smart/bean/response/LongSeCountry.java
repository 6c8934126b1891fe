/*
 * Describes one country or area entry with codes, a pinyin field, an invalid flag and a search
 * ratio. It implements Serializable so instances can go through Java serialization, and toString
 * prints all seven fields.
 */
package com.hs.smart.bean.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and adding or
 * changing fields changes it.
 */
public class LongSeCountry implements Serializable {
    public String areaName;
    public String code;

    public String domainAbbreviation;//域名缩写

    public String isoCode;
    public String pinyin;
    public boolean invalid;
    public int searchRatio;

    @Override
    public String toString() {
        return "LongSeCountry{" +
                "areaName='" + areaName + '\'' +
                ", code='" + code + '\'' +
                ", domainAbbreviation='" + domainAbbreviation + '\'' +
                ", isoCode='" + isoCode + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", invalid=" + invalid +
                ", searchRatio=" + searchRatio +
                '}';
    }
}
