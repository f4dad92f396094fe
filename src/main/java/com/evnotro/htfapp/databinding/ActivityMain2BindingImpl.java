/*
 * Maps the activity_main2 view tree to the fields of ActivityMain2Binding. A static table links
 * each view id to a slot in a 48-entry array. The public constructor fills that array by walking
 * the tree, and the private one casts each slot into the superclass constructor in its parameter
 * order. The layout declares no variables or observed fields. Binding here is only dirty-flag
 * bookkeeping: invalidateAll raises a flag and executeBindings clears it without writing to any
 * view.
 */
package com.evnotro.htfapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnotro.htfapp.R;

public class ActivityMain2BindingImpl extends ActivityMain2Binding {

    /**
     * Null because no included layouts take part in the mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots 1 through 47; slot 0 is not listed. Numeric keys are
     * matched the same way as the R.id constants, so each must equal an id present in the inflated
     * layout for its slot to be filled.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mLearningRecordLayout, 1);
        sViewsWithIds.put(2131363125, 2);
        sViewsWithIds.put(R.id.xxjlsimpleLayout1, 3);
        sViewsWithIds.put(2131363155, 4);
        sViewsWithIds.put(2131363153, 5);
        sViewsWithIds.put(2131362997, 6);
        sViewsWithIds.put(R.id.xxjlDayTv, 7);
        sViewsWithIds.put(2131362368, 8);
        sViewsWithIds.put(R.id.barChart, 9);
        sViewsWithIds.put(R.id.mMainLayout, 10);
        sViewsWithIds.put(R.id.bannerExam_main, 11);
        sViewsWithIds.put(R.id.gkLayout, 12);
        sViewsWithIds.put(R.id.gkTv, 13);
        sViewsWithIds.put(R.id.zkLayout, 14);
        sViewsWithIds.put(R.id.zkTv, 15);
        sViewsWithIds.put(R.id.simpleLayout, 16);
        sViewsWithIds.put(R.id.timeTv, 17);
        sViewsWithIds.put(R.id.ivIcon, 18);
        sViewsWithIds.put(R.id.aas, 19);
        sViewsWithIds.put(R.id.mKMRecyclerView, 20);
        sViewsWithIds.put(R.id.mMyLayout, 21);
        sViewsWithIds.put(R.id.myLayouts, 22);
        sViewsWithIds.put(2131363099, 23);
        sViewsWithIds.put(R.id.tv_click_to_copy, 24);
        sViewsWithIds.put(2131363094, 25);
        sViewsWithIds.put(2131362292, 26);
        sViewsWithIds.put(2131362294, 27);
        sViewsWithIds.put(R.id.layout002, 28);
        sViewsWithIds.put(R.id.frame_mine_course, 29);
        sViewsWithIds.put(R.id.frame_mine_collect, 30);
        sViewsWithIds.put(R.id.linear11, 31);
        sViewsWithIds.put(2131363095, 32);
        sViewsWithIds.put(2131363089, 33);
        sViewsWithIds.put(R.id.cst_mine_temp2, 34);
        sViewsWithIds.put(R.id.tv_mine_setting, 35);
        sViewsWithIds.put(R.id.tv_mine_feedback, 36);
        sViewsWithIds.put(R.id.tv_mine_against, 37);
        sViewsWithIds.put(R.id.tv_mine_record, 38);
        sViewsWithIds.put(R.id.mLearningRecordLayoutBtn, 39);
        sViewsWithIds.put(R.id.jlIv, 40);
        sViewsWithIds.put(R.id.jlTv, 41);
        sViewsWithIds.put(R.id.mMainLayoutBtn, 42);
        sViewsWithIds.put(R.id.mainTv, 43);
        sViewsWithIds.put(R.id.mMyLayoutBtn, 44);
        sViewsWithIds.put(R.id.myIv, 45);
        sViewsWithIds.put(R.id.myTv, 46);
        sViewsWithIds.put(R.id.mMainLayoutBtn2, 47);
    }

    /**
     * mapBindings walks root and fills a 48-element array using sViewsWithIds. For example, the
     * view with id R.id.barChart is stored at index 9.
     */
    public ActivityMain2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the type and position of the superclass parameter. For example,
     * bindings[9] is cast to BarChart and becomes barChart, and bindings[19] becomes aas. Moving
     * an index or a cast would raise ClassCastException or put a view in the wrong field.
     */
    private ActivityMain2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[19]
            , (com.youth.banner.Banner) bindings[11]
            , (com.github.mikephil.charting.charts.BarChart) bindings[9]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[28]
            , (com.github.mikephil.charting.charts.LineChart) bindings[8]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[46]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the root view's tag, which the layout set for mapping, before setRootTag stores
        // the binding on the root.
        this.main.setTag(null);
        // Records this binding on the root view, so that later binding lookups for this tree can
        // return this instance.
        setRootTag(root);
        // Runs after field initializers, so the all-ones starting value of mDirtyFlags is replaced
        // with 1 and a rebind is scheduled.
        invalidateAll();
    }

    /**
     * Locks on this so a reader such as hasPendingBindings never sees a half-done write, then asks
     * the library to run executeBindings later.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings resets the flags to 0, and true again
     * after each invalidateAll call.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables. This returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, which matches the local field count of 0 passed to the
     * superclass, so every change is reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags. No view receives a value here, because the layout has no
     * expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
