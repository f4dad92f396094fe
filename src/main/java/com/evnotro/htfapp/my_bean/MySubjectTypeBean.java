/*
 * Plain data holder for one course entry in a category listing: category id and name, course
 * identity, display text and images, and several integer status flags. It has only getters and
 * setters, so every rule about these values lives in the code that fills and reads it.
 */
package com.evnotro.htfapp.my_bean;

public class MySubjectTypeBean {
    private String classify_id;//分类id
    private String classify_name;//分类名称

    private String course_name;//课程名称
    /**
     * An int flag rather than a boolean; when never set it reads as 0, which callers see the same
     * as an explicit 0.
     */
    private int isfree;//是否为试看
    private int course_status;//学习状态
    /**
     * Total number of sections as an int; 0 when never set.
     */
    private int coursecount;//共多少小节
    private String pic_url;//课程背景图片
    private String course_id;//课程Id
    /**
     * Per its comment, 0 and 1 pick between two course kinds; since the default is also 0, an
     * unset value falls into the 0 case.
     */
    private int ismain;//0为导学 1为单辅留言
    private String brief_title;//课程简介标题
    /**
     * Kept as a string though its comment describes a head count, so it is shown as given rather
     * than used in arithmetic.
     */
    private String course_study;//多少人在学
    private String brief;//简介
    private String banner_url;
    /**
     * course_resource_id and banner_url carry no comment and are plain strings that stay null
     * until set.
     */
    private String course_resource_id;

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public int getIsmain() {
        return ismain;
    }

    public void setIsmain(int ismain) {
        this.ismain = ismain;
    }

    public String getBrief_title() {
        return brief_title;
    }

    public void setBrief_title(String brief_title) {
        this.brief_title = brief_title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public int getIsfree() {
        return isfree;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public int getCoursecount() {
        return coursecount;
    }

    public void setCoursecount(int coursecount) {
        this.coursecount = coursecount;
    }

    public String getCourse_resource_id() {
        return course_resource_id;
    }

    public void setCourse_resource_id(String course_resource_id) {
        this.course_resource_id = course_resource_id;
    }

    public int getCourse_status() {
        return course_status;
    }

    public void setCourse_status(int course_status) {
        this.course_status = course_status;
    }

    public String getCourse_study() {
        return course_study;
    }

    public void setCourse_study(String course_study) {
        this.course_study = course_study;
    }
}
