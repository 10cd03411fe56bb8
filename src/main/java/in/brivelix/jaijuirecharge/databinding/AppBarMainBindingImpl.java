/*
 * Connects the main app bar layout, whose root is a CoordinatorLayout, to a Toolbar and two
 * TextViews. mapBindings() fills a four-slot array from the view tree, the private constructor
 * hands slots 1 to 3 to the base class and keeps slot 0 as the root, and invalidateAll() starts
 * the first rebind. No variables are observed, so mDirtyFlags is the only state these methods
 * share.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class AppBarMainBindingImpl extends AppBarMainBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 3. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txtBalance, 2);
        sViewsWithIds.put(R.id.txtNotification, 3);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public AppBarMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 4 is the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppBarMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. Slots 1, 2 and 3 go in the same order as
        // the toolbar, txtBalance and txtNotification parameters.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The cast requires the layout's root to be a CoordinatorLayout, otherwise construction
        // throws ClassCastException.
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the rebind it requests sees every field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding pending. hasPendingBindings() keeps returning true until executeBindings() zeroes the flags.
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
        // No local fields exist, so no case is handled and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one synchronized block, so an invalidateAll()
        // from another thread cannot slip in between the read and the reset.
        long dirtyFlags = 0;
        // no expressions to evaluate; only clears the dirty flags
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
