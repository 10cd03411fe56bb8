/*
 * Connects the electricity success layout to four TextViews. mapBindings() fills a five-slot
 * array, with slot 0 as the root LinearLayout stored in the base class's public rootLayout and
 * slots 1 to 4 as the mapped ids. No variables are observed, so mDirtyFlags is the only state
 * shared by invalidateAll(), hasPendingBindings() and executeBindings().
 */
package in.brivelix.jaijuirecharge.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class ElectricityOnSuccesslayoutBindingImpl extends ElectricityOnSuccesslayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 by id. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edtBillingUnit, 1);
        sViewsWithIds.put(R.id.edtProcessingCycle, 2);
        sViewsWithIds.put(R.id.txtAmount, 3);
        sViewsWithIds.put(R.id.txtName, 4);
    }
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public ElectricityOnSuccesslayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 5 is the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ElectricityOnSuccesslayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order 1, 2, 0, 3, 4 to match the base parameters, with the root in third
        // place. A mismatch among the TextView slots would not fail the casts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Uses the inherited rootLayout, which the super constructor has already set from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, replacing the initial -1L flags with 0x1L.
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
        // Nothing is observed, so every notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Read and reset happen in one synchronized block, so a concurrent invalidateAll() is not
        // lost.
        long dirtyFlags = 0;
        // no expressions to evaluate; only clears the dirty flags
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
