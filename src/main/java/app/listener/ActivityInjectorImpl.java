/*
 * Injects a view model source into two activity types whenever a selection callback fires. A
 * caller gets a builder from newBuilder, sets both the component and the network module, and calls
 * build. Each onXSelected call then routes the given activity through its private inject method.
 * That method passes the stored component through NullCheckProviderA.provideNonNull to
 * ActivityInjection.injectViewModel.
 */
package app.listener;

import app.base.ActivityInjection;
import app.inject.ActivityViewModels;
import app.inject.NullCheckProviderA;
import com.dorlevex.feature.garlaTor.ui.activity.ActivityTaltazoOrder;
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.dummyData.ActivitySetOffsetOrder;
import di.AppComponent;
import dagger.internal.Preconditions;

public final class ActivityInjectorImpl implements TaltazoOrderListener {
  public static final class Builder {
    private ActivityViewModels component;

    private AppComponent networkModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws on a null argument, so a field still null at build time
     * means this setter was never called.
     */
    public Builder setComponent(ActivityViewModels component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder setNetworkModule(AppComponent networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first missing type, checking the component before
     * the network module.
     */
    public TaltazoOrderListener build() {
      if (component == null) {
        throw new IllegalStateException(ActivityViewModels.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityInjectorImpl(this);
    }
  }

  private ActivityViewModels component;

  /**
   * The constructor is private, so the only way to get an instance is through a builder that has
   * passed both checks.
   */
  private ActivityInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  private ActivityTaltazoOrder injectActivityTaltazoOrder(
      ActivityTaltazoOrder activityTaltazoOrder) {
    // The component is read on every call, so each injected activity receives the same instance
    // held by this object.
    ActivityInjection.injectViewModel(activityTaltazoOrder, NullCheckProviderA.provideNonNull(component));
    return activityTaltazoOrder;
  }

  private ActivitySetOffsetOrder injectActivitySetOffsetOrder(
      ActivitySetOffsetOrder activitySetOffsetOrder) {
    ActivityInjection.injectViewModel(activitySetOffsetOrder, NullCheckProviderA.provideNonNull(component));
    return activitySetOffsetOrder;
  }

  @Override
  public void onTaltazoOrderSelected(ActivityTaltazoOrder activityTaltazoOrder) {
    injectActivityTaltazoOrder(activityTaltazoOrder);
  }

  @Override
  public void onSetOffsetOrderSelected(ActivitySetOffsetOrder activitySetOffsetOrder) {
    injectActivitySetOffsetOrder(activitySetOffsetOrder);
  }
}
