/*
 * Gets the view model for an application from the given provider module, and Dagger's null check
 * throws on a null result.
 */
package imagepicker.viewmodel;

import android.app.Application;

import dagger.internal.Preconditions;


public final class ApplicationProviderFactory {
    public static ImagePickerViewModel provideInstance(
            ImagePickerViewModelProvider module, Application application) {
        return Preconditions.checkNotNull(
                module.getViewModel(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
