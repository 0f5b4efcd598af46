/*
 * Holds one user's account data: identity, login and access tokens, WeChat identifiers, contact
 * details, region, and flags for active, followed, password set and special VIP. It is a plain
 * mutable bean: each field has a getter and a setter. Values come either from the full
 * constructor, or from the empty one followed by setters. toString prints each field through its
 * getter. There is no equals or hashCode override, so two instances holding the same data are not
 * equal under equals.
 */
package com.valdaza.academy.db;

/**
 * 用户
 */
public class UserProfile {

    /**
     * 用户ID
     */
    private String id;

    /**
     * 微信号
     */
    private String wechatAccount;
    /**
     * 登录用户名
     */
    private String loginUserName;
    /**
     * 用户登录返回的token
     */
    private String loginToken;
    /**
     * 用户登录token的过期时间
     */
    private long timeoutTime;

    /**
     * Kept apart from loginUserName, realName and nickname, and nothing here keeps these in sync,
     * so each one must be set on its own.
     */
    private String username;

    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * 性别
     */
    private String gender;
    /**
     * 微信openId
     */
    private String openId;

    /**
     * A second token, independent of loginToken; the class neither checks nor links the two.
     */
    private String  accessToken;

    /**
     * 微信UnionID
     */
    private String unionId;
    /**
     * 是否已关注
     */
    private boolean isFollowed;
    /**
     * 用户启用状态
     */
    private boolean isActive;
    /**
     * 用户代理号
     */
    private String agentNo;
    /**
     * 是否有账号密码
     */
    private boolean hasPassword;

    /**
     * Defaults to false with the empty constructor, like the other boolean flags.
     */
    private boolean specialVip;

    private String province;

    private String city;

    private String county;

    private String email;

    private String birthday;

    /**
     * Separate from city; setting either one leaves the other unchanged.
     */
    private String cityName;

    /**
     * Stored apart from phone; neither setter touches the other.
     */
    private String phoneCode;

    private String nickname;

    /**
     * Assigns each field by position, and many neighbouring parameters share the type String, so
     * swapped arguments compile without error. For example, cityName and phoneCode, or realName
     * and avatar, can be exchanged unnoticed. The booleans come as isFollowed and isActive after
     * unionId, then agentNo, then hasPassword and specialVip.
     */
    public UserProfile(String id, String wechatAccount, String loginUserName, String loginToken,
                       long timeoutTime, String username, String realName, String avatar, String phone, String gender, String openId, String accessToken, String unionId,
                       boolean isFollowed, boolean isActive, String agentNo, boolean hasPassword, boolean specialVip, String province, String city,
                       String county,  String email, String birthday,String cityName,String phoneCode,String nickname) {
        this.id = id;
        this.wechatAccount = wechatAccount;
        this.loginUserName = loginUserName;
        this.loginToken = loginToken;
        this.timeoutTime = timeoutTime;
        this.username = username;
        this.realName = realName;
        this.avatar = avatar;
        this.phone = phone;
        this.gender = gender;
        this.openId = openId;
        this.accessToken = accessToken;
        this.unionId = unionId;
        this.isFollowed = isFollowed;
        this.isActive = isActive;
        this.agentNo = agentNo;
        this.hasPassword = hasPassword;
        this.specialVip = specialVip;
        this.province = province;
        this.city = city;
        this.county = county;
        this.email = email;
        this.birthday = birthday;
        this.cityName = cityName;
        this.phoneCode = phoneCode;
        this.nickname = nickname;
    }

    /**
     * Leaves each String null, each boolean false and timeoutTime 0 until setters run, and
     * toString then prints "null" for the unset strings.
     */
    public UserProfile() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCounty() {
        return county;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Boolean getters use the getX form, as in getIsActive and getIsFollowed, rather than isX.
     */
    public boolean getHasPassword() {
        return hasPassword;
    }

    public String getId() {
        return id;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public boolean getIsFollowed() {
        return isFollowed;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getProvince() {
        return province;
    }

    public String getRealName() {
        return realName;
    }

    public boolean getSpecialVip() {
        return specialVip;
    }

    /**
     * Returns 0 when never set.
     */
    public long getTimeoutTime() {
        return timeoutTime;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUsername() {
        return username;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    /**
     * Accepts any value, including null, and nothing here checks that ids are unique.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSpecialVip(boolean specialVip) {
        this.specialVip = specialVip;
    }

    public void setTimeoutTime(long timeoutTime) {
        this.timeoutTime = timeoutTime;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

    @Override
    public String toString() {
        // Builds the text from the getters rather than the fields and includes loginToken and
        // accessToken verbatim, so any log or display of this string carries both tokens. Null
        // fields appear as "null".
        return "UserProfile(id=" + this.getId() + ", wechatAccount=" + this.getWechatAccount() + ", loginUserName=" + this.getLoginUserName() + ", loginToken=" + this.getLoginToken() + ", timeoutTime=" + this.getTimeoutTime() + ", username=" + this.getUsername() + ", realName=" + this.getRealName() + ", avatar=" + this.getAvatar() + ", phone=" + this.getPhone() + ", gender=" + this.getGender() + ", openId=" + this.getOpenId() + ", accessToken=" + this.getAccessToken() + ", unionId=" + this.getUnionId() + ", isFollowed=" + this.getIsFollowed() + ", isActive=" + this.getIsActive() + ", agentNo=" + this.getAgentNo() + ", hasPassword=" + this.getHasPassword() + ", specialVip=" + this.getSpecialVip() + ", province=" + this.getProvince() + ", city=" + this.getCity() + ", county=" + this.getCounty() + ", email=" + this.getEmail() + ", birthday=" + this.getBirthday() + ", cityName=" + this.getCityName() + ", phoneCode=" + this.getPhoneCode() + ", nickname=" + this.getNickname() + ")";
    }
}
