/*
 * Builds an ImageUploadViewModel on the given repository through the fragment module, and throws
 * NullPointerException with the message when the module returns null.
 */
package app.di2;

import app.selbevia.SelbeViaRepository;
import app.imageupload4.ImageUploadViewModel;
import dagger.internal.Preconditions;

public final class ProvideLocatorFactory {
  public static ImageUploadViewModel provideLocator(SelbeViaFragmentModule instance,
      SelbeViaRepository dependency) {
    return Preconditions.checkNotNull(instance.provideImageUploadViewModel(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
