/*
 * Chooses how a Long becomes a Gson element: DEFAULT keeps it numeric, and STRING writes its
 * decimal text.
 */
package o;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public enum LongSerializer {
	DEFAULT {
		@Override
		public final JsonElement serialize(Long l) {
			return new JsonPrimitive(l);
		}
	},
	STRING {
		@Override
		public final JsonElement serialize(Long l) {
			// A null Long becomes the text "null" via String.valueOf(Object).
			return new JsonPrimitive(String.valueOf(l));
		}
	};

	public abstract JsonElement serialize(Long l);

}
