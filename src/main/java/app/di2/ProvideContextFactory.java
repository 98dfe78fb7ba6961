/*
 * Gets the API service from the fragment module, and throws NullPointerException with the message
 * if the module returns null.
 */
package app.di2;

import app.selbevia.SelbeViaApiService;
import dagger.internal.Preconditions;

public final class ProvideContextFactory {
  public static SelbeViaApiService provideContext(SelbeViaFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
