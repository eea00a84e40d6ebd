/*
 * Navigation arguments for the shop filter screen: one required StoreListMeta, read from a Bundle
 * under the key storeMeta. fromBundle checks that the key is present, that the type is supported
 * and that the value is non-null, in that order, and throws on the first failure. Equality, hash
 * and toString all depend on storeMeta alone.
 */
package app.geo.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import ru.torrodex.mobileapp.domain.models.stores.StoreListMeta;

import kotlin.jvm.internal.Intrinsics;
import navargs.BundleArgChecker;

public final class ShopFilterFragmentArgs implements NavArgs {

   public final StoreListMeta storeMeta;

   public ShopFilterFragmentArgs(StoreListMeta storeMeta) {
      this.storeMeta = storeMeta;
   }

   public static final ShopFilterFragmentArgs fromBundle(Bundle bundle) {
      boolean hasStoreMeta = BundleArgChecker.hasArgument(bundle, "bundle",
          ShopFilterFragmentArgs.class, "storeMeta");
      StoreListMeta storeMeta;
      if (hasStoreMeta) {
         Class metaClass = StoreListMeta.class;
         // Bundle.get can only hold Parcelable or Serializable objects; this test is on the class
         // itself, so it gives the same result on every call.
         if (Parcelable.class.isAssignableFrom(metaClass) || Serializable.class.isAssignableFrom(metaClass)) {
            storeMeta = (StoreListMeta)bundle.get("storeMeta");
            if (storeMeta == null) {
               throw new IllegalArgumentException(
                   "Argument \"storeMeta\" is marked as non-null but was passed a null value.");
            }
         } else {
            throw new UnsupportedOperationException(Intrinsics.stringPlus(
                StoreListMeta.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
         }
      } else {
         // The argument has no default value, so a missing key is an error rather than a fallback.
         throw new IllegalArgumentException("Required argument \"storeMeta\" is missing and does not have an android:defaultValue");
      }
      return new ShopFilterFragmentArgs(storeMeta);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShopFilterFragmentArgs)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.storeMeta, ((ShopFilterFragmentArgs)other).storeMeta);
      }
   }

   @Override
   public int hashCode() {
      // This agrees with equals, which also compares only storeMeta; a null storeMeta would throw
      // here, though fromBundle never yields one.
      return this.storeMeta.hashCode();
   }

   @Override
   public String toString() {
      return "ShopFilterFragmentArgs(storeMeta=" + this.storeMeta + ')';
   }
}
