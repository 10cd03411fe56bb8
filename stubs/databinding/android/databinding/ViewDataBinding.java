/*
 * Stand-in for the android.databinding runtime library, which no registry serves: only the members
 * that this app's hand-written binding classes call. A binding maps the views of its layout once, by
 * id, and has no variables, so there is nothing to rebind.
 */
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public abstract class ViewDataBinding {
    private static final WeakHashMap<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    protected void requestRebind() {
        // no variables are bound, so there is nothing to schedule
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindings();
    }

    protected void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    protected void setContainedBinding(ViewDataBinding binding) {
    }

    static ViewDataBinding getBinding(View view) {
        return BINDINGS.get(view);
    }

    /** Finds the views of a layout: slot 0 is the tagged root, included layouts and views with ids follow. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapChildren(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = isRoot && includes != null ? includes.find(child.getTag()) : -1;
            if (include >= 0) {
                bindings[includes.indexes[0][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[0][include]);
                continue;
            }
            int index = viewsWithIds == null ? -1 : viewsWithIds.get(child.getId(), -1);
            if (index > 0 && bindings[index] == null) {
                bindings[index] = child;
            }
            mapChildren(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /** The position of an include of the root whose own root carries this tag, or -1. */
        int find(Object tag) {
            if (layouts[0] == null || !(tag instanceof String)) {
                return -1;
            }
            for (int i = 0; i < layouts[0].length; i++) {
                if (tag.equals("layout/" + layouts[0][i] + "_0")) {
                    return i;
                }
            }
            return -1;
        }
    }
}
