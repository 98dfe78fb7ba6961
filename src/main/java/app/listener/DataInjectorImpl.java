/*
 * Injects a view model source into three fragment types, each reached through one of the
 * listener's action callbacks. A caller obtains a builder from newBuilder, sets both the component
 * and the network module, and calls build. The actions are mapped as follows: onFirstAction
 * injects KycDocsFragment, onSecondAction injects TaltazoFormFragment, and onThirdAction injects
 * VehInfoFragment. Each private inject method passes the stored component through
 * NullCheckProviderB.provideNonNull to DataInjection.injectViewModel.
 */
package app.listener;

import app.base.DataInjection;
import app.inject.FragmentViewModels;
import app.inject.NullCheckProviderB;
import garlator.kycupload.TaltazoFormFragment;
import garlator.kycupload.KycDocsFragment;
import garlator.kycupload.VehInfoFragment;
import di.AppComponent;
import dagger.internal.Preconditions;

public final class DataInjectorImpl implements SensorActionListener {
  public static final class Builder {
    private FragmentViewModels component;

    private AppComponent networkModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull rejects a null argument immediately, so build only sees null when
     * this setter was skipped.
     */
    public Builder setComponent(FragmentViewModels component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder setNetworkModule(AppComponent networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Checks the component first, then the network module, and throws IllegalStateException naming
     * whichever type is missing.
     */
    public SensorActionListener build() {
      if (component == null) {
        throw new IllegalStateException(FragmentViewModels.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DataInjectorImpl(this);
    }
  }

  private FragmentViewModels component;

  /**
   * Private, so instances exist only after the builder's required fields have been confirmed.
   */
  private DataInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  private TaltazoFormFragment injectTaltazoFormFragment(TaltazoFormFragment taltazoFormFragment) {
    // Each inject method returns the same fragment it received, after the view model source has
    // been set on it.
    DataInjection.injectViewModel(taltazoFormFragment, NullCheckProviderB.provideNonNull(component));
    return taltazoFormFragment;
  }

  private KycDocsFragment injectKycDocsFragment(KycDocsFragment kycDocsFragment) {
    DataInjection.injectViewModel(kycDocsFragment, NullCheckProviderB.provideNonNull(component));
    return kycDocsFragment;
  }

  private VehInfoFragment injectVehInfoFragment(VehInfoFragment vehInfoFragment) {
    DataInjection.injectViewModel(vehInfoFragment, NullCheckProviderB.provideNonNull(component));
    return vehInfoFragment;
  }

  @Override
  public void onFirstAction(KycDocsFragment kycDocsFragment) {
    injectKycDocsFragment(kycDocsFragment);
  }

  @Override
  public void onSecondAction(TaltazoFormFragment taltazoFormFragment) {
    injectTaltazoFormFragment(taltazoFormFragment);
  }

  @Override
  public void onThirdAction(VehInfoFragment vehInfoFragment) {
    injectVehInfoFragment(vehInfoFragment);
  }
}
