/*
 * Plain holder for user fields: an openid, a nickname, an avatar link, a sex code and a unionid,
 * each with a getter and setter and no checks on the values.
 */
package com.evnotro.htfapp.model;

/**
 * 微信授权后取得的用户信息
 */
public class WechatBean {
    private String openid;
    private String wechatNickName;
    private String headimgurl;
    /**
     * Primitive int, so it reads 0 until setSex is called; the meaning of each code is not defined
     * here.
     */
    private int sex;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
