/*
 * Builds a TankCapacityViewModel on the given repository through the fragment module, and throws
 * NullPointerException with the message when the module returns null.
 */
package app.di2;

import app.selbevia.SelbeViaRepository;
import appshell.TankCapacityViewModel;
import dagger.internal.Preconditions;

public final class ProvideRepositoryFactory {
  public static TankCapacityViewModel provideRepository(SelbeViaFragmentModule instance,
      SelbeViaRepository dependency) {
    return Preconditions.checkNotNull(instance.provideTankCapacityViewModel(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
