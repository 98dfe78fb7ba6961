// Hand-written component of the user-guide screens, in the form Dagger would generate for UserGuideComponent.
package di.provider;

import com.dorlevex.feature.multipleFeature.userGuide.ui.activity.UserGuideActivity;
import com.dorlevex.feature.multipleFeature.userGuide.ui.activity.UserGuideFilterActivity;

import app.base.ActivityInjection;
import app.network.InstallerApi;
import dagger.internal.Preconditions;
import di.AppComponent;

/**
 * Builds each screen's view model through the module from the app-wide singletons.
 */
public final class UserGuideComponent2 implements UserGuideComponent {
    private final AppComponent appComponent;
    private final ViewModelModule viewModelModule;

    private UserGuideComponent2(Builder builder) {
        this.appComponent = builder.appComponent;
        this.viewModelModule = builder.viewModelModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private InstallerApi provideApi() {
        return viewModelModule.provideApiService(appComponent.getRetrofit());
    }

    @Override
    public void injectUserGuideActivity(UserGuideActivity activity) {
        ActivityInjection.injectViewModel(activity, viewModelModule.provideFormViewModel(appComponent.getAnalyticsTracker(),
                appComponent.getConfigRepository(), provideApi(), appComponent.getSharedPreferences(), appComponent.getSessionManager()));
    }

    @Override
    public void injectUserGuideFilterActivity(UserGuideFilterActivity activity) {
        ActivityInjection.injectViewModel(activity, viewModelModule.provideListViewModel(appComponent.getAnalyticsTracker(),
                appComponent.getConfigRepository(), provideApi(), appComponent.getSharedPreferences(), appComponent.getSessionManager()));
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ViewModelModule viewModelModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder viewModelModule(ViewModelModule viewModelModule) {
            this.viewModelModule = Preconditions.checkNotNull(viewModelModule);
            return this;
        }

        public UserGuideComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(viewModelModule, ViewModelModule.class);
            return new UserGuideComponent2(this);
        }
    }
}
