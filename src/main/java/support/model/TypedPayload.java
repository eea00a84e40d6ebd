package support.model;

/**
 * Envelope pairing a "type" tag with a body of type T under "data".
 */
public class TypedPayload<T> {

	@json.JsonName("type")
	private EntityType type;
	@json.JsonName("data")
	private T data;
}
