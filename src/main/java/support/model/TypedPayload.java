/*
 * Tags data of type T with an EntityType; Gson needs the full parameterized type to build T.
 */
package support.model;

import com.google.gson.annotations.SerializedName;

public class TypedPayload<T> {

	@SerializedName("type")
	private EntityType type;
	@SerializedName("data")
	private T data;
}
