package app.inject;

import app.sticker.TaltazoViewModel;
import pi.b_2;
import pj.a_2;

final public class NullCheckProviderB implements a_2 {

    /**
     * Same non-null rule as the activity variant, but the view model comes from the fragment
     * scope.
     */
    public static TaltazoViewModel provideNonNull(FragmentViewModels fragmentViewModel) {
        return b_2.c(fragmentViewModel.getViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
