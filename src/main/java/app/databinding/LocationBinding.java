/*
 * Binds a permission disclosure screen with a title, a message, a continue button, an animation
 * view and a sub-heading, through PermissionDisclosureBinding. setVariable routes ids 15, 17, 20
 * and 16 to typed setters. Three of those setters store a string, set one dirty bit, notify
 * observers and request a rebind. executeBindings copies and clears the bits under the lock. For
 * each set bit it writes the matching text, and it shows the view when the string is non-null or
 * sets it to GONE when the string is null. Bit 0x10 from invalidateAll selects every branch,
 * including the solid white root background.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.installer.ColorResolver;
import com.dorlevex.R;

public class LocationBinding extends PermissionDisclosureBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.animationView, 4);
    sViewsWithIds.put(R.id.tvSubHeadingLocation, 5);
  }

  /**
   * Bits: 0x1 is positiveText, 0x2 is negativeText, 0x4 is permissionTitle and 0x10 is a full
   * refresh. The constructor's invalidateAll replaces the initial -1 with 0x10.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public LocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root in 0, three tagged views without ids in 1 to 3, and the animation view
    // and sub-heading in 4 and 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (Button) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        );
    // The three views whose tags are cleared are the ones executeBindings writes to. The id'd
    // views in slots 4 and 5 have no expressions.
    this.continueButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.messageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Every mask in executeBindings includes 0x10, so one call refreshes all three text views
      // and the background.
      mDirtyFlags = 0x10L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The ids map onto setters; setPermissionMessage and setSubHeading write to differently named
    // fields, see the assignments in the setters below.
    if (15 == variableId) {
      // Because of the cast, a non-String value for these ids throws ClassCastException. Null is
      // accepted, and it later hides the view.
      setPermissionTitle((String) variable);
    }
    else if (17 == variableId) {
      setPermissionMessage((String) variable);
    }
    else if (20 == variableId) {
      setPositiveText((String) variable);
    }
    else if (16 == variableId) {
      setSubHeading((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPermissionTitle(@Nullable String PermissionTitle) {
    this.permissionTitle = PermissionTitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    // Observers of property 15 are told at once. The view itself changes only when the scheduled
    // executeBindings runs.
    super.requestRebind();
  }

  @Override
  public void setPermissionMessage(@Nullable String permissionMessage) {
    this.negativeText = permissionMessage;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setPositiveText(@Nullable String positiveText) {
    // This setter fills positiveText, which is the button text gated by bit 0x1.
    this.positiveText = positiveText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  public void setSubHeading(@Nullable String SubHeading) {
    // Unlike the other setters, this one only stores the string. It sets no dirty bit, sends no
    // notification and requests no rebind.
    this.permissionMessage = SubHeading;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The copy and clear happen under the lock, so a setter called while this pass runs sets its
      // bit again for a later pass and the bit is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are read into locals once, so every branch in this pass uses the same values.
    java.lang.String positiveText = this.positiveText;
    java.lang.String negativeText = this.negativeText;
    java.lang.String permissionTitle = this.permissionTitle;
    int positiveTextViewGONEViewVISIBLE = 0;
    int negativeTextViewGONEViewVISIBLE = 0;
    boolean positiveTextJavaLangObjectNull = false;
    int permissionTitleViewGONEViewVISIBLE = 0;
    boolean negativeTextJavaLangObjectNull = false;
    boolean permissionTitleJavaLangObjectNull = false;

    // Mask 0x11 matches a positiveText change or a full refresh. Example: after
    // setPositiveText(null), dirtyFlags is 0x1, the null check gives false, and the button gets
    // View.GONE.
    if ((dirtyFlags & 0x11L) != 0) {
                    // read positiveText != null
        positiveTextJavaLangObjectNull = (positiveText) != (null);
        if((dirtyFlags & 0x11L) != 0) {
            if(positiveTextJavaLangObjectNull) {
                    // These higher bits record which null branch was taken, in this local copy
                    // only. mDirtyFlags is not changed.
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
            // read positiveText != null ? View.VISIBLE : View.GONE
        positiveTextViewGONEViewVISIBLE = ((positiveTextJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x12L) != 0) {
                    // read negativeText != null
        negativeTextJavaLangObjectNull = (negativeText) != (null);
        if((dirtyFlags & 0x12L) != 0) {
            if(negativeTextJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
            // read negativeText != null ? View.VISIBLE : View.GONE
        negativeTextViewGONEViewVISIBLE = ((negativeTextJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x14L) != 0) {
                    // read permissionTitle != null
        permissionTitleJavaLangObjectNull = (permissionTitle) != (null);
        if((dirtyFlags & 0x14L) != 0) {
            if(permissionTitleJavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
            // read permissionTitle != null ? View.VISIBLE : View.GONE
        permissionTitleViewGONEViewVISIBLE = ((permissionTitleJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Text and visibility are written together under the same mask, so both always reflect the
    // same positiveText value.
    if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, positiveText);
        this.continueButton.setVisibility(positiveTextViewGONEViewVISIBLE);
    }
    // Only a full refresh (0x10) rebuilds the background; none of the setters sets this bit.
    if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, ColorResolver.createSolidDrawable(getRoot().getContext(), R.color.white));
        }
    // Example: setPermissionTitle("Allow") leaves dirtyFlags at 0x4. Since 0x4 & 0x14 is nonzero,
    // the title gets the text and View.VISIBLE. Since 0x4 & 0x11 and 0x4 & 0x12 are both zero, the
    // button and message keep their state.
    if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, permissionTitle);
        this.titleView.setVisibility(permissionTitleViewGONEViewVISIBLE);
    }
    // Bit 0x2 comes from setPermissionMessage, so variable id 17 drives this view's text and
    // visibility.
    if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, negativeText);
        this.messageView.setVisibility(negativeTextViewGONEViewVISIBLE);
    }
  }
}
