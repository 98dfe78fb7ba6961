package app.inject;

import app.sticker.TaltazoViewModel;
import pi.b_2;
import pj.a_2;

final public class NullCheckProviderA implements a_2 {

    /**
     * Fails with that message if the activity-scoped view model is null, so callers never get null
     * back.
     */
    public static TaltazoViewModel provideNonNull(ActivityViewModels actvtyViewModel) {
        return b_2.c(actvtyViewModel.getViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
