/*
 * Plain data holder for a user's identity and profile fields, filled through setters or the
 * three-argument constructor, with one getter that substitutes a default.
 */
package com.evnotro.htfapp.model;

public class UserBean {
    private String mobile;//电话号
    private String nickname;//昵称
    private String userid;//用户唯一标识符
    private String membertoken;//身份唯一标识符
    private String log_id; //临时记录
    /**
     * An int that reads 0 when never set, so an unset value falls into the case its comment gives
     * for 0.
     */
    private int isagent;//0为我自己的学生，1是代理商学校的学生
    private String area;  //用户的学科
    private String proxyid;  //是否有导师

    public UserBean() {
    }

    /**
     * Sets only the id, token and log fields; mobile, nickname, area and proxyid stay null and
     * isagent stays 0 until their setters run.
     */
    public UserBean(String userid, String token, String log_id) {
        this.userid = userid;
        this.membertoken = token;
        this.log_id = log_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMembertoken() {
        return membertoken;
    }

    public void setMembertoken(String membertoken) {
        this.membertoken = membertoken;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public int getIsagent() {
        return isagent;
    }

    public void setIsagent(int isagent) {
        this.isagent = isagent;
    }

    /**
     * Never returns null: a missing area becomes the placeholder text 暂无, so callers can display
     * it directly, but they cannot tell an unset area from one set to that text.
     */
    public String getArea() {
        return area == null ? "暂无" : area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProxyid() {
        return proxyid;
    }

    public void setProxyid(String proxyid) {
        this.proxyid = proxyid;
    }
}
