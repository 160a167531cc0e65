/*
 * Supplies ActivityVoiceSignRecordBinding's seven views, including a CircularProgressView, from
 * the inflated layout and binds no data. The constructor maps views by id into an eight-slot
 * array, passes seven of them to the superclass in its parameter order, clears the root's tag and
 * calls invalidateAll. That sets bit 1, so hasPendingBindings stays true until executeBindings
 * runs and resets mDirtyFlags to zero under the lock. setVariable accepts variable id 1, typed as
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

public class ActivityVoiceSignRecordBindingImpl extends ActivityVoiceSignRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout, so seven ids fill slots 1 to 7 and the array passed
        // to mapBindings has 8 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg_record, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_script_record, 3);
        sViewsWithIds.put(R.id.tv_record_time, 4);
        sViewsWithIds.put(R.id.ccpb, 5);
        sViewsWithIds.put(R.id.iv_stop, 6);
        sViewsWithIds.put(R.id.sound_text, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityVoiceSignRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVoiceSignRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: ccpb from slot 5 comes first as the
        // CircularProgressView, then iv_back from slot 2 and iv_bg_record from slot 1.
        super(bindingComponent, root, 0
            , (com.evtevex.utils.widget.CircularProgressView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with bit 1 alone, which keeps hasPendingBindings true
                // until executeBindings runs.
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
        // Only id 1 is recognized; other ids return false, and a wrong-typed object at id 1 throws
        // ClassCastException.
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
            // No expressions are bound, so this pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
