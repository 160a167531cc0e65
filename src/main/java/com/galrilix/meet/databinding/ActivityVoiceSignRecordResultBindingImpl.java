/*
 * Supplies ActivityVoiceSignRecordResultBinding's ten views, among them a CircleImageView and six
 * text views, from the inflated layout and binds no data. The constructor maps views by id into an
 * eleven-slot array, hands ten of them to the superclass in its parameter order, clears the root's
 * tag and calls invalidateAll. That sets bit 1, so hasPendingBindings reports work until
 * executeBindings clears mDirtyFlags under the lock. setVariable accepts variable id 1, typed as
 * VoiceSignViewModel.
 */
package com.galrilix.meet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsaren.citymet.R;
import com.evtevex.utils.widget.bitmaptransformation.CircleImageView;

public class ActivityVoiceSignRecordResultBindingImpl extends ActivityVoiceSignRecordResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ten ids occupy slots 1 to 10 and mapBindings is given 11
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg_result, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.civ_avatar, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.tv_age_sex, 5);
        sViewsWithIds.put(R.id.tv_constellation, 6);
        sViewsWithIds.put(R.id.tv_city, 7);
        sViewsWithIds.put(R.id.tv_record_restart, 8);
        sViewsWithIds.put(R.id.iv_upload, 9);
        sViewsWithIds.put(R.id.sound_text, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityVoiceSignRecordResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityVoiceSignRecordResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, not numerically: civ_avatar from slot 3
        // first, then iv_back (2) and iv_bg_result (1), and sound_text (10) ahead of tv_age_sex
        // (5).
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 1 alone, so any rebind requested afterwards has
                // pending work to report.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts variable id 1 only; any other id returns false, and an object of the wrong type
        // at id 1 throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.galrilix.meet.mvvm.vm.VoiceSignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galrilix.meet.mvvm.vm.VoiceSignViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass consists of resetting the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
