package com.hs.smart.bean.response;

import com.hs.smart.bean.HsFriend;

import java.util.List;

/**
 * Users a device is shared with, as get-shared-friend-list returns them (user_id and user_name per
 * entry). The list is the one from the response, so callers may add to it.
 */
public class DeviceSharedFriends {
    private List<HsFriend> list;

    public List<HsFriend> getList() {
        return list;
    }
}
