/*
 * Base for JSON tree values. The two cast helpers return this as an object or primitive node, or
 * throw IllegalStateException. asString and asNumber throw UnsupportedOperationException unless a
 * subclass overrides them.
 */
package o;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonValue {
	public final JsonObjectValue asJsonObject() {
		if (this instanceof JsonObjectValue) {
			return (JsonObjectValue) this;
		}
		// The message embeds toString(), so a failed cast also renders the whole value.
		throw new IllegalStateException("Not a JSON Object: " + this);
	}

	public final JsonPrimitiveValue asJsonPrimitive() {
		if (this instanceof JsonPrimitiveValue) {
			return (JsonPrimitiveValue) this;
		}
		throw new IllegalStateException("Not a JSON Primitive: " + this);
	}

	public String asString() {
		// The message holds only the runtime class's simple name.
		throw new UnsupportedOperationException(getClass().getSimpleName());
	}

	public Number asNumber() {
		throw new UnsupportedOperationException(getClass().getSimpleName());
	}

	/**
	 * Renders the value through BinderWrapper.setForceShowIcon into a TelemetryData over a
	 * StringWriter; an IOException becomes an AssertionError, so toString throws no checked
	 * exception.
	 */
	@Override
	public String toString() {
		try {
			StringWriter stringWriter = new StringWriter();
			TelemetryData telemetryData = new TelemetryData(stringWriter);
			telemetryData.RemoteActionCompatParcelizer = true;
			BinderWrapper.setForceShowIcon.IconCompatParcelizer(telemetryData, this);
			return stringWriter.toString();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}
}
