package in.brivelix.jaijuirecharge.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class ActivityReportReceiptBindingImpl extends ActivityReportReceiptBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, and the nine ids take slots 1 to 9. The app bar is an
        // unregistered include: mapping walks into it, and the activity finds its toolbar by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.transferTypeText, 1);
        sViewsWithIds.put(R.id.messageText, 2);
        sViewsWithIds.put(R.id.senderNameText, 3);
        sViewsWithIds.put(R.id.beneficiaryNameText, 4);
        sViewsWithIds.put(R.id.accountNoText, 5);
        sViewsWithIds.put(R.id.bankNameText, 6);
        sViewsWithIds.put(R.id.amountText, 7);
        sViewsWithIds.put(R.id.payDateText, 8);
        sViewsWithIds.put(R.id.saveReceiptButton, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public ActivityReportReceiptBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 10 is the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityReportReceiptBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in base parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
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
        // no expressions to evaluate; only clears the dirty flags
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
