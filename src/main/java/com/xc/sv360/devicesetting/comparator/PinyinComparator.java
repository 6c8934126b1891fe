package com.xc.sv360.devicesetting.comparator;

import com.hs.smart.bean.device.CountryZone;

import java.util.Comparator;

/**
 * Orders time zone entries by their index letter, with "#" (names that start with no letter)
 * last, and by country name within one letter.
 */
public class PinyinComparator implements Comparator<CountryZone> {

    @Override
    public int compare(CountryZone o1, CountryZone o2) {
        String l1 = o1.getLetter() == null ? "#" : o1.getLetter();
        String l2 = o2.getLetter() == null ? "#" : o2.getLetter();
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        String c1 = o1.getCountry() == null ? "" : o1.getCountry();
        String c2 = o2.getCountry() == null ? "" : o2.getCountry();
        return c1.compareToIgnoreCase(c2);
    }
}
