package com.hs.smart.bean.response;

import java.util.List;

/**
 * The list of countries an account can be registered in.
 */
public class LongSeCountryWrapper {
    private List<LongSeCountry> list;

    public List<LongSeCountry> getList() {
        return list;
    }
}
