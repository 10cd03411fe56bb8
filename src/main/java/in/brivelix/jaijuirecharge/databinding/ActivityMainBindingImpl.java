/*
 * Holds the root DrawerLayout of the home screen layout and runs the data binding dirty-flag cycle
 * for it with a single bit. mapBindings fills a one-slot array and the private constructor takes
 * the root from slot 0. invalidateAll then sets bit 0x1 and schedules a rebind, whose
 * executeBindings only clears it.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.v4.widget.DrawerLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 1 is the root alone: no view with an id is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The cast needs the layout's root to be a DrawerLayout; any other root type throws
        // ClassCastException here.
        this.rootLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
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
            // The flags are non-zero from construction until the first executeBindings: the field
            // starts at -1L and invalidateAll sets 0x1. So a fresh binding always reads as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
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
