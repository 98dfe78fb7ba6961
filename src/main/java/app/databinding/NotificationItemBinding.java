/*
 * Binds a notification row in which three string properties drive the text and visibility of two
 * buttons and a note view. The root and the second button also get fixed backgrounds. Each setter
 * stores its string in a TextDetailBinding field, ORs one bit into mDirtyFlags, notifies its
 * property id and requests a rebind. executeBindings then copies and clears the flags and updates
 * only the views whose bits are set. A null string hides its view with GONE; any other value makes
 * it VISIBLE and becomes its text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.installer.ColorResolver;

public class NotificationItemBinding extends TextDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the image and the spacer are found by id. Slots 1 to 3 are not in this map, so
    // mapBindings fills them from the tags on those views, and the constructor clears those tags
    // afterwards.
    sViewsWithIds.put(R.id.tvNotiImage, 4);
    sViewsWithIds.put(R.id.btnSpace, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bits 0x1, 0x2 and 0x4 belong to the three setters and 0x8 is set by invalidateAll. The
   * starting value of -1 has all of them set.
   */
  private long mDirtyFlags = -1;

  public NotificationItemBinding(@NonNull DataBindingComponent component, @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
  }

  private NotificationItemBinding(DataBindingComponent component, View _root, Object[] bindings) {
    super(component, _root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[2]
        , (android.view.View) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        );
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.noteText.setTag(null);
    setRootTag(_root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x8 alone still refreshes every view, because each view's mask in
        // executeBindings includes it. It is also the only bit that reapplies the two backgrounds.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id routes to the setter that notifies that same id. A value that is not a String throws
    // ClassCastException, while null passes the cast and later hides the view.
    if (15 == variableId) {
      setSubtitleText((String) variable);
    }
    else if (20 == variableId) {
      setNoteText((String) variable);
    }
    else if (14 == variableId) {
      setHeadingText((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setHeadingText(@Nullable String headingText) {
    this.noteTextValue = headingText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setSubtitleText(@Nullable String subtitleText) {
    this.subtitleText = subtitleText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public void setNoteText(@Nullable String headingText) {
    this.headingText = headingText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    // Copying and clearing the flags under one lock means a setter running after the copy sets its
    // bit again and schedules another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    java.lang.String subTitleText = this.subtitleText;
    java.lang.String headingText = this.headingText;
    java.lang.String noteTextValue = this.noteTextValue;
    boolean boolSubTitleValueNull = false;
    int roleSubTitleValueVisibleGone = 0;
    boolean boolNoteTextValueNull = false;
    int roleNoteTextValueVisibleGone = 0;
    boolean boolHeadingTextNull = false;
    int roleHeadingTextIntVisibleGone = 0;

    // Mask 0x9 combines the subtitle bit with the invalidate bit. For example,
    // setSubtitleText(null) sets 0x1, this test passes, and primaryButton gets null text and GONE.
    if ((dirtyFlags & 0x9L) != 0) {
        boolSubTitleValueNull = (subTitleText) == (null);
        if((dirtyFlags & 0x9L) != 0) {
            if(boolSubTitleValueNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        roleSubTitleValueVisibleGone = ((boolSubTitleValueNull) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0xcL) != 0) {
        boolNoteTextValueNull = (noteTextValue) == (null);
        if((dirtyFlags & 0xcL) != 0) {
            if(boolNoteTextValueNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        roleNoteTextValueVisibleGone = ((boolNoteTextValueNull) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0xaL) != 0) {
        boolHeadingTextNull = (headingText) == (null);
        if((dirtyFlags & 0xaL) != 0) {
            if(boolHeadingTextNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        roleHeadingTextIntVisibleGone = ((boolHeadingTextNull) ? (View.GONE) : (View.VISIBLE));
    }

    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.primaryButton, subTitleText);
        this.primaryButton.setVisibility(roleSubTitleValueVisibleGone);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        TextViewBindingAdapter.setText(this.secondaryButton, noteTextValue);
        this.secondaryButton.setVisibility(roleNoteTextValueVisibleGone);
    }
    // Runs only when 0x8 is set, which happens at construction and on each invalidateAll, so plain
    // setter changes never rebuild the backgrounds.
    if ((dirtyFlags & 0x8L) != 0) {
        ViewBindingAdapter.setBackground(this.secondaryButton, ColorResolver.createStrokedDrawable(getRoot().getContext(), R.color.white, R.color.black, 8));
        ViewBindingAdapter.setBackground(this.rootLayout, ColorResolver.createSolidDrawable(getRoot().getContext(), R.color.white));
    }
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.noteText, headingText);
        this.noteText.setVisibility(roleHeadingTextIntVisibleGone);
    }
  }
}
