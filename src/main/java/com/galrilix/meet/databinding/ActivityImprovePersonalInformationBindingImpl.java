/*
 * Keeps the personal-information form and its view model in step through a dirty-bit scheme. setVm
 * and LiveData changes set bits in mDirtyFlags and request a rebind, and executeBindings later
 * takes and clears those bits, re-reads only the matching LiveData values and pushes them into the
 * views. Two text watchers carry typing back into vm.name and vm.invitationCode, and four reused
 * click listeners forward clicks to the view model current at the last rebind. The constructor
 * maps the views, then invalidates everything so the first pass binds every field and attaches the
 * watchers.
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
import com.galrilix.meet.mvvm.vm.ImprovePersonalInformationViewModel;
import com.garsaren.citymet.R;

/**
 * Binds activity_improve_personal_information. et_nick and et_invitation_code are bound both ways
 * to vm.name and vm.invitationCode, so a random name or a pasted code the view model posts shows in
 * the field and what the user types is what register() sends. tv_birthday and tv_area show
 * vm.birthday and vm.address, tv_btn is enabled by vm.submitEnabled, and the clicks go to the view
 * model: tv_random to onRandomNameClicked(), ll_birthday to showBirthdayPicker(), ll_area to
 * selectAddress() and tv_btn to register().
 */
