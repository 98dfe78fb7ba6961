package injection;

import com.dorlevex.feature.mideMexV2.ui.activity.MideMexActivityV2;

import app.base.ActivityInjection;
import dagger.internal.Preconditions;
import di.AppComponent;
import di.provider.MideMexComponent;
import di.provider.TagViewModelProvider;
import midemex.MideMexViewModel;

/**
 * Component of the tag replacement screen: puts the tag view model into the activity.
 */
public final class DaggerTagReplacementComponent implements MideMexComponent {
    private TagViewModelProvider tagViewModelProvider;

    private DaggerTagReplacementComponent(Builder builder) {
        this.tagViewModelProvider = builder.tagViewModelProvider;
    }

    public static Builder builder() {
        return new Builder();
    }

    private MideMexViewModel provideViewModel() {
        return Preconditions.checkNotNull(tagViewModelProvider.getMideMexViewModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void inject(MideMexActivityV2 activity) {
        ActivityInjection.injectViewModel(activity, provideViewModel());
    }

    public static final class Builder {
        private TagViewModelProvider tagViewModelProvider;

        private AppComponent appComponent;

        private Builder() {
        }

        public MideMexComponent build() {
            if (tagViewModelProvider == null) {
                throw new IllegalStateException(TagViewModelProvider.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTagReplacementComponent(this);
        }

        public Builder tagViewModelProvider(TagViewModelProvider tagViewModelProvider) {
            this.tagViewModelProvider = Preconditions.checkNotNull(tagViewModelProvider);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
