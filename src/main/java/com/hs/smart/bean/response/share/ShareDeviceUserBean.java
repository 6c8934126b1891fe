/*
 * Public-field, Serializable record of one user a device is shared with. It holds identity strings
 * and the device id, plus the share time, status and authorisation as raw numbers with no
 * decoding. toString prints every field.
 */
package com.hs.smart.bean.response.share;

import java.io.Serializable;

public class ShareDeviceUserBean implements Serializable {
    public String description;
    public String identityAlias;
    public String iotId;
    public String identityId;
    public long bindTime; //分享时间
    public int status; //分享状态
    public int owned; //分享的授权

    @Override
    public String toString() {
        return "ShareDeviceUserBean{" +
                "description='" + description + '\'' +
                ", identityAlias='" + identityAlias + '\'' +
                ", iotId='" + iotId + '\'' +
                ", identityId='" + identityId + '\'' +
                ", bindTime=" + bindTime +
                ", status=" + status +
                ", owned=" + owned +
                '}';
    }
}