public class ActivityImprovePersonalInformationBindingImpl extends ActivityImprovePersonalInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (found by its layout tag); every other view is found by id.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers are indexes into the array mapBindings returns and must match the
        // indexes the private constructor reads for each view.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_image_tip, 3);
        sViewsWithIds.put(R.id.et_nick, 4);
        sViewsWithIds.put(R.id.tv_random, 5);
        sViewsWithIds.put(R.id.ll_birthday, 6);
        sViewsWithIds.put(R.id.tv_birthday, 7);
        sViewsWithIds.put(R.id.ll_area, 8);
        sViewsWithIds.put(R.id.tv_area, 9);
        sViewsWithIds.put(R.id.et_invitation_code, 10);
        sViewsWithIds.put(R.id.tv_btn, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    // Inverse binding: the typed text is written back into the view model's LiveData.
    private final TextWatcher etNickandroidTextAttrChanged = new AfterTextWatcher() {
        // Runs on every edit, including those made by setTextIfChanged, and does nothing while no
        // view model or no name LiveData is set.
        @Override
        public void afterTextChanged(Editable s) {
            ImprovePersonalInformationViewModel vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmName = vm.getName();
                if (vmName != null) {
                    vmName.setValue(etNick.getText().toString());
                }
            }
        }
    };
    /**
     * Same write-back for the invitation code field, into vm.invitationCode.
     */
    private final TextWatcher etInvitationCodeandroidTextAttrChanged = new AfterTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            ImprovePersonalInformationViewModel vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmInvitationCode = vm.getInvitationCode();
                if (vmInvitationCode != null) {
                    vmInvitationCode.setValue(etInvitationCode.getText().toString());
                }
            }
        }
    };
    // Click handlers; each calls the view model set when vm last changed.
    private final OnClickListenerImpl mVmOnRandomNameClicked = new OnClickListenerImpl(0);
    private final OnClickListenerImpl mVmShowBirthdayPicker = new OnClickListenerImpl(1);
    private final OnClickListenerImpl mVmSelectAddress = new OnClickListenerImpl(2);
    private final OnClickListenerImpl mVmRegister = new OnClickListenerImpl(3);

    public ActivityImprovePersonalInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes a view from the slot its id was given in sViewsWithIds, passed in the order
     * of the base-class constructor parameters, e.g. slot 10, et_invitation_code, comes first.
     */
    private ActivityImprovePersonalInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields are observed: 0 vm.name, 1 vm.invitationCode, 2 vm.birthday,
        // 3 vm.address and 4 vm.submitEnabled.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // The root's layout tag is cleared once the views are mapped, and setRootTag records this
        // binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7f sets all seven flags, 0 to 6, so the next pass re-reads every LiveData and
                // rebuilds the click listeners. Through flag 6 (0x40), which nothing else sets, it
                // also attaches the text watchers.
                mDirtyFlags = 0x7fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag counts as pending, including the all-ones starting value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm belongs to this layout; any other id returns false so the caller knows the
        // variable was not taken.
        if (BR.vm == variableId) {
            setVm((ImprovePersonalInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ImprovePersonalInformationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 5 (0x20) is part of every per-field mask in executeBindings, so a new view
            // model re-reads all five LiveData and rebinds the click listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed LiveData sets its own dirty bit (1 << localFieldId).
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once here, so a view model set during this pass takes effect in the pass its
        // own dirty bit requests.
        ImprovePersonalInformationViewModel vm = mVm;
        MutableLiveData<String> vmName = null;
        String vmNameGetValue = null;
        MutableLiveData<String> vmInvitationCode = null;
        String vmInvitationCodeGetValue = null;
        MutableLiveData<String> vmBirthday = null;
        String vmBirthdayGetValue = null;
        MutableLiveData<String> vmAddress = null;
        String vmAddressGetValue = null;
        MutableLiveData<Boolean> vmSubmitEnabled = null;
        boolean vmSubmitEnabledGetValue = false;

        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x21 is vm or vm.name: a new name value re-reads only this field, while a new view
            // model re-reads all fields.
            if ((dirtyFlags & 0x21L) != 0) {
                    if (vm != null) {
                        // read vm.name
                        vmName = vm.getName();
                    }
                    // Moves the observer on slot 0 to the current name LiveData; with a null view
                    // model, null is registered, which ends observation of the old one.
                    updateLiveDataRegistration(0, vmName);
                    if (vmName != null) {
                        vmNameGetValue = vmName.getValue();
                    }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                    if (vm != null) {
                        // read vm.invitationCode
                        vmInvitationCode = vm.getInvitationCode();
                    }
                    updateLiveDataRegistration(1, vmInvitationCode);
                    if (vmInvitationCode != null) {
                        vmInvitationCodeGetValue = vmInvitationCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                    if (vm != null) {
                        // read vm.birthday
                        vmBirthday = vm.getBirthday();
                    }
                    updateLiveDataRegistration(2, vmBirthday);
                    if (vmBirthday != null) {
                        vmBirthdayGetValue = vmBirthday.getValue();
                    }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                    if (vm != null) {
                        // read vm.address
                        vmAddress = vm.getAddress();
                    }
                    updateLiveDataRegistration(3, vmAddress);
                    if (vmAddress != null) {
                        vmAddressGetValue = vmAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                    if (vm != null) {
                        // read vm.submitEnabled
                        vmSubmitEnabled = vm.getSubmitEnabled();
                    }
                    updateLiveDataRegistration(4, vmSubmitEnabled);
                    // A missing LiveData and a null value both leave the button disabled.
                    Boolean enabled = vmSubmitEnabled != null ? vmSubmitEnabled.getValue() : null;
                    vmSubmitEnabledGetValue = enabled != null && enabled;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {
            // Goes through setTextIfChanged because the watcher writes each keystroke back into
            // vm.name, and that change comes back here with the same text.
            setTextIfChanged(this.etNick, vmNameGetValue);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            setTextIfChanged(this.etInvitationCode, vmInvitationCodeGetValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            setTextIfChanged(this.tvBirthday, vmBirthdayGetValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            setTextIfChanged(this.tvArea, vmAddressGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.tvBtn.setEnabled(vmSubmitEnabledGetValue);
        }
        // The four listener objects are created once and reused: setValue only swaps the view
        // model they call, so they are refreshed only when vm itself changes (flag 5).
        if ((dirtyFlags & 0x20L) != 0) {
            // No view model, no click handlers.
            View.OnClickListener randomName = vm == null ? null : mVmOnRandomNameClicked.setValue(vm);
            View.OnClickListener birthday = vm == null ? null : mVmShowBirthdayPicker.setValue(vm);
            View.OnClickListener area = vm == null ? null : mVmSelectAddress.setValue(vm);
            View.OnClickListener register = vm == null ? null : mVmRegister.setValue(vm);
            this.tvRandom.setOnClickListener(randomName);
            this.llBirthday.setOnClickListener(birthday);
            this.llArea.setOnClickListener(area);
            this.tvBtn.setOnClickListener(register);
        }
        // Only the full invalidation sets 0x40, so the watchers are attached in the first pass
        // after construction rather than on every rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            this.etNick.addTextChangedListener(etNickandroidTextAttrChanged);
            this.etInvitationCode.addTextChangedListener(etInvitationCodeandroidTextAttrChanged);
        }
    }

    /**
     * Leaves the field alone when it already shows the text, so the cursor does not jump and the
     * write-back through the watcher does not loop.
     */
    private static void setTextIfChanged(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Identical references, or a null text over an empty field, count as unchanged.
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Equal content counts as unchanged too, e.g. "Tom" over an existing "Tom" leaves the
        // field and its cursor alone.
        if (text != null && oldText != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }

    /**
     * Lets the two write-back watchers implement only afterTextChanged.
     */
    private abstract static class AfterTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /** Calls one view-model method on click: 0 random name, 1 birthday, 2 area, 3 register. */
    private static class OnClickListenerImpl implements View.OnClickListener {
        private final int which;
        private ImprovePersonalInformationViewModel value;

        OnClickListenerImpl(int which) {
            this.which = which;
        }

        OnClickListenerImpl setValue(ImprovePersonalInformationViewModel value) {
            this.value = value;
            // Returns null for a null model so the caller can clear the view's listener in one
            // expression; a non-null model returns this same reused listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // A which outside 0 to 3 does nothing; the listener is only attached to a view after
            // setValue was given a non-null model.
            switch (which) {
                case 0 :
                    this.value.onRandomNameClicked();
                    break;
                case 1 :
                    this.value.showBirthdayPicker();
                    break;
                case 2 :
                    this.value.selectAddress();
                    break;
                case 3 :
                    this.value.register();
                    break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.name
        flag 1 (0x2L): vm.invitationCode
        flag 2 (0x4L): vm.birthday
        flag 3 (0x8L): vm.address
        flag 4 (0x10L): vm.submitEnabled
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
