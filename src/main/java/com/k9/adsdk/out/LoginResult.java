/*
 * Plain holder for the result passed to AdEventCallback.onLoginSuccess. It has six String fields,
 * age included, and each one reads null until its setter is called. No checking or conversion is
 * done.
 */
package com.k9.adsdk.out;

public class LoginResult {
    private String gender;
    /**
     * Stored as a String, so no numeric range is enforced.
     */
    private String age;
    private String tempUsid;
    private String inviteUserWeChatUnionid;
    private String sdkSessionId;
    private String sdkUserId;

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getInviteUserWeChatUnionid() {
        return inviteUserWeChatUnionid;
    }

    public String getSdkSessionId() {
        return sdkSessionId;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public String getTempUsid() {
        return tempUsid;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInviteUserWeChatUnionid(String inviteUserWeChatUnionid) {
        this.inviteUserWeChatUnionid = inviteUserWeChatUnionid;
    }

    public void setSdkSessionId(String sdkSessionId) {
        this.sdkSessionId = sdkSessionId;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public void setTempUsid(String tempUsid) {
        this.tempUsid = tempUsid;
    }
}
