/*
 * Maps the admin dashboard's root and four images into a five-slot array and hands them to the
 * base constructor with no observed fields. With no includes and no expressions, mDirtyFlags after
 * construction holds at most bit 0x1 from invalidateAll, and executeBindings just clears it, so a
 * rebind changes no view.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class OwnerLayoutBindingImpl extends OwnerLayoutBinding  {

    /**
     * Null tells mapBindings to expect no included layouts in this one.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, so the four image ids take slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are the indexes the constructor reads: btnBalanceTransfer sits in slot 1
        // but is the third argument to the base.
        sViewsWithIds.put(R.id.btnBalanceTransfer, 1);
        sViewsWithIds.put(R.id.btnBalanceReverse, 2);
        sViewsWithIds.put(R.id.btnBalanceReport, 3);
        sViewsWithIds.put(R.id.btnDownlineList, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public OwnerLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 5 is the root plus the highest slot below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OwnerLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in base parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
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
            // True from the -1L initializer until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The switch has no cases because the local field count is 0; every call returns false, so
        // no field change schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no expressions to evaluate; only clears the dirty flags
    }
}
