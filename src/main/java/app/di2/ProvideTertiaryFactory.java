/*
 * Turns an API service into a SelbeViaRepository through the activity module, and throws
 * NullPointerException with the message if the module returns null.
 */
package app.di2;

import app.selbevia.SelbeViaApiService;
import app.selbevia.SelbeViaRepository;
import dagger.internal.Preconditions;

public final class ProvideTertiaryFactory {
  public static SelbeViaRepository provideTertiary(SelbeViaActivityModule instance,
      SelbeViaApiService apiService) {
    return Preconditions.checkNotNull(instance.provideRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
