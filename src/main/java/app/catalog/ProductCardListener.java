/*
 * Callbacks from a product card, each carrying the list's source tag and the card concerned.
 */
package app.catalog;

import ru.torrodex.mobileapp.domain.models.product.ProductCard;

public interface ProductCardListener {
    void onProductOpen(String source, ProductCard product);

    void onProductView(String source, ProductCard product);

    void onProductCompare(String source, ProductCard product);
}
