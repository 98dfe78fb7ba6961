/*
 * Asks the fragment module for a FulfilmentViewModel built on the given repository, and throws
 * NullPointerException with the message if it returns null.
 */
package app.di2;

import app.selbevia.SelbeViaRepository;
import fulfilment.FulfilmentViewModel;
import dagger.internal.Preconditions;

public final class ProvideConfigFactory {
  public static FulfilmentViewModel provideConfig(SelbeViaFragmentModule instance,
      SelbeViaRepository dependency) {
    return Preconditions.checkNotNull(instance.provideFulfilmentViewModel(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
