/*
 * Injects a view model into SelbeViaFulfilmentActivity from one activity module taken from the
 * builder. On inject it gets an API service, wraps it in a repository, builds the view model on
 * that repository and hands it to ActivityInjection. The component keeps only the module, so every
 * inject asks the module for each object again.
 */
package app.di2;

import app.base.ActivityInjection;
import app.selbevia.SelbeViaRepository;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;
import selbevia.viewmodel.SelbeViaFulfilmentViewModel;
import dagger.internal.Preconditions;

public final class SelbeViaFulfilmentComponent implements ActivityInjector {
  private SelbeViaActivityModule module;

  private SelbeViaFulfilmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SelbeViaFulfilmentViewModel providePresenter() {
    return ProvideSecondaryFactory.provideSecondary(module, provideDependency());
  }

  /**
   * The API service must come first because the repository factory takes it as input; a null from
   * either step throws NullPointerException before any view model is built.
   */
  private SelbeViaRepository provideDependency() {
    return ProvideTertiaryFactory.provideTertiary(module, ProvidePrimaryFactory.providePrimary(module));
  }

  private void initialize(final Builder builder) {
    this.module = Builder.getModule(builder);
  }

  private SelbeViaFulfilmentActivity injectActivity(SelbeViaFulfilmentActivity instance) {
    ActivityInjection.injectViewModel(instance, providePresenter());
    return instance;
  }

  @Override
  public void inject(SelbeViaFulfilmentActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private SelbeViaActivityModule module;

    static SelbeViaActivityModule getModule(final Builder builder) {
      return builder.module;
    }

    /**
     * Throws IllegalStateException naming the module class unless module was called first, so the
     * component never holds a null module; a null argument to module already fails with
     * NullPointerException.
     */
    public ActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(SelbeViaActivityModule.class.getCanonicalName() + " must be set");
      }
      return new SelbeViaFulfilmentComponent(this);
    }

    public Builder module(SelbeViaActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    private Builder() {}
  }
}
