/*
 * Binds the commission structure views, which have no includes and no expressions. mapBindings
 * fills a 4-slot array from the id table. The private constructor casts those slots into the
 * superclass fields, and the dirty flags only record invalidation.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class ActivityCommissionStructureBindingImpl extends ActivityCommissionStructureBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take the slots after it, in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spServices, 1);
        sViewsWithIds.put(R.id.txtDistributer, 2);
        sViewsWithIds.put(R.id.downList, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public ActivityCommissionStructureBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCommissionStructureBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so the base class has no field table entries to watch.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1L is the only bit used, because nothing else can mark this binding dirty.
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
        // With no observed fields the switch has no cases, so every field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is all this pass does, which makes hasPendingBindings return false
            // afterward.
            mDirtyFlags = 0;
        }
        // no expressions to evaluate; only clears the dirty flags
    }
}
