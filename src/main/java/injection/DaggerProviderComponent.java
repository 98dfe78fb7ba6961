package injection;

import com.dorlevex.orderNotificationFullScreen.FullScreenOrderNotificationActivity;
import com.dorlevex.orderNotificationFullScreen.TransOrderReceivedFullScreenActivity;

import app.base.ActivityInjection;
import dagger.internal.Preconditions;
import di.AppComponent;
import di.provider.OrderNotificationComponent;
import di.provider.TaltazoViewModelProvider;
import taltazo.inventory.viewmodel.TaltazoInventoryViewModel;

/**
 * Component of the full-screen order notification screens: puts the inventory view model into
 * the activity.
 */
public final class DaggerProviderComponent implements OrderNotificationComponent {
    private TaltazoViewModelProvider viewModelProvider;

    private DaggerProviderComponent(Builder builder) {
        this.viewModelProvider = builder.viewModelProvider;
    }

    public static Builder builder() {
        return new Builder();
    }

    private TaltazoInventoryViewModel provideViewModel() {
        return Preconditions.checkNotNull(viewModelProvider.getTaltazoInventoryViewModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void inject(FullScreenOrderNotificationActivity activity) {
        ActivityInjection.injectViewModel(activity, provideViewModel());
    }

    @Override
    public void inject(TransOrderReceivedFullScreenActivity activity) {
        ActivityInjection.injectViewModel(activity, provideViewModel());
    }

    public static final class Builder {
        private TaltazoViewModelProvider viewModelProvider;

        private AppComponent appComponent;

        private Builder() {
        }

        public OrderNotificationComponent build() {
            if (viewModelProvider == null) {
                throw new IllegalStateException(TaltazoViewModelProvider.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProviderComponent(this);
        }

        public Builder viewModelProvider(TaltazoViewModelProvider viewModelProvider) {
            this.viewModelProvider = Preconditions.checkNotNull(viewModelProvider);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
