/*
 * Holds the logged-in user's profile, session and login settings as plain fields, each read and
 * written through a getter/setter pair that Room uses to map the columns. Three methods are
 * derived rather than stored: isTerminalBind and isThirdLogin turn the integer flags into
 * booleans, and the platform login certificate is read straight from userId. toString prints a
 * chosen subset of the fields for logging.
 */
package com.hs.smart.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The logged-in user, kept in memory by LoginHandler and stored as the single row of the
 * HsUserInfo table, so the session survives a restart.
 */
@Entity
public class HsUserInfo {

    // Always 0 (LoginHandler sets it before each insert), so the single row is found by update.
    @PrimaryKey
    private int id;

    /**
     * The platform login certificate is this value, so changing userId changes what
     * getBVPlatformLoginCertificate returns.
     */
    private String userId;
    private String account;
    /**
     * The account password, or the third-party token for a WeChat or Google login.
     */
    private String password;
    private String authCode;
    private String email;
    private String countryISOCode;
    private String headIconImgUrl;
    private String nickName;
    private String phoneNumber;
    private String phone_district;
    // 是否绑定了本手机 1 是
    private int terminalBind;
    private String sessionId;
    private String sessionName;
    private String userName;
    // 登录来源: 0 账号密码, 1 微信, 2 谷歌
    private int source;
    // 0 记住密码, 1 不记住
    private int passwordEnable;

    /**
     * Room reads and writes the private fields through these getter/setter pairs, so a new
     * persisted field needs both accessors named after it.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryISOCode() {
        return countryISOCode;
    }

    public void setCountryISOCode(String countryISOCode) {
        this.countryISOCode = countryISOCode;
    }

    public String getHeadIconImgUrl() {
        return headIconImgUrl;
    }

    public void setHeadIconImgUrl(String headIconImgUrl) {
        this.headIconImgUrl = headIconImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhone_district() {
        return phone_district;
    }

    public void setPhone_district(String phone_district) {
        this.phone_district = phone_district;
    }

    public int getTerminalBind() {
        return terminalBind;
    }

    public void setTerminalBind(int terminalBind) {
        this.terminalBind = terminalBind;
    }

    /**
     * Only exactly 1 counts as bound: 0, 2 or any other value gives false, while getTerminalBind
     * still returns the raw number.
     */
    public boolean isTerminalBind() {
        return terminalBind == 1;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getPasswordEnable() {
        return passwordEnable;
    }

    public void setPasswordEnable(int passwordEnable) {
        this.passwordEnable = passwordEnable;
    }

    /**
     * A WeChat (1) or Google (2) login; such accounts have no own password.
     */
    public boolean isThirdLogin() {
        // Only sources 1 and 2 count as third-party logins; 0 (account and password) and any other
        // value give false.
        return source == 1 || source == 2;
    }

    /**
     * The platform login certificate is the user id.
     */
    public String getBVPlatformLoginCertificate() {
        return userId;
    }

    @Override
    public String toString() {
        // Prints id, userId, account, email, countryISOCode, nickName, phoneNumber, terminalBind,
        // sessionName, userName, source and passwordEnable. It leaves out password, authCode,
        // sessionId, headIconImgUrl and phone_district, so a logged line does not carry the
        // password or session id.
        return "HsUserInfo{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", account='" + account + '\'' +
                ", email='" + email + '\'' +
                ", countryISOCode='" + countryISOCode + '\'' +
                ", nickName='" + nickName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", terminalBind=" + terminalBind +
                ", sessionName='" + sessionName + '\'' +
                ", userName='" + userName + '\'' +
                ", source=" + source +
                ", passwordEnable=" + passwordEnable +
                '}';
    }
}
