package app.di2;

/**
 * Entry point of the fulfilment activity's component under the name the activity uses; the
 * component itself is {@link SelbeViaFulfilmentComponent}.
 */
public final class DaggerSelbeViaFulfilmentComponent {
  private DaggerSelbeViaFulfilmentComponent() {
  }

  public static SelbeViaFulfilmentComponent.Builder builder() {
    return SelbeViaFulfilmentComponent.builder();
  }
}
