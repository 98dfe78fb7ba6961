/*
 * Builds a SealValidationViewModel on the given repository through the fragment module, and throws
 * NullPointerException with the message when the module returns null.
 */
package app.di2;

import app.selbevia.SelbeViaRepository;
import selbevia.SealValidationViewModel;
import dagger.internal.Preconditions;

public final class ProvideHandlerFactory {
  public static SealValidationViewModel provideHandler(SelbeViaFragmentModule instance,
      SelbeViaRepository dependency) {
    return Preconditions.checkNotNull(instance.provideSealValidationViewModel(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
