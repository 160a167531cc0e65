/*
 * Attaches a click action to each of the settings screen's nine rows, calling one SettingViewModel
 * method per row. The constructor resolves the views into a 39-slot array, passes the shared ones
 * to ActivitySettingBinding and binds the included layouts that are present. It then builds nine
 * listeners, each with a fixed source id, and calls invalidateAll. The rebind this schedules runs
 * executeBindings, which attaches the listeners while the invalidate-all bit is set. A tap returns
 * through onClickCallback, which chooses the action by source id and runs it on the view model set
 * at that moment; mDirtyFlags is guarded by a lock on this.
 */
package com.galrilix.meet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galrilix.meet.mvvm.vm.SettingViewModel;
import com.garsaren.citymet.R;
import com.evtevex.utils.widget.TitleMeetView;

import callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so each row listener built in the constructor can pass its
 * taps back to onClickCallback along with its source id.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts go through the include table; the included arrow and line layouts are bound
        // by hand in the constructor from their slots.
        sIncludes = null;
        // Maps view resource ids to fixed slots in the array that mapBindings fills. Slots 0 to 14
        // and 16 to 35 are not listed here but still get filled by mapBindings. The highest slot
        // used, 38, is why the array is sized 39.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.tmv_title, 36);
        sViewsWithIds.put(R.id.v_line_10_girl, 37);
        sViewsWithIds.put(R.id.tv_p_code, 38);
    }
    // views
    @NonNull
    private final RelativeLayout rootRelativeLayout;
    @NonNull
    private final LinearLayout linearContainer;
    /**
     * settingItem1 to settingItem9 are the rows that get click listeners in executeBindings; they
     * come, in that order, from slots 10, 11, 12, 13, 2, 6, 7, 8 and 9.
     */
    @NonNull
    private final ConstraintLayout settingItem1;
    @NonNull
    private final ConstraintLayout settingItem2;
    @NonNull
    private final ConstraintLayout settingItem3;
    @NonNull
    private final ConstraintLayout settingItem4;
    @NonNull
    private final ConstraintLayout settingItem5;
    @NonNull
    private final ConstraintLayout settingItem6;
    @NonNull
    private final ConstraintLayout settingItem7;
    @NonNull
    private final ConstraintLayout settingItem8;
    @NonNull
    private final ConstraintLayout settingItem9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    /**
     * Each listener wraps one source id, and the digit in the field name is not that id; for
     * example clickListener4 carries id 9. The constructor shows the full pairing.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener7;
    @Nullable
    private final android.view.View.OnClickListener clickListener5;
    @Nullable
    private final android.view.View.OnClickListener clickListener6;
    @Nullable
    private final android.view.View.OnClickListener clickListener8;
    @Nullable
    private final android.view.View.OnClickListener clickListener9;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves every view in one mapBindings pass into a 39-entry array; the private
        // constructor then only casts and stores entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of zero, which matches onFieldChange tracking nothing. Slot
        // 15 holds an included line layout and is wrapped in its own binding only when present,
        // otherwise null is passed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (bindings[15] != null) ? LayoutLineBinding.bind((android.view.View) bindings[15]) : null
            , (TitleMeetView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[37]
            );
        // Tags are cleared once the views are captured, since they were only needed for the
        // mapBindings lookup.
        this.settingItemTop.setTag(null);
        this.settingItemMiddle.setTag(null);
        this.settingItemBottom.setTag(null);
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        this.linearContainer = (android.widget.LinearLayout) bindings[1];
        this.linearContainer.setTag(null);
        this.settingItem1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.settingItem1.setTag(null);
        // Each include is bound only when its slot is non-null, so an include absent from the
        // inflated layout is skipped instead of being cast and bound.
        if (bindings[29] != null) {
            LayoutIvArrowRightBinding.bind((android.view.View) bindings[29]);
        }
        this.settingItem2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.settingItem2.setTag(null);
        if (bindings[30] != null) {
            LayoutIvArrowRightBinding.bind((android.view.View) bindings[30]);
        }
        if (bindings[31] != null) {
            LayoutLineBinding.bind((android.view.View) bindings[31]);
        }
        this.settingItem3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.settingItem3.setTag(null);
        if (bindings[32] != null) {
            LayoutIvArrowRightBinding.bind((android.view.View) bindings[32]);
        }
        if (bindings[33] != null) {
            LayoutLineBinding.bind((android.view.View) bindings[33]);
        }
        this.settingItem4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.settingItem4.setTag(null);
        if (bindings[34] != null) {
            LayoutIvArrowRightBinding.bind((android.view.View) bindings[34]);
        }
        if (bindings[35] != null) {
            LayoutLineBinding.bind((android.view.View) bindings[35]);
        }
        this.settingItem5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.settingItem5.setTag(null);
        if (bindings[14] != null) {
            LayoutIvArrowRightBinding.bind((android.view.View) bindings[14]);
        }
        if (bindings[16] != null) {
            LayoutIvArrowRightBinding.bind((android.view.View) bindings[16]);
        }
        if (bindings[17] != null) {
            LayoutLineBinding.bind((android.view.View) bindings[17]);
        }
        if (bindings[18] != null) {
            LayoutIvArrowRightBinding.bind((android.view.View) bindings[18]);
        }
        if (bindings[19] != null) {
            LayoutLineBinding.bind((android.view.View) bindings[19]);
        }
        if (bindings[20] != null) {
            LayoutIvArrowRightBinding.bind((android.view.View) bindings[20]);
        }
        this.settingItem6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.settingItem6.setTag(null);
        if (bindings[21] != null) {
            LayoutIvArrowRightBinding.bind((android.view.View) bindings[21]);
        }
        if (bindings[22] != null) {
            LayoutLineBinding.bind((android.view.View) bindings[22]);
        }
        this.settingItem7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.settingItem7.setTag(null);
        if (bindings[23] != null) {
            LayoutIvArrowRightBinding.bind((android.view.View) bindings[23]);
        }
        if (bindings[24] != null) {
            LayoutLineBinding.bind((android.view.View) bindings[24]);
        }
        this.settingItem8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.settingItem8.setTag(null);
        if (bindings[26] != null) {
            LayoutLineBinding.bind((android.view.View) bindings[26]);
        }
        if (bindings[25] != null) {
            LayoutIvArrowRightBinding.bind((android.view.View) bindings[25]);
        }
        this.settingItem9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.settingItem9.setTag(null);
        if (bindings[27] != null) {
            LayoutIvArrowRightBinding.bind((android.view.View) bindings[27]);
        }
        if (bindings[28] != null) {
            LayoutLineBinding.bind((android.view.View) bindings[28]);
        }
        // Marks the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        clickListener3 = new OnClickListener(this, 8);
        // The source ids set here decide which action a row triggers. Through executeBindings,
        // settingItem1 gets clickListener1 with id 6 (openBlack), settingItem5 gets clickListener8
        // with id 1 (openAudioVideoSetting), and settingItem9 gets clickListener7 with id 5
        // (openMsgSetting).
        clickListener4 = new OnClickListener(this, 9);
        clickListener1 = new OnClickListener(this, 6);
        clickListener2 = new OnClickListener(this, 7);
        clickListener7 = new OnClickListener(this, 5);
        clickListener5 = new OnClickListener(this, 3);
        clickListener6 = new OnClickListener(this, 4);
        clickListener8 = new OnClickListener(this, 1);
        clickListener9 = new OnClickListener(this, 2);
        // Runs last so the rebind it schedules sees every listener already created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing into them, so a pending viewModel bit is
                // dropped; executeBindings reacts only to 0x2 anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only variable id 1, cast to SettingViewModel, and returns false for any other id
        // so the caller knows nothing was set. A wrong-typed object at id 1 throws
        // ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        // executeBindings ignores bit 0, so setting or replacing the model never touches the row
        // listeners; each tap reads mViewModel at the moment it happens.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change made during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidate-all bit attaches the listeners, so a rebind caused only by
        // setViewModel (bit 0) leaves the rows as they are.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.settingItem1.setOnClickListener(clickListener1);
                    this.settingItem2.setOnClickListener(clickListener2);
                    this.settingItem3.setOnClickListener(clickListener3);
                    this.settingItem4.setOnClickListener(clickListener4);
                    this.settingItem5.setOnClickListener(clickListener8);
                    this.settingItem6.setOnClickListener(clickListener9);
                    this.settingItem7.setOnClickListener(clickListener5);
                    this.settingItem8.setOnClickListener(clickListener6);
                    this.settingItem9.setOnClickListener(clickListener7);
        }
    }
    // callback impls
    @Override
    public final void onClickCallback(int sourceId , View view) {
        // Dispatches on the source id fixed when the listener was created, and ids outside 1 to 9
        // do nothing. For example, a tap on settingItem3 arrives as id 8 and calls
        // openAccountSetting.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the tap is dropped silently; every case below behaves
                // the same way.
                if (viewModelJavaLangObjectNull) {
                    viewModel.openAudioVideoSetting();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSVip();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPrivacy();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openGeneral();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openMsgSetting();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openBlack();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openAbout();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openAccountSetting();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openInviteCodeEdit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
