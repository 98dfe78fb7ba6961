/*
 * Builds a SelbeViaFulfilmentViewModel on the given repository through the activity module's
 * provideSelbeViaViewModel, and throws NullPointerException with the message when it returns null.
 */
package app.di2;

import app.selbevia.SelbeViaRepository;
import selbevia.viewmodel.SelbeViaFulfilmentViewModel;
import dagger.internal.Preconditions;

public final class ProvideSecondaryFactory {
  public static SelbeViaFulfilmentViewModel provideSecondary(
      SelbeViaActivityModule instance, SelbeViaRepository dependency) {
    return Preconditions.checkNotNull(instance.provideSelbeViaViewModel(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
