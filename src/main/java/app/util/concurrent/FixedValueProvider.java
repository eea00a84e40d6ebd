/*
 * Hands back the CatalogSource given at construction on every call and ignores the RequestParams,
 * so all requests share one preset source.
 */
package app.util.concurrent;

import source.CatalogSource;
import source.RequestParams;

/**
 * A {@link CatalogSource.SourceProvider} implementation which returns fixed
 * value.
 */
public final class FixedValueProvider implements CatalogSource.SourceProvider
{
   public final CatalogSource value;

   public FixedValueProvider(CatalogSource val)
   {
      value = val;
   }

   @Override
   public final CatalogSource provide(RequestParams params)
   {
      return value;
   }
}
