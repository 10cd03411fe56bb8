/*
 * Wires the login layout to its binding. mapBindings walks the inflated tree using the static
 * id-to-slot table, and the private constructor casts the twelve slots into the base class fields.
 * invalidateAll then marks the single dirty bit so that a rebind is scheduled.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.brivelix.jaijuirecharge.R;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    /**
     * This is null because the layout has no include tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout; the eleven ids take slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts below. For example, passwordEdit at slot 1 is
        // bindings[1], the fifth view argument, which the base assigns to passwordEdit.
        sViewsWithIds.put(R.id.passwordEdit, 1);
        sViewsWithIds.put(R.id.userNameEdit, 2);
        sViewsWithIds.put(R.id.showPasswordImage, 3);
        sViewsWithIds.put(R.id.loginCheckBox, 4);
        sViewsWithIds.put(R.id.signupButton, 5);
        sViewsWithIds.put(R.id.loginButton, 6);
        sViewsWithIds.put(R.id.forgotPasswordButton, 7);
        sViewsWithIds.put(R.id.emailText, 8);
        sViewsWithIds.put(R.id.urlText, 9);
        sViewsWithIds.put(R.id.versionCodeText, 10);
        sViewsWithIds.put(R.id.updateImage, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flags
    private long mDirtyFlags = -1L;
    
    public LoginActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 12 is the root plus the highest slot below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in base parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with flags set to 0x1 and a rebind requested, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough: with no includes or variables, the only reason to rebind is a
            // full invalidation.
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
        // No observable fields were registered (the count is 0), so no id is handled and false is
        // always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the swap happens under the lock, a concurrent invalidateAll either lands before
        // it and is consumed, or lands after it and stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no expressions to evaluate; only clears the dirty flags
    }
}
