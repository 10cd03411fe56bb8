/*
 * Concrete binding for the add-beneficiary layout. A static table maps each view id to a slot in
 * the array that mapBindings fills from the root view: slot 0 is the root, slot 1 the included app
 * bar, and slots 2 to 15 the listed views. The constructor casts those slots into the superclass
 * fields. invalidateAll marks the dirty flags and requests a rebind. executeBindings clears them
 * and passes execution to the included app-bar binding, which is the only binding work done here.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.R;

public class ActivityAddBenefiaryBindingImpl extends ActivityAddBenefiaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 slots: the root, the app bar and fourteen views.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Root slot 0 includes app_bar_layout, which mapBindings places in slot 1.
        sIncludes.setIncludes(0, new String[] {"app_bar_layout"}, new int[] {1}, new int[] {R.layout.app_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.LaySender, 2);
        sViewsWithIds.put(R.id.editSenderName, 3);
        sViewsWithIds.put(R.id.editBenifName, 4);
        sViewsWithIds.put(R.id.editAccNo, 5);
        sViewsWithIds.put(R.id.editBankName, 6);
        sViewsWithIds.put(R.id.txtBankName, 7);
        sViewsWithIds.put(R.id.editIFSC, 8);
        sViewsWithIds.put(R.id.DetailLayout, 9);
        sViewsWithIds.put(R.id.txtBranchName, 10);
        sViewsWithIds.put(R.id.txtAddress, 11);
        sViewsWithIds.put(R.id.txtCity, 12);
        sViewsWithIds.put(R.id.txtState, 13);
        sViewsWithIds.put(R.id.btnAdd, 14);
        sViewsWithIds.put(R.id.btnVerify, 15);
    }
    @Nullable
    private final AppBarLayoutBinding mboundView1;

    public ActivityAddBenefiaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses the same slot count of 16 as sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    } 
    private ActivityAddBenefiaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable field is tracked, which is why onFieldChange() always returns
        // false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (Button) bindings[14]
            , (Button) bindings[15]
            , (EditText) bindings[5]
            , (AutoCompleteTextView) bindings[6]
            , (EditText) bindings[4]
            , (EditText) bindings[8]
            , (EditText) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.rootLayout.setTag(null);
        // The app bar is kept here rather than in the superclass. It is registered with
        // setContainedBinding so it is rebound together with this binding.
        this.mboundView1 = (AppBarLayoutBinding) bindings[1];
        setContainedBinding(this.mboundView1);

        setRootTag(root);
        // Starts with a full rebind, so the included app bar is bound from the start.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding is dirty or the app bar is.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 0x1, then invalidates the app bar as well.
            mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only the app bar's bindings; nothing else in this layout is bound here.
        ViewDataBinding.executeBindingsOn(mboundView1);
    }

    /**
     * Starts with every bit set, until the constructor's call to invalidateAll() sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
