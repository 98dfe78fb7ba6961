/*
 * Returns the given FragmentViewModels' view model unchanged, or throws NullPointerException with
 * a fixed message when it is null.
 */
package app.inject;

import app.sticker.TaltazoViewModel;
import dagger.internal.Preconditions;

final public class NullCheckProviderB {

    public static TaltazoViewModel provideNonNull(FragmentViewModels fragmentViewModel) {
        return Preconditions.checkNotNull(fragmentViewModel.getViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
