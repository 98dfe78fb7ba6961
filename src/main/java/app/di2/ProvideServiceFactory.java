/*
 * Builds a SensorPasswordViewModel on the given repository through the fragment module, and throws
 * NullPointerException with the message when the module returns null, never passing null on.
 */
package app.di2;

import app.selbevia.SelbeViaRepository;
import selbevia.viewmodel2.SensorPasswordViewModel;
import dagger.internal.Preconditions;

public final class ProvideServiceFactory {
  public static SensorPasswordViewModel provideService(SelbeViaFragmentModule instance,
      SelbeViaRepository dependency) {
    return Preconditions.checkNotNull(instance.provideSensorPasswordViewModel(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
