package support.model;

/**
 * JSON values are lowercase, so renaming a constant leaves "item" and "category" on the wire.
 */
public enum EntityType {
	@json.JsonName("item")
	ITEM,
	@json.JsonName("category")
	CATEGORY
}
