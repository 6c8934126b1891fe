/*
 * One page of OwnMessageBean items with its current_page number and a have_next_page int.
 */
package com.hs.smart.bean.response;

import com.hs.smart.bean.response.ownmessage.OwnMessageBean;

import java.util.List;

public class LvMessageBeanListWrapper {
    public List<OwnMessageBean> list;
    public int current_page;
    public int have_next_page;
}
