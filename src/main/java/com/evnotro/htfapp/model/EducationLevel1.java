/*
 * Subclass of EducationParentLevel whose four clear methods only call the parent versions, so its
 * reset cascade and selection state behave exactly like the parent's.
 */
package com.evnotro.htfapp.model;

public class EducationLevel1 extends EducationParentLevel {

    @Override
    public void clearIDS() {
        super.clearIDS();
    }

    @Override
    public void clearGradeId() {
        super.clearGradeId();
    }

    @Override
    public void clearVersionId() {
        super.clearVersionId();
    }

    @Override
    public void clearIssueId() {
        super.clearIssueId();
    }
}
