/*
 * Concrete binding for the balance-request layout. mapBindings fills a 10-slot array from the
 * root: slot 0 is the root LinearLayout, slot 1 the included app bar, and slots 2 to 9 the views
 * listed in sViewsWithIds. The constructor casts those slots into the superclass fields. The
 * app-bar binding is tracked as a local field, so its change notices come through onFieldChange
 * and set a dirty bit. invalidateAll and executeBindings set, clear and pass on the flags, and the
 * app bar's own bindings are the only work run.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.R;

public class ActivityBalanceRequestBindingImpl extends ActivityBalanceRequestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots: the root, the app bar and eight views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
            0, new String[] {"app_bar_layout"},
            new int[] {1}, new int[] {R.layout.app_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtUser, 2);
        sViewsWithIds.put(R.id.txtCredit, 3);
        sViewsWithIds.put(R.id.edtAmount, 4);
        sViewsWithIds.put(R.id.spPaymode, 5);
        sViewsWithIds.put(R.id.edtRemark, 6);
        sViewsWithIds.put(R.id.edtBankName, 7);
        sViewsWithIds.put(R.id.edtUtrNumber, 8);
        sViewsWithIds.put(R.id.btnSend, 9);
    }
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set. Bit 0x1 marks a change in the app bar, and 0x2 is set by invalidateAll().
     */
    private long dirtyFlags = -1L;

    public ActivityBalanceRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    } 
    private ActivityBalanceRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the app-bar binding is tracked as local field 0, and onFieldChange() dispatches
        // it.
        super(bindingComponent, root, 1
            , (Button) bindings[9]
            , (EditText) bindings[4]
            , (EditText) bindings[7]
            , (EditText) bindings[6]
            , (EditText) bindings[8]
            , (AppBarLayoutBinding) bindings[1]
            , (Spinner) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // rootLayout comes from slot 0 and is kept here, not in the superclass.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding is dirty or the app bar is.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with 0x2, then invalidates the app bar too.
            dirtyFlags = 0x2L;
        }
        appBarBinding.invalidateAll();
        requestRebind();
    }
    private boolean onChangeAppBarBinding(AppBarLayoutBinding appBarBinding, int fieldId) {
        // Only field id 0 marks a change. For example, fieldId 0 sets bit 0x1, so
        // hasPendingBindings reports true, while any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the app bar; any other id is not tracked and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarBinding((AppBarLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a concurrent invalidateAll() or app-bar change is
        // not lost between the read and the clear.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the app bar's pending bindings; this layout binds nothing else.
        ViewDataBinding.executeBindingsOn(appBarBinding);
    }
}
