/*
 * Returns the given ActivityViewModels' view model unchanged, or throws NullPointerException with
 * a fixed message when it is null.
 */
package app.inject;

import app.sticker.TaltazoViewModel;
import dagger.internal.Preconditions;

final public class NullCheckProviderA {

    public static TaltazoViewModel provideNonNull(ActivityViewModels actvtyViewModel) {
        return Preconditions.checkNotNull(actvtyViewModel.getViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
