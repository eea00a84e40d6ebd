/*
 * Holds the optional navigation arguments of the product listing screen: a category id and title,
 * a sale flag and a search query. fromBundle reads them from a Bundle, and equals, hashCode and
 * toString treat the four fields as one value.
 */
package app.filter.listener;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

import navargs.BundleArgChecker;

public final class ProductListingFragmentArgs implements NavArgs {
    public final String categoryId;
    public final String categoryTitle;
    public final boolean isSale;
    public final String searchQuery;

    /**
     * Empty arguments: every string is null and isSale is false, the same defaults fromBundle
     * falls back to for absent keys.
     */
    public ProductListingFragmentArgs() {
        this.categoryId = null;
        this.categoryTitle = null;
        this.isSale = false;
        this.searchQuery = null;
    }

    public ProductListingFragmentArgs(String str, String str2, boolean z, String str3) {
        this.categoryId = str;
        this.categoryTitle = str2;
        this.isSale = z;
        this.searchQuery = str3;
    }

    public static final ProductListingFragmentArgs fromBundle(Bundle bundle) {
        // categoryId's presence is decided through BundleArgChecker.hasArgument and the other
        // three through containsKey; an absent key falls back to null or false.
        return new ProductListingFragmentArgs(BundleArgChecker.hasArgument(bundle, "bundle", ProductListingFragmentArgs.class, "categoryId") ? bundle.getString("categoryId") : null, bundle.containsKey("categoryTitle") ? bundle.getString("categoryTitle") : null, bundle.containsKey("isSale") ? bundle.getBoolean("isSale") : false, bundle.containsKey("searchQuery") ? bundle.getString("searchQuery") : null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductListingFragmentArgs)) {
            return false;
        }
        ProductListingFragmentArgs productListingFragmentArgs = (ProductListingFragmentArgs) obj;
        // Strings are compared with Objects.equals, so two null fields count as equal.
        return Objects.equals(this.categoryId, productListingFragmentArgs.categoryId) && Objects.equals(this.categoryTitle, productListingFragmentArgs.categoryTitle) && this.isSale == productListingFragmentArgs.isSale && Objects.equals(this.searchQuery, productListingFragmentArgs.searchQuery);
    }

    @Override
    public int hashCode() {
        String str = this.categoryId;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.categoryTitle;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        boolean z = this.isSale;
        // isSale contributes 1 when true and 0 when false. Example: all strings null and isSale
        // true gives ((0*31 + 0)*31 + 1)*31 + 0 = 31.
        int i2 = 1;
        if (!z) {
            i2 = z ? 1 : 0;
        }
        int i3 = (hashCode2 + i2) * 31;
        String str3 = this.searchQuery;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return i3 + i;
    }

    @Override
    public String toString() {
        return "ProductListingFragmentArgs(categoryId=" + this.categoryId + ", categoryTitle=" + this.categoryTitle + ", isSale=" + this.isSale + ", searchQuery=" + this.searchQuery + ")";
    }
}
