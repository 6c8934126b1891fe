package com.hs.smart.bean.device;

/**
 * Mail account a smart hub sends its alarm mails from: enable 1 on, the SMTP server and port,
 * encryptionType 0 none, 1 SSL, 2 TLS, 3 StartTLS. Absent values stay null.
 */
public class HsEmailSetting implements Cloneable {

    private Integer enable;
    private String server;
    private Integer port;
    private Integer encryptionType;
    private String username;
    private String password;

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Integer getEncryptionType() {
        return encryptionType;
    }

    public void setEncryptionType(Integer encryptionType) {
        this.encryptionType = encryptionType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * A copy to edit; all fields are values, so a shallow copy is independent.
     */
    @Override
    public HsEmailSetting clone() {
        try {
            return (HsEmailSetting) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
