package o;

public enum LongSerializer {
	DEFAULT {
		@Override
		public final JsonValue serialize(Long l) {
			return new JsonPrimitiveValue(l);
		}
	},
	/**
	 * STRING writes the decimal text of the value; a null Long becomes the text "null".
	 */
	STRING {
		@Override
		public final JsonValue serialize(Long l) {
			return new JsonPrimitiveValue(String.valueOf(l));
		}
	};

	public abstract JsonValue serialize(Long l);

}
