/*
 * Turns an inflated stock request layout into typed view references. The public constructor has
 * mapBindings walk the root into eight slots using the id table. The private constructor then
 * casts the slots into the base class's fields. Nothing is bound to data, so invalidateAll,
 * requestRebind and executeBindings only set and clear bit 0x1, which hasPendingBindings reports.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class ActivityStockRequestBindingImpl extends ActivityStockRequestBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take the slots after it, in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must stay in step with the casts in the private constructor; for
        // example, slot 2 is cast to Spinner.
        sViewsWithIds.put(R.id.requestToText, 1);
        sViewsWithIds.put(R.id.payModeSpinner, 2);
        sViewsWithIds.put(R.id.amountEdit, 3);
        sViewsWithIds.put(R.id.bankNameEdit, 4);
        sViewsWithIds.put(R.id.utrNumberEdit, 5);
        sViewsWithIds.put(R.id.remarkEdit, 6);
        sViewsWithIds.put(R.id.requestButton, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public ActivityStockRequestBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven ids, one more than the highest slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityStockRequestBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks the slot for the matching base parameter: amountEdit comes from slot
        // 3 and requestToText from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and zeroing the flags under one lock keeps a concurrent
        // invalidateAll from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no expressions to evaluate; only clears the dirty flags
    }
}
