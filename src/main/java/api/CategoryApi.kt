package api

/**
 * Retrofit API of the catalogue on base URL B (the eshop backend, beside SearchMenuApi).
 * CategoryRepositoryImpl is handed it but reads the category tree through ShopService, so no call
 * is declared here yet.
 */
interface CategoryApi
