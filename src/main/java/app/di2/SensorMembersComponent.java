/*
 * Injects view models into six fragment types from one fragment module. Each inject overload picks
 * the matching view model: it gets an API service from the module, wraps it in a repository,
 * builds the view model on that repository and hands it to DataInjection. The component stores
 * only the module, so every injection runs a fresh chain of module calls. The builder must be
 * given the module before build.
 */
package app.di2;

import app.base.DataInjection;
import app.selbevia.SelbeViaRepository;
import app.selbevia.ui.SelbeViaMappingFragment;
import app.imageupload2.ImageUploadFragment;
import app.imageupload4.ImageUploadViewModel;
import app.sensorcheck.SensorCheckPassFragment;
import obdaTia.ObdaTiaFragment;
import appshell.TankCapacityViewModel;
import fulfilment.FulfilmentViewModel;
import selbevia.SealValidationViewModel;
import selbevia.offset.SensorOffsetFragment;
import selbevia.viewmodel2.SensorPasswordViewModel;
import pritador.PritaDorFragment;
import dagger.internal.Preconditions;
import offset.SensorOffsetViewModel;

public final class SensorMembersComponent implements FragmentInjector {
  /**
   * Set once from the builder and never null afterwards, since build rejects a missing module.
   */
  private SelbeViaFragmentModule module;

  private SensorMembersComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the TankCapacityViewModel for ObdaTiaFragment; the other provide methods below follow
   * the same pattern, each through its own factory and view model type.
   */
  private TankCapacityViewModel provideSensorRepository() {
    return ProvideRepositoryFactory.provideRepository(module, provideContextDependency());
  }

  private SensorPasswordViewModel provideFuelService() {
    return ProvideServiceFactory.provideService(module, provideContextDependency());
  }

  private SensorOffsetViewModel provideTransportService() {
    return ProvideSessionFactory.provideSession(module, provideContextDependency());
  }

  /**
   * Shared first step for every view model here: the module's API service feeds the module's
   * repository. It runs once per view model, so this component never hands the same repository to
   * two injections.
   */
  private SelbeViaRepository provideContextDependency() {
    return ProvideStoreFactory.provideStore(module, ProvideContextFactory.provideContext(module));
  }

  private ImageUploadViewModel provideSessionStore() {
    return ProvideLocatorFactory.provideLocator(module, provideContextDependency());
  }

  private FulfilmentViewModel provideLocationTracker() {
    return ProvideConfigFactory.provideConfig(module, provideContextDependency());
  }

  private SealValidationViewModel provideConfig() {
    return ProvideHandlerFactory.provideHandler(module, provideContextDependency());
  }

  private void initialize(final Builder builder) {
    this.module = Builder.getModule(builder);
  }

  /**
   * Each inject helper sets the view model and returns the same fragment it was given; the
   * overloads below do not use that return value.
   */
  private ObdaTiaFragment injectFulfilmentTask(ObdaTiaFragment instance) {
    DataInjection.injectViewModel(instance, provideSensorRepository());
    return instance;
  }

  private SelbeViaMappingFragment injectSensorReceiver(SelbeViaMappingFragment instance) {
    DataInjection.injectViewModel(instance, provideFuelService());
    return instance;
  }

  private SensorOffsetFragment injectSensorService(SensorOffsetFragment instance) {
    DataInjection.injectViewModel(instance, provideTransportService());
    return instance;
  }

  private ImageUploadFragment injectFuelReceiver(ImageUploadFragment instance) {
    DataInjection.injectViewModel(instance, provideSessionStore());
    return instance;
  }

  private PritaDorFragment injectCalibrationView(
      PritaDorFragment instance) {
    DataInjection.injectViewModel(instance, provideLocationTracker());
    return instance;
  }

  private SensorCheckPassFragment injectPreferences(SensorCheckPassFragment instance) {
    DataInjection.injectViewModel(instance, provideConfig());
    return instance;
  }

  /**
   * The overload is chosen by the fragment's static type; for example an ImageUploadFragment goes
   * to injectFuelReceiver and gets an ImageUploadViewModel.
   */
  @Override
  public void inject(ObdaTiaFragment fragment) {
    injectFulfilmentTask(fragment);
  }

  @Override
  public void inject(ImageUploadFragment fragment) {
    injectFuelReceiver(fragment);
  }

  @Override
  public void inject(SelbeViaMappingFragment fragment) {
    injectSensorReceiver(fragment);
  }

  @Override
  public void inject(SensorOffsetFragment fragment) {
    injectSensorService(fragment);
  }

  @Override
  public void inject(SensorCheckPassFragment fragment) {
    injectPreferences(fragment);
  }

  @Override
  public void inject(PritaDorFragment fragment) {
    injectCalibrationView(fragment);
  }

  public static final class Builder {
    private SelbeViaFragmentModule module;

    static SelbeViaFragmentModule getModule(final Builder builder) {
      return builder.module;
    }

    /**
     * Throws IllegalStateException naming the module class if selbeViaFragmentModule was never
     * called.
     */
    public FragmentInjector build() {
      if (module == null) {
        throw new IllegalStateException(SelbeViaFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new SensorMembersComponent(this);
    }

    /**
     * Rejects a null module at once with NullPointerException, so the later check in build only
     * catches a module that was never set.
     */
    public Builder selbeViaFragmentModule(SelbeViaFragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    private Builder() {}
  }
}
