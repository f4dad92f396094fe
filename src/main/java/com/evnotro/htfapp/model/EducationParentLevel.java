/*
 * Holds one level's filter selection: a filter-box id, four nested ids and an all-selected flag.
 * The clear methods form a cascade in which each resets its own id and every id listed after it,
 * so clearing a higher level never leaves a stale lower one. isAllUnSelected reads only those four
 * ids, and no clear method touches cate_id or the flag.
 */
package com.evnotro.htfapp.model;

import android.text.TextUtils;

public class EducationParentLevel {

    /**
     * Set only through setAllSelected; it is independent of the ids, so clearing them leaves this
     * flag as it was.
     */
    protected boolean isAllSelected;

    protected String cate_id;//筛选框id
    protected String school_id;
    protected String grade_id;
    protected String textbook_id;
    protected String textbook_cate_id;

    /**
     * Resets all four nested ids but keeps cate_id, so the object still identifies its filter box
     * after a full reset.
     */
    public void clearIDS() {
        school_id = null;
        grade_id = null;
        textbook_id = null;
        textbook_cate_id = null;

    }

    //清空学年id
    public void clearGradeId() {
        grade_id = null;
        textbook_id = null;
        textbook_cate_id = null;
    }

    //清空版本id
    public void clearVersionId() {
        textbook_id = null;
        textbook_cate_id = null;
    }

    //清空刊期id
    public void clearIssueId() {
        textbook_cate_id = null;
    }

    public boolean isAllSelected() {
        return isAllSelected;
    }

    /**
     * True only when all four nested ids are null or empty per TextUtils.isEmpty; since the flag
     * is not checked, a freshly cleared object reports true even with isAllSelected set.
     */
    public boolean isAllUnSelected() {
        if (!TextUtils.isEmpty(school_id)) {
            return false;
        }
        if (!TextUtils.isEmpty(grade_id)) {
            return false;
        }
        if (!TextUtils.isEmpty(textbook_id)) {
            return false;
        }
        if (!TextUtils.isEmpty(textbook_cate_id)) {
            return false;
        }
        return true;
    }

    public void setAllSelected(boolean allSelected) {
        isAllSelected = allSelected;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getTextbook_id() {
        return textbook_id;
    }

    public void setTextbook_id(String textbook_id) {
        this.textbook_id = textbook_id;
    }

    public String getTextbook_cate_id() {
        return textbook_cate_id;
    }

    public void setTextbook_cate_id(String textbook_cate_id) {
        this.textbook_cate_id = textbook_cate_id;
    }
}
