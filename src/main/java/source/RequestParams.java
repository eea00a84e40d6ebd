package source;

/**
 * The parameters of one catalogue request, handed to a CatalogSource.SourceProvider.
 */
public class RequestParams {
}
