/*
 * Keeps the two login inputs in step with the view model through the bits in mDirtyFlags. A new
 * vm, a change in either observed LiveData, or invalidateAll each set a bit and request a rebind.
 * executeBindings later takes and clears the bits, re-reads only the LiveData whose bits require
 * it, re-registers them for observation and pushes their values into the fields. In the other
 * direction the two watchers write each edit back with setValue, and they are attached in
 * executeBindings only when the invalidateAll bit is set.
 */
package com.galrilix.meet.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.evtevex.utils.BR;
import com.galrilix.meet.mvvm.vm.LoginViewModel;
import com.garsaren.citymet.R;

/**
 * Binds activity_login. The two inputs are bound both ways: et_phone to vm.mPhone and et_code to
 * vm.mCode, so what the user types reaches the view model (whose observers log in once four code
 * digits are in) and a value the view model sets (for example "" after a wrong code) shows in the
 * field.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (found by its layout tag); every other view is found by id.
        sViewsWithIds = new SparseIntArray();
        // Each number is a slot in the array that mapBindings fills; the constructor casts each
        // slot to its parameter type, so slot 8 (et_code) becomes etCode and slot 6 (et_phone)
        // becomes etPhone.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_server, 2);
        sViewsWithIds.put(R.id.img_login_heart, 3);
        sViewsWithIds.put(R.id.tv1, 4);
        sViewsWithIds.put(R.id.cl_phone, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.img_clear, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.tv_code, 9);
        sViewsWithIds.put(R.id.iv_agreement, 10);
        sViewsWithIds.put(R.id.tv_agreement, 11);
        sViewsWithIds.put(R.id.tv_skip_bind, 12);
        sViewsWithIds.put(R.id.v_line_1, 13);
        sViewsWithIds.put(R.id.tv_other_way, 14);
        sViewsWithIds.put(R.id.v_line_2, 15);
        sViewsWithIds.put(R.id.iv_one_key, 16);
        sViewsWithIds.put(R.id.iv_wechat, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    // Inverse binding: the typed text is written back into the view model's LiveData.
    private final TextWatcher etPhoneandroidTextAttrChanged = new AfterTextWatcher() {
        // Reads mVm at the time of each edit, so with no view model set, or one whose getMPhone
        // returns null, the typed text is not written anywhere.
        @Override
        public void afterTextChanged(Editable s) {
            LoginViewModel vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmMPhone = vm.getMPhone();
                if (vmMPhone != null) {
                    vmMPhone.setValue(etPhone.getText().toString());
                }
            }
        }
    };
    /**
     * Same path for the code field: each edit sets vm.mCode, which raises flag 0x2 through
     * onChangeVmMCode and a rebind that setTextIfChanged turns into no write, because the field
     * already shows that text.
     */
    private final TextWatcher etCodeandroidTextAttrChanged = new AfterTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            LoginViewModel vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmMCode = vm.getMCode();
                if (vmMCode != null) {
                    vmMCode.setValue(etCode.getText().toString());
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root in slot 0 plus the 17 ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is vm.mPhone and 1 is vm.mCode.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then stores this binding on
        // root so DataBindingUtil can find it from the view again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first full bind: flag 0x8 makes executeBindings read both fields and attach
        // both watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so bits 0x1 to 0x4 are dropped; nothing is lost, because 0x8
                // alone passes both the 0xd and the 0xe masks in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a bind was requested and has not run yet; executeBindings sets the
            // flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is known here; any other id returns false and its value is ignored, while a
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 lies inside both masks 0xd and 0xe, so the next bind re-reads mPhone and mCode
            // from the new view model, or clears both fields when Vm is null, and moves the
            // LiveData registrations over.
            mDirtyFlags |= 0x4L;
        }
        // Listeners of the vm property hear of the change before the views do; the views change
        // only when the requested rebind runs.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for mPhone, 1 for
        // mCode; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMPhone((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeVmMCode((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMPhone(MutableLiveData<String> VmMPhone, int fieldId) {
        // Only a whole-value change (BR._all) dirties the field; returning true makes
        // ViewDataBinding request a rebind, while false leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMCode(MutableLiveData<String> VmMCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a flag set while the views are being updated
            // lands in mDirtyFlags again and drives the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel vm = mVm;
        MutableLiveData<String> vmMPhone = null;
        String vmMPhoneGetValue = null;
        MutableLiveData<String> vmMCode = null;
        String vmMCodeGetValue = null;

        // 0xf covers every flag, 0xd is mPhone, vm or full rebind, and 0xe is mCode, vm or full
        // rebind. Example: only mCode changed, so the flags are 0x2; 0x2 & 0xd is 0 and the phone
        // field is neither read nor touched, while 0x2 & 0xe is 2 and the code field is refreshed.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    if (vm != null) {
                        // read vm.mPhone
                        vmMPhone = vm.getMPhone();
                    }
                    // Called even when vm is null: registering null drops the old observation in
                    // slot 0, so a replaced view model no longer drives the field.
                    updateLiveDataRegistration(0, vmMPhone);
                    if (vmMPhone != null) {
                        vmMPhoneGetValue = vmMPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (vm != null) {
                        // read vm.mCode
                        vmMCode = vm.getMCode();
                    }
                    updateLiveDataRegistration(1, vmMCode);
                    if (vmMCode != null) {
                        vmMCodeGetValue = vmMCode.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // A null value (no vm, no LiveData or a LiveData never set) clears a field that holds
            // text and leaves an empty one alone.
            setTextIfChanged(this.etPhone, vmMPhoneGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            setTextIfChanged(this.etCode, vmMCodeGetValue);
        }
        // Runs after both texts are set, so the first values pushed from the view model are not
        // written back through the watchers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.etPhone.addTextChangedListener(etPhoneandroidTextAttrChanged);
            this.etCode.addTextChangedListener(etCodeandroidTextAttrChanged);
        }
    }

    /**
     * Leaves the field alone when it already shows the text, so the cursor does not jump and the
     * write-back through the watcher does not loop.
     */
    private static void setTextIfChanged(TextView view, CharSequence text) {
        // Example: the field shows "12" and text is a different String object holding "12"; the
        // identity test fails but contentEquals matches, so nothing is set. With text "123"
        // neither test matches and setText runs.
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && oldText != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }

    /**
     * Empty before and during-change callbacks let each watcher override only afterTextChanged.
     */
    private abstract static class AfterTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.mPhone
        flag 1 (0x2L): vm.mCode
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
