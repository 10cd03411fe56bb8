/*
 * Turns an inflated activation form into a binding: mapBindings fills a 21-slot array from the id
 * table, the private constructor casts slots into the base's twenty fields in parameter order, and
 * invalidateAll marks the binding dirty and schedules a rebind. With no registered includes,
 * observed fields or expressions, mDirtyFlags after construction holds at most bit 0x1,
 * hasPendingBindings only reports whether it is set, and executeBindings merely clears it.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class UserActivationLayoutBindingImpl extends UserActivationLayoutBinding  {

    /**
     * Null registers no included layouts, so no included binding is created or held.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout and the twenty ids take slots 1 to 20. The app bar
        // is an unregistered include: mapping walks into it, and the activity finds its
        // toolbar by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // edtUserName takes slot 1 but is the eighteenth base argument; the constructor's casts
        // must name the same slots as this table.
        sViewsWithIds.put(R.id.edtUserName, 1);
        sViewsWithIds.put(R.id.edtFirmName, 2);
        sViewsWithIds.put(R.id.edtMobileNumber, 3);
        sViewsWithIds.put(R.id.edtEmail, 4);
        sViewsWithIds.put(R.id.edtFirmAddress, 5);
        // spRole sits at slot 6 among the text fields and is read back as the last base argument,
        // cast to Spinner.
        sViewsWithIds.put(R.id.spRole, 6);
        sViewsWithIds.put(R.id.edtDob, 7);
        sViewsWithIds.put(R.id.imgCalender, 8);
        sViewsWithIds.put(R.id.edtAadharNumber, 9);
        sViewsWithIds.put(R.id.edtGstNumber, 10);
        sViewsWithIds.put(R.id.edtPanNumber, 11);
        sViewsWithIds.put(R.id.checkAll, 12);
        sViewsWithIds.put(R.id.checkMobileNew, 13);
        sViewsWithIds.put(R.id.checkMobile, 14);
        sViewsWithIds.put(R.id.checkDth, 15);
        sViewsWithIds.put(R.id.checkDataCard, 16);
        sViewsWithIds.put(R.id.checkPostPaid, 17);
        sViewsWithIds.put(R.id.checkInsurance, 18);
        sViewsWithIds.put(R.id.checkElectricity, 19);
        // btnSubmit, the last slot, comes out first in the constructor because the base lists it
        // first.
        sViewsWithIds.put(R.id.btnSubmit, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public UserActivationLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 21 is the root plus the highest slot below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private UserActivationLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in base parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Spinner) bindings[6]
            );
        // Slot 0 is the root itself, cast to LinearLayout; its tag is cleared after mapping, and
        // setRootTag then stores this binding on the root view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the fields above are all set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the -1L from the initializer with the single bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once after the latest
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Empty because the local field count is 0; every change report returns false and
        // schedules nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock pairs with hasPendingBindings, which reads the flags under
            // the same lock.
            mDirtyFlags = 0;
        }
        // no expressions to evaluate; only clears the dirty flags
    }
}
