/*
 * Connects the electricity failure layout to its two spinners and two EditTexts. mapBindings()
 * fills a five-slot array: slot 0 is the root LinearLayout, which goes into the base class's
 * public rootLayout field, and slots 1 to 4 are the mapped ids. No variables are observed, so
 * mDirtyFlags, set by invalidateAll() and zeroed by executeBindings(), is the only state.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class ElectricityOnFailurelayoutBindingImpl extends ElectricityOnFailurelayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 4 by id. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spBillingUnit, 1);
        sViewsWithIds.put(R.id.spProcessingCycle, 2);
        sViewsWithIds.put(R.id.txtBillAmount, 3);
        sViewsWithIds.put(R.id.edtName, 4);
    }
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public ElectricityOnFailurelayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 5 is the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ElectricityOnFailurelayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base order 4, 0, 1, 2, 3. The txtBillAmount slot is cast to EditText, so
        // the layout must use an EditText for that id.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        // rootLayout is the inherited field that the super constructor set from slot 0, so it is
        // already non-null here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding pending until executeBindings() zeroes the flags.
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No local fields exist, so false is always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // One synchronized block reads and zeroes the flags, so an invalidateAll() from another
        // thread is not lost between the steps.
        long dirtyFlags = 0;
        // no expressions to evaluate; only clears the dirty flags
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
