/*
 * Builds a SensorOffsetViewModel on the given repository through the fragment module, and throws
 * NullPointerException with the message when the module returns null.
 */
package app.di2;

import app.selbevia.SelbeViaRepository;
import dagger.internal.Preconditions;
import offset.SensorOffsetViewModel;

public final class ProvideSessionFactory {
  public static SensorOffsetViewModel provideSession(SelbeViaFragmentModule instance,
      SelbeViaRepository dependency) {
    return Preconditions.checkNotNull(instance.provideSensorOffsetViewModel(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
