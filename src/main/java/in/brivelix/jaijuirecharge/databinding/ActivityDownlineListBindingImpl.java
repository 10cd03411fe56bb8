/*
 * Connects the downline list screen's ListView and included app bar binding. A 3-slot array holds
 * the root at 0, the app bar at 1 and downLineList at 2. mapBindings fills that array from the
 * static tables, and the private constructor casts its slots. Bit 0x1L of mDirtyFlags records app
 * bar changes and 0x2L records invalidation. Every pass clears the flags and then forwards to the
 * include.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class ActivityDownlineListBindingImpl extends ActivityDownlineListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 3 slots: the root at 0 and the view ids in layout order. The include is a direct
        // child of the root: app_bar_layout at 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 puts the include inside the root view. The app bar's binding goes in slot 1,
        // ahead of downLineList in slot 2.
        sIncludes.setIncludes(0,
            new String[] {"app_bar_layout"},
            new int[] {1},
            new int[] {R.layout.app_bar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.downLineList, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public ActivityDownlineListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[1] must hold an AppBarLayoutBinding and bindings[2] a ListView, as set up by the
     * static tables.
     */
    private ActivityDownlineListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is an observed local field, numbered in layout order.
        super(bindingComponent, root, 1
            , (in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding) bindings[1]
            , (android.widget.ListView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Swaps the root's layout tag for this binding's tag before invalidateAll schedules the
        // first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2L is this binding's own; the lower bits belong to the includes.
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so hasPendingBindings reports true for both until
        // the next pass.
        appBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag returns true without asking the include. The -1L start value also
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the app bar, the single observed field counted in the
                // constructor.
                return onChangeAppBarLayout((in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarLayout(in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding appBarLayout, int fieldId) {
        // Only field id 0 sets 0x1L. For example, flags of 0x2 become 0x3. Other ids return false
        // and leave the flags alone.
        if (fieldId == 0) {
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
            // Copying and clearing under the lock lets later changes set new bits instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing bound here; only the included bindings run
        ViewDataBinding.executeBindingsOn(appBarLayout);
    }
}
