/*
 * Builds the image picker's dependency component: a Builder takes a view model provider and an
 * application component, and `build` refuses to run until both are set. After that, `inject` asks
 * the provider factory for an ImagePickerViewModel made from that provider and the application,
 * and hands it to the activity. So calls must go in order: both setters, then `build`, then
 * `inject`.
 */
package com.dorlevex.common.imagepicker;

import app.base.ActivityInjection;

import di.AppComponent;

import imagepicker.viewmodel.ApplicationProviderFactory;
import imagepicker.viewmodel.ImagePickerComponent;
import imagepicker.viewmodel.ImagePickerViewModel;
import imagepicker.viewmodel.ImagePickerViewModelProvider;

import dagger.internal.Preconditions;

public final class DaggerImagePickerComponent implements ImagePickerComponent {
    /**
     * Copied from the Builder in the constructor and passed to the factory on every injection.
     */
    private ImagePickerViewModelProvider pickerModule;

    private AppComponent pickerDependency;

    private DaggerImagePickerComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * The factory receives the module and the Application object from the app component; if the
     * component returns a null Application, `checkNotNull` throws a NullPointerException with this
     * message instead of passing null on.
     */
    private ImagePickerViewModel provideDependency() {
        return ApplicationProviderFactory.provideInstance(this.pickerModule, Preconditions.checkNotNull(pickerDependency.getApplication(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final Builder builder) {
        this.pickerModule = builder.pickerModule;
        this.pickerDependency = builder.pickerDependency;
    }

    @Override
    public void inject(ImagePickerActivity activity) {
        injectActivity(activity);
    }

    /**
     * Fetches the view model at injection time, not at build time, so each `inject` call goes back
     * to the factory.
     */
    private ImagePickerActivity injectActivity(ImagePickerActivity activity) {
        ActivityInjection.injectViewModel(activity, provideDependency());
        return activity;
    }

    public static final class Builder {
        private ImagePickerViewModelProvider pickerModule;

        private AppComponent pickerDependency;

        private Builder() {
        }

        /**
         * Reports only the first missing piece: when neither setter was called, the message names
         * the view model provider.
         */
        public ImagePickerComponent build() {
            if (pickerModule == null) {
                throw new IllegalStateException(ImagePickerViewModelProvider.class.getCanonicalName() + " must be set");
            }
            if (pickerDependency == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerImagePickerComponent(this);
        }

        public Builder setPickerModule(ImagePickerViewModelProvider pickerModule) {
            // Null is rejected at the setter, so `build` only sees null when a setter was never
            // called.
            this.pickerModule = Preconditions.checkNotNull(pickerModule);
            return this;
        }

        public Builder setPickerDependency(AppComponent pickerDependency) {
            this.pickerDependency = Preconditions.checkNotNull(pickerDependency);
            return this;
        }
    }
}
