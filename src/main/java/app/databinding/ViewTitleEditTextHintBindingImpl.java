/*
 * Binds the view_title_edit_text_hint layout across an array of root views rather than a single
 * root, mapping four slots over that array. The constructor feeds the views to the parent in its
 * parameter order, clears their tags, registers the binding on every root and schedules a bind.
 * executeBindings then consumes bit 1 of mDirtyFlags and gives the edit text a drawable from
 * ColorResolver.createStrokedDrawable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.installer.ColorResolver;

public class ViewTitleEditTextHintBindingImpl extends ViewTitleEditTextHintBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table, so all four views are located without ids.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ViewTitleEditTextHintBindingImpl(DataBindingComponent bindingComponent, View views[])
    {
        // 4 slots cover indexes 0 to 3, filled by walking every view in the array.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 4, sIncludes, sViewsWithIds));
    }

    private ViewTitleEditTextHintBindingImpl(DataBindingComponent bindingComponent, View views[], Object bindings[])
    {
        // views[0] becomes the root. Slot 1 is the edit text, 3 the title, 2 the hint and 0 the
        // helper, so slot order differs from parameter order.
        super(bindingComponent, views[0], 0, (AppCompatEditText)bindings[1], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[0]);
        editText.setTag(null);
        titleText.setTag(null);
        hintText.setTag(null);
        helperText.setTag(null);
        // Registers the binding on every view in the array, not only on views[0].
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Example: a new instance holds -1L, which differs from 0, so this returns true. After
            // executeBindings it holds 0 and this returns false.
            long flags = mDirtyFlags;
            long none = 0L;
            boolean pending = false;
            if (flags != none)
                pending = true;
            return pending;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No fields are observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Reports every variable id as set without storing anything.
        return true;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Copying and clearing under one lock keeps an invalidation that arrives during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 1 is set by invalidateAll and by the initial -1L. When it is set, the edit text gets
        // a drawable built from color_white and color_888888 with argument 8.
        if ((dirtyFlags & 1L) != 0L)
            ViewBindingAdapter.setBackground(editText, ColorResolver.createStrokedDrawable(getRoot().getContext(), com.dorlevex.R.color.color_white, com.dorlevex.R.color.color_888888, 8));
    }
}
