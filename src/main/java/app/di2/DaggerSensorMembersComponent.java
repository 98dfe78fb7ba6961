package app.di2;

/**
 * Entry point of the sensor fragments' component under the name the fragments use; the component
 * itself is {@link SensorMembersComponent}.
 */
public final class DaggerSensorMembersComponent {
  private DaggerSensorMembersComponent() {
  }

  public static SensorMembersComponent.Builder builder() {
    return SensorMembersComponent.builder();
  }
}
