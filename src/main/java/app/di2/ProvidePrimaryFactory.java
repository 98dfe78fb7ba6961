/*
 * Gets the API service from the activity module, not the fragment module, and rejects a null
 * result with NullPointerException.
 */
package app.di2;

import app.selbevia.SelbeViaApiService;
import dagger.internal.Preconditions;

public final class ProvidePrimaryFactory {
  public static SelbeViaApiService providePrimary(SelbeViaActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
