/*
 * Groups a CatalogRepository and eleven FlowCache entries in one object. The constructor assigns
 * each public final field once and nothing changes afterwards, so the set of caches a holder
 * exposes is fixed when it is built. Readers reach the repository and caches directly through the
 * fields.
 */
package app.catalog.state;

import java.util.List;

import models.CatalogItem;
import models.CategoryFilter;
import models.CategoryItem;
import models.DepartmentItem;
import models.FeaturedItem;
import models.ProductSummary;
import models.PromotionItem;
import models.RecommendationItem;
import models.SortOption;
import models.SubcategoryItem;

import data.CatalogRepository;
import data.FlowCache;

public class CatalogStateHolder {
    public final CatalogRepository repository;
    public final FlowCache.CacheEntry<DepartmentItem,List<CatalogItem>> departments;
    public final FlowCache.CacheEntry<CategoryItem,List<CatalogItem>> categories;
    public final FlowCache.CacheEntry<SubcategoryItem,List<CatalogItem>> subcategories;
    /**
     * products, featured and promotions share one generic type, so swapping their constructor
     * arguments still compiles while mixing up which cache backs which field.
     */
    public final FlowCache.CacheEntry<ProductSummary,List<CatalogItem>> products;
    public final FlowCache.CacheEntry<ProductSummary,List<CatalogItem>> featured;
    public final FlowCache.CacheEntry<ProductSummary,List<CatalogItem>> promotions;
    public final FlowCache.CacheEntry<CategoryFilter,List<CatalogItem>> banners;
    /**
     * Unlike the other entries, this one yields a single ProductInfo value per key instead of a
     * list of CatalogItem.
     */
    public final FlowCache.CacheEntry<ProductSummary,CatalogItem.Details.ProductInfo> filters;
    public final FlowCache.CacheEntry<FeaturedItem,List<CatalogItem>> sports;
    public final FlowCache.CacheEntry<PromotionItem,List<CatalogItem>> searchResults;
    public final FlowCache.CacheEntry<RecommendationItem,List<CatalogItem>> recommendations;

    /**
     * No argument is checked for null: a null passed here is stored as is and only surfaces when a
     * reader uses that field.
     */
    public CatalogStateHolder(CatalogRepository catalogRepository, FlowCache.CacheEntry<SortOption,Integer> f_sortSelection, 
    FlowCache.CacheEntry<DepartmentItem,List<CatalogItem>> f_departmentsCache, FlowCache.CacheEntry<CategoryItem,List<CatalogItem>> f_categoriesCache, 
    FlowCache.CacheEntry<SubcategoryItem,List<CatalogItem>> f_subcategoriesCache, FlowCache.CacheEntry<ProductSummary,List<CatalogItem>> f_productsCache, 
    FlowCache.CacheEntry<ProductSummary,List<CatalogItem>> f_featuredProductsCache, 
    FlowCache.CacheEntry<ProductSummary,List<CatalogItem>> f_promotionProductsCache, 
    FlowCache.CacheEntry<CategoryFilter,List<CatalogItem>> f_bannerCache, 
    FlowCache.CacheEntry<ProductSummary,CatalogItem.Details.ProductInfo> f_productFilterCache, 
    FlowCache.CacheEntry<FeaturedItem,List<CatalogItem>> f_sportsCache, FlowCache.CacheEntry<PromotionItem,List<CatalogItem>> f_searchResultsCache, 
    FlowCache.CacheEntry<RecommendationItem,List<CatalogItem>> f_recommendationsCache)
    {
        super();

        repository = catalogRepository;
        departments = f_departmentsCache;
        categories = f_categoriesCache;
        subcategories = f_subcategoriesCache;
        products = f_productsCache;
        featured = f_featuredProductsCache;
        promotions = f_promotionProductsCache; 
        banners = f_bannerCache; 
        filters = f_productFilterCache;
        sports = f_sportsCache;
        searchResults = f_searchResultsCache;
        recommendations = f_recommendationsCache;
    }
}
