/*
 * Immutable value pairing client details with a client type, with AutoValue generating the
 * implementation and its builder.
 */
package common;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ClientInfo {

  /**
   * Each client type carries a fixed integer code.
   */
  public enum ClientType {
    UNKNOWN(0),
    ANDROID_FIREBASE(23);

    private final int value;

    ClientType(int value) {
      this.value = value;
    }
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setClientDetails(ClientDetails clientDetails);

    public abstract Builder setClientType(ClientType clientType);

    public abstract ClientInfo build();
  }

  public abstract ClientDetails getClientDetails();

  public abstract ClientType getClientType();
}
