package com.hs.smart.bean.response.nvr;

import java.util.List;

/**
 * Language of an NVR: the current language index and the indexes it supports.
 */
public class NVRLanguageSetting {
    private int language;
    private List<Integer> languageList;

    public int getLanguage() {
        return language;
    }

    public List<Integer> getLanguageList() {
        return languageList;
    }
}
