package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class ForgotLayoutBindingImpl extends ForgotLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: root at 0, the included app bar at 1, and the seven mapped views at 2
        // through 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"app_bar_layout"}, new int[] {1}, new int[] {R.layout.app_bar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rgForgot, 2);
        sViewsWithIds.put(R.id.radioForgotPassword, 3);
        sViewsWithIds.put(R.id.radioForgotPin, 4);
        sViewsWithIds.put(R.id.edtPassword, 5);
        sViewsWithIds.put(R.id.edtMobile, 6);
        sViewsWithIds.put(R.id.btnSubmit, 7);
        sViewsWithIds.put(R.id.btnCancel, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public ForgotLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 9 is the root plus the highest slot below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ForgotLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: the included app bar binding is local field 0. The
        // views are passed in base parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // invalidateAll() sets bit 0x2; a change from the app bar binding sets bit 0x1.
            mDirtyFlags = 0x2L;
        }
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
        if (appBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included app bar binding.
                return onAppBarBindingChanged((in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onAppBarBindingChanged(in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding AppBarBinding, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing bound here; only the included app bar binding runs
        ViewDataBinding.executeBindingsOn(appBarLayout);
    }
}
