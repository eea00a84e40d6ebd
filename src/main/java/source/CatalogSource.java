/*
 * SourceProvider has one method, so a Java lambda can implement it.
 */
package source;

/**
 * Where catalogue data comes from. A SourceProvider picks the source for one request.
 */
public interface CatalogSource {

    interface SourceProvider {
        CatalogSource provide(RequestParams params);
    }
}
