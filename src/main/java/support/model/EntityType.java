/*
 * Two entity kinds that Gson reads and writes as "item" and "category".
 */
package support.model;

import com.google.gson.annotations.SerializedName;

public enum EntityType {
	@SerializedName("item")
	ITEM,
	@SerializedName("category")
	CATEGORY
}
