/*
 * Binds a layout holding one WebView that is registered under the pdfView ID, inside a root
 * LinearLayout. The public constructor maps two slots and passes slot 1 to WebViewBinding.
 * setVariable accepts only ID 18, which stores a DetailViewModel through setPdfDocument.
 * executeBindings has no expressions to run, so it only clears the dirty flags shared with
 * invalidateAll and hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class PdfViewerBinding extends WebViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The WebView takes slot 1, and slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.pdfView, 1);
  }
  // views
  private final LinearLayout mboundView0;

  public PdfViewerBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots cover the root and the WebView. Passing null for sIncludes means the layout has no
    // included sub-layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private PdfViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.webkit.WebView) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 (0x2) is the only flag this class sets, so after this call mDirtyFlags is exactly
        // 0x2.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other ID returns false so the caller knows the variable does not belong to this layout.
    // A value of the wrong type causes a ClassCastException in the cast.
    if (18 == variableId) {
      setPdfDocument((app.resource.DetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Only stores the reference in the inherited viewModel field. It sets no dirty flag and requests
   * no rebind.
   */
  public void setPdfDocument(app.resource.DetailViewModel PdfDocument) {
    this.viewModel = PdfDocument;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): null
    flag mapping end*/
}
