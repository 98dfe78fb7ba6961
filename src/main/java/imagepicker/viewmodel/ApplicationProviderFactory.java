package imagepicker.viewmodel;

import android.app.Application;

import pi.b_2;

import pj.a_2;

public final class ApplicationProviderFactory implements a_2 {
    /**
     * Static, so a caller gets the view model from a module and application without an instance.
     */
    public static ImagePickerViewModel provideInstance(
            ImagePickerViewModelProvider module, Application application) {
        return b_2.c(
                module.getViewModel(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
