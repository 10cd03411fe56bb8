/*
 * Builds the electricity bill binding from an inflated view tree. An 8-slot array mixes three
 * includes, at slots 1, 5 and 6, with view ids at 2, 3, 4 and 7. mapBindings fills that array and
 * the private constructor casts each slot. mDirtyFlags has one bit per include (0x1L app bar, 0x2L
 * failure, 0x4L success) plus 0x8L for invalidation. invalidateAll, hasPendingBindings and
 * executeBindings visit the includes in the same order.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class ActivityElectricityBillBindingImpl extends ActivityElectricityBillBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 slots: the root at 0 and the view ids in layout order. The includes are direct
        // children of the root: app_bar_layout at 1, electricity_on_failurelayout at 5,
        // electricity_on_successlayout at 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // The three arrays line up by position: the second include, electricity_on_failurelayout,
        // goes to slot 5 with its layout resource. All three sit under the root at index 0.
        sIncludes.setIncludes(0,
            new String[] {"app_bar_layout", "electricity_on_failurelayout", "electricity_on_successlayout"},
            new int[] {1, 5, 6},
            new int[] {R.layout.app_bar_layout, R.layout.electricity_on_failurelayout, R.layout.electricity_on_successlayout});
        // The ids fill the slots the includes leave free, so btnRecharge lands in slot 7 after the
        // success include at 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spServices, 2);
        sViewsWithIds.put(R.id.txtConsumerNumber, 3);
        sViewsWithIds.put(R.id.btnView, 4);
        sViewsWithIds.put(R.id.btnRecharge, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public ActivityElectricityBillBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed here sizes the observed-field table, one entry per include, in the order used
     * by onFieldChange.
     */
    private ActivityElectricityBillBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is an observed local field, numbered in layout order.
        super(bindingComponent, root, 3
            , (in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (in.brivelix.jaijuirecharge.databinding.ElectricityOnFailurelayoutBinding) bindings[5]
            , (in.brivelix.jaijuirecharge.databinding.ElectricityOnSuccesslayoutBinding) bindings[6]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the root's layout tag with this binding's tag, then schedules the first pass
        // once all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8L is this binding's own; the lower bits belong to the includes.
            mDirtyFlags = 0x8L;
        }
        // Each include is invalidated too, so every one of them reports pending work until
        // executeBindings runs.
        appBarLayout.invalidateAll();
        electricityOnFailurelayout.invalidateAll();
        electricityOnSuccesslayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit returns at once. Otherwise the includes are asked in order, and the
            // first one with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarLayout.hasPendingBindings()) {
            return true;
        }
        if (electricityOnFailurelayout.hasPendingBindings()) {
            return true;
        }
        if (electricityOnSuccesslayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the include order: 0 is the app bar, 1 the failure section and 2
        // the success section. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarLayout((in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeElectricityOnFailurelayout((in.brivelix.jaijuirecharge.databinding.ElectricityOnFailurelayoutBinding) object, fieldId);
            case 2 :
                return onChangeElectricityOnSuccesslayout((in.brivelix.jaijuirecharge.databinding.ElectricityOnSuccesslayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarLayout(in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding appBarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElectricityOnFailurelayout(in.brivelix.jaijuirecharge.databinding.ElectricityOnFailurelayoutBinding electricityOnFailurelayout, int fieldId) {
        // For example, a change in the failure section turns flags of 0x0 into 0x2 and makes
        // hasPendingBindings return true.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElectricityOnSuccesslayout(in.brivelix.jaijuirecharge.databinding.ElectricityOnSuccesslayoutBinding electricityOnSuccesslayout, int fieldId) {
        // Only field id 0 sets the success bit 0x4L. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means changes that arrive during the includes' passes set
            // fresh bits.
            mDirtyFlags = 0;
        }
        // nothing bound here; only the included bindings run
        ViewDataBinding.executeBindingsOn(appBarLayout);
        // The includes run in declaration order: app bar, failure section, then success section.
        ViewDataBinding.executeBindingsOn(electricityOnFailurelayout);
        ViewDataBinding.executeBindingsOn(electricityOnSuccesslayout);
    }
}
