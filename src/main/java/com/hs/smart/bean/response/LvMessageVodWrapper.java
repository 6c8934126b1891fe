package com.hs.smart.bean.response;

import java.util.List;

/**
 * Recordings available for one alarm message.
 */
public class LvMessageVodWrapper {
    public List<VodBean> vodList;
}
