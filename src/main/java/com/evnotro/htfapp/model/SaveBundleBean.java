/*
 * Serializable holder that carries a catalog list and a course info object together through a
 * bundle. Java serialization of it fails at runtime unless CatalogInfoBean, CourseInfoBean and the
 * list implementation are serializable too.
 */
package com.evnotro.htfapp.model;

import com.evnotro.htfapp.mvp.CatalogInfoBean;
import com.evnotro.htfapp.mvp.CourseInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * bundle临时传输数据
 */
public class SaveBundleBean implements Serializable {

    private List<CatalogInfoBean> mCatalogList;
    private CourseInfoBean courseInfoBean;

    public List<CatalogInfoBean> getmCatalogList() {
        return mCatalogList;
    }

    public void setmCatalogList(List<CatalogInfoBean> mCatalogList) {
        this.mCatalogList = mCatalogList;
    }

    public CourseInfoBean getCourseInfoBean() {
        return courseInfoBean;
    }

    public void setCourseInfoBean(CourseInfoBean courseInfoBean) {
        this.courseInfoBean = courseInfoBean;
    }
}
