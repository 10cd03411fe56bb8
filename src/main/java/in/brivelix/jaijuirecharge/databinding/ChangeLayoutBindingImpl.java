/*
 * Connects the change layout, a LinearLayout root, to nine views and to a nested binding of the
 * included app_bar_layout. mapBindings() fills an eleven-slot array: slot 0 is the root, slot 1
 * the included binding and slots 2 to 10 the views. State lives on two bits of mDirtyFlags: 0x2
 * from invalidateAll() and 0x1 from a change in the app bar binding. invalidateAll() and
 * hasPendingBindings() also reach into the included binding, and executeBindings() clears the
 * local flags before running the app bar's bindings.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class ChangeLayoutBindingImpl extends ChangeLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the eleven-slot array. setIncludes() records that the root in slot 0 contains
        // the app_bar_layout include, bound into slot 1 as its own binding of
        // R.layout.app_bar_layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"app_bar_layout"}, new int[] {1}, new int[] {R.layout.app_bar_layout});
        // Plain view ids start at slot 2 because slot 1 is taken by the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rg, 2);
        sViewsWithIds.put(R.id.radioChangePassword, 3);
        sViewsWithIds.put(R.id.radioChangePin, 4);
        sViewsWithIds.put(R.id.edtOld, 5);
        sViewsWithIds.put(R.id.edtNew, 6);
        sViewsWithIds.put(R.id.edtConfirm, 7);
        sViewsWithIds.put(R.id.chkShow, 8);
        sViewsWithIds.put(R.id.btnChange, 9);
        sViewsWithIds.put(R.id.btnClear, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public ChangeLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root, the included binding and the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChangeLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observed slot, id 0, which onFieldChange() treats as the
        // app bar binding. The slot for each argument is chosen by id, for example 9 for btnChange
        // and 2 for rg.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            );
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so both this binding and the included one start out pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // invalidateAll() sets bit 0x2, while a change from the app bar binding sets bit 0x1, so the two
            // sources stay on separate bits.
            mDirtyFlags = 0x2L;
        }
        // The included binding is reset too, so the hasPendingBindings() below finds it pending as well.
        appBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the app bar binding counts too, even when this binding's own flags
        // are 0.
        if (appBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field id 0 is handled, and it is passed on with the variable cast to
        // AppBarLayoutBinding. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onAppBarBindingChanged((in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onAppBarBindingChanged(in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding AppBarBinding, int fieldId) {
        // With fieldId 0 the flags go from, say, 0 to 0x1 and true is returned, so
        // hasPendingBindings() turns true. Any other fieldId returns false and leaves the flags as
        // they are.
        switch (fieldId) {
            case 0 :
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
        // This binding's flags are cleared under the lock first. Only after that is
        // executeBindingsOn() called for the included binding.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing bound here; only the included app bar binding runs
        ViewDataBinding.executeBindingsOn(appBarLayout);
    }
}
