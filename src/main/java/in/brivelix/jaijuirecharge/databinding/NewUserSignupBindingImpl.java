/*
 * Creates the sign-up binding from an inflated root: mapBindings fills fifteen slots using the
 * include and id tables built once per class, the private constructor casts them into the base
 * fields, and invalidateAll marks all dirty and schedules a rebind. mDirtyFlags, read and written
 * under synchronized(this), records what is pending; onFieldChange routes the app bar binding's
 * changes into it, and executeBindings takes and clears the flags, then runs the app bar's
 * bindings, since this layout has no expressions of its own.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class NewUserSignupBindingImpl extends NewUserSignupBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: root at 0, the included app bar at 1, and the thirteen mapped views
        // at 2 through 14.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        // Slot 1 receives the app bar binding itself, which is why the constructor casts
        // bindings[1] to AppBarLayoutBinding rather than to a view.
        sIncludes.setIncludes(0, new String[] {"app_bar_layout"}, new int[] {1}, new int[] {R.layout.app_bar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These numbers are the array indexes the private constructor casts back, for example
        // firstNameText is read from bindings[2]; both sides must stay in step.
        sViewsWithIds.put(R.id.firstNameText, 2);
        sViewsWithIds.put(R.id.lastNameText, 3);
        sViewsWithIds.put(R.id.mobileText, 4);
        sViewsWithIds.put(R.id.emailText, 5);
        sViewsWithIds.put(R.id.dateOfBirthText, 6);
        sViewsWithIds.put(R.id.datePickerButton, 7);
        sViewsWithIds.put(R.id.pinText, 8);
        sViewsWithIds.put(R.id.passwordText, 9);
        sViewsWithIds.put(R.id.genderOptionOne, 10);
        sViewsWithIds.put(R.id.genderOptionTwo, 11);
        sViewsWithIds.put(R.id.termsCheckBox, 12);
        sViewsWithIds.put(R.id.termsLink, 13);
        sViewsWithIds.put(R.id.signUpButton, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public NewUserSignupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 15 is the root plus the highest slot below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The casts run in base parameter order, so slots come out of order: dateOfBirthText comes
     * first from slot 6 and toolbarLayout last from slot 1.
     */
    private NewUserSignupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: the included app bar binding is local field 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.Button) bindings[14]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, which mapBindings has already read; setRootTag then stores
        // this binding on the root so it can be found again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // invalidateAll() sets bit 0x2; a change from the app bar binding sets bit 0x1.
            mDirtyFlags = 0x2L;
        }
        // The app bar binding is invalidated too, so the coming rebind also redoes its bindings.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included app bar binding.
                return onAppBarBindingChanged((in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onAppBarBindingChanged(in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding AppBarBinding, int fieldId) {
        // Only fieldId 0, the library's id for a change of the whole object, marks this binding
        // dirty; any other fieldId returns false and no rebind follows.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a change that arrives while bindings run
            // sets a fresh bit and gets its own pass; for example flags of 0x3 are taken here and
            // reset to 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing bound here; only the included app bar binding runs
        ViewDataBinding.executeBindingsOn(toolbarLayout);
    }
}
