/*
 * Holds the fields of a login result; all are strings except check_imei.
 */
package com.hs.smart.bean.response;

public class LongSeLoginResult {

    public String ali_luya_host;
    public String avatar_url;
    public String code;
    public String country;
    public String mail;
    public String name_encode;
    public String nick_name;
    public String phone;
    public String phone_district;
    public String session_id;
    public String session_name;
    public String tcp_user_server_port;
    public String user_id;
    public String user_name;
    public String user_server_ip;
    public String user_server_port;
    public String video_record_url;
    public int check_imei;

    /**
     * Returns user_id itself rather than a separate field, so anything that changes user_id
     * changes this value too.
     */
    public String getBVPlatformLoginCertificate() {
        return user_id;
    }
}
