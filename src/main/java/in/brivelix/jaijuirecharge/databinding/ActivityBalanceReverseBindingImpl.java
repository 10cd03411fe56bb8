/*
 * Generated data binding for the balance-reverse layout, which binds no variables of its own. The
 * static tables tell mapBindings which array slot each view id and the app bar include go into,
 * and the constructor casts those slots into the base class fields. Dirty flags are guarded by
 * synchronized blocks. invalidateAll and changes reported by the include set those flags, while
 * executeBindings clears them and only runs the include's bindings.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class ActivityBalanceReverseBindingImpl extends ActivityBalanceReverseBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 slots: the root at 0 and the view ids in layout order. The include is a direct
        // child of the root: app_bar_layout at 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"app_bar_layout"},
            new int[] {1},
            new int[] {R.layout.app_bar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers 2 to 15 are the indices that the constructor casts. For example, edtUser at
        // 3 is cast to AutoCompleteTextView, so changing a slot here means changing the matching
        // cast there.
        sViewsWithIds.put(R.id.formLayout, 2);
        sViewsWithIds.put(R.id.edtUser, 3);
        sViewsWithIds.put(R.id.txtLabel4, 4);
        sViewsWithIds.put(R.id.txtLabel3, 5);
        sViewsWithIds.put(R.id.txtLabel5, 6);
        sViewsWithIds.put(R.id.txtLabel1, 7);
        sViewsWithIds.put(R.id.txtLabel6, 8);
        sViewsWithIds.put(R.id.edtAmount, 9);
        sViewsWithIds.put(R.id.txtLabel2, 10);
        sViewsWithIds.put(R.id.edtRemark, 11);
        sViewsWithIds.put(R.id.layoutDetail, 12);
        sViewsWithIds.put(R.id.layoutButtons, 13);
        sViewsWithIds.put(R.id.btnCancel, 14);
        sViewsWithIds.put(R.id.btnSubmit, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public ActivityBalanceReverseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills an array of 16 elements using the
        // two tables; the 16 must match the size given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityBalanceReverseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is an observed local field, numbered in layout order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.rootLayout.setTag(null);
        // Links this binding to its root view.
        setRootTag(root);
        // Sets the dirty flags and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2L is this binding's own; the lower bits belong to the includes.
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too so its own views are rebound in the same pass.
        appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether this binding's own or one set by the include's change, counts
            // as pending; otherwise the include itself is asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarBinding((in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarBinding(in.brivelix.jaijuirecharge.databinding.AppBarLayoutBinding appBarBinding, int fieldId) {
        // Only a change reported with field id 0 marks bit 0x1 and returns true; other property
        // ids from the include are ignored here.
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing bound here; only the included bindings run
        ViewDataBinding.executeBindingsOn(appBarBinding);
    }
}
