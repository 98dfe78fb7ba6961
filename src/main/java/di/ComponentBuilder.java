// Hand-written Dagger-style component of the app (what Dagger would generate for di.AppComponent from app.di.AppModule).
package di;

import android.app.Application;
import android.content.SharedPreferences;

import analytics.Tracker;
import app.di.AppModule;
import app.network.retrofit.RetrofitProviderHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;
import app.network.ApiUrls;
import app.network.retrofit.RetrofitProvider;
import retrofit2.Retrofit;

/**
 * App-wide singletons: each is built by the module on first use and then kept, like a Dagger
 * {@code @Singleton} binding. The application comes from the module until setApplication replaces it.
 */
public final class ComponentBuilder implements AppComponent {
    private Application application;
    private Provider<Retrofit> retrofitProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<Tracker> analyticsTrackerProvider;
    private Provider<CompositeDisposable> compositeDisposableProvider;
    private Provider<RetrofitProviderHolder> retrofitProviderHolderProvider;

    private ComponentBuilder(Builder builder) {
        initialize(builder.appModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final AppModule appModule) {
        this.application = appModule.getApplication();
        Provider<Retrofit> retrofit = appModule::provideRetrofit;
        this.retrofitProvider = DoubleCheck.provider(retrofit);
        Provider<SharedPreferences> sharedPreferences = appModule::provideSharedPreferences;
        this.sharedPreferencesProvider = DoubleCheck.provider(sharedPreferences);
        Provider<Tracker> analyticsTracker = appModule::provideAnalyticsTracker;
        this.analyticsTrackerProvider = DoubleCheck.provider(analyticsTracker);
        Provider<CompositeDisposable> compositeDisposable = appModule::provideCompositeDisposable;
        this.compositeDisposableProvider = DoubleCheck.provider(compositeDisposable);
        Provider<RetrofitProviderHolder> retrofitProviderHolder = appModule::provideRetrofitProviderHolder;
        this.retrofitProviderHolderProvider = DoubleCheck.provider(retrofitProviderHolder);
    }

    @Override
    public void setApplication(Application application) {
        this.application = Preconditions.checkNotNull(application);
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public Retrofit getRetrofit() {
        // Follows the current server setting (OneBuild), as ApiClient does: rebuilt when the base URL changed.
        if (!retrofitProvider.get().baseUrl().toString().equals(ApiUrls.getBaseUrl())) {
            retrofitProvider = DoubleCheck.provider(() -> RetrofitProvider.INSTANCE.createRetrofit(ApiUrls.getBaseUrl()));
        }
        return retrofitProvider.get();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return sharedPreferencesProvider.get();
    }

    @Override
    public Tracker getAnalyticsTracker() {
        return analyticsTrackerProvider.get();
    }

    @Override
    public CompositeDisposable getConfigRepository() {
        return compositeDisposableProvider.get();
    }

    @Override
    public RetrofitProviderHolder getSessionManager() {
        return retrofitProviderHolderProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /** Throws IllegalStateException when appModule was never set. */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new ComponentBuilder(this);
        }
    }
}
