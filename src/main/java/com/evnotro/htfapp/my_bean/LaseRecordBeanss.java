/*
 * Plain data holder for one record entry: integer ids, a video name, an add-time string, a
 * watch-time count and a banner URL, each with a getter and setter and no logic.
 */
package com.evnotro.htfapp.my_bean;

public class LaseRecordBeanss {

    /**
     * id : 128145
     * crId : 76461
     * cId : 83046
     * video_name : 01-01
     * add_time : 2016-06-22 10:44:10
     * course_resource_watch_time : 198
     */

    private int id;
    /**
     * Stored as an unparsed string, so any ordering or formatting by time is left to the caller.
     */
    private String add_time;
    private int course_resource_watch_time;
    /**
     * Not listed in the sample block above; it stays null until setBanner_url is called.
     */
    private String banner_url;
    private int cId;
    private String video_name;
    private int crId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getCourse_resource_watch_time() {
        return course_resource_watch_time;
    }

    public void setCourse_resource_watch_time(int course_resource_watch_time) {
        this.course_resource_watch_time = course_resource_watch_time;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    /**
     * Exposes cId as getCId; like every int field here it reads 0 when never set, so 0 cannot be
     * told apart from a missing value.
     */
    public int getCId() {
        return cId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public int getCrId() {
        return crId;
    }

    public void setCrId(int crId) {
        this.crId = crId;
    }
}
