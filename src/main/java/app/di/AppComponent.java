package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;

import analytics.AnalyticsComposite;
import analytics.FirebaseEcommerceTracker;

import api.CategoryApi;
import api.ContentApi;
import api.LongCacheInterceptor;
import api.RegionHeaderInterceptor;
import api.SearchMenuApi;
import api.ShopService;
import api.ShortCacheInterceptor;
import api.TokenAuthenticator;

import app.shop.api.ShopApi;

import checkout.prefs.RecipientPreferences;

import ef.a0_2;

import javax.inject.Provider;

import java.io.File;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.cart.mapper.q1_2;

import ru.torrodex.mobileapp.App;
import ru.torrodex.mobileapp.utils.CustomDateAdapter;
import ru.torrodex.mobileapp.utils.UUIDAdapter;

import app.response.x_2;

import app.coroutine.f0_2;

import app.util.check.c0_2;
import app.util.check.d0_2;

/**
 * Each binding is a field Provider set up in the constructor, and SwitchingProvider ids choose
 * which case of get() builds the value. Providers wrapped in DoubleCheck build their value on the
 * first get() and return that cached instance afterwards.
 */
public final class AppComponent extends ApplicationComponent {
  public final AppComponent component = this;
  public final hb.a_2 applicationLifecycleComponentBuilderProvider;
  public final q1_2 appModule;

  public final f0_2 intrinsics;

  public Provider<SharedPreferences> sharedPreferences;

  public Provider<d0_2> moshi;

  public Provider<FirebaseEcommerceTracker> analyticTracker;

  public Provider<FirebaseAnalytics> firebaseAnalytics;

  public Provider<rf.a_2> httpLoggingInterceptor;

  public Provider<RegionHeaderInterceptor> regionHeaderInterceptor;

  public Provider<LongCacheInterceptor> longCacheInterceptor;

  public Provider<ShortCacheInterceptor> shortCacheInterceptor;

  public Provider<TokenAuthenticator> tokenAuthenticator;

  public Provider<a0_2> okHttpClientWithAuthenticator;

  public Provider<ef.c_2> provideCacheInterceptor;

  public Provider<ShopApi> firebaseAnalyticsModule;

  public Provider<ShopApi> firebaseAnalyticsModuleOther;

  public Provider<uf.f_2.a_2> firebaseRetrofitBuilder;

  public Provider<x_2> retrofitBuilder;

  public Provider<ShopService> shopRepository;

  public Provider<a0_2> firebaseClient;

  public Provider<x_2> eshopRetrofitBuilderLong;

  public Provider<ContentApi> provideFirebaseRepository;

  public Provider<x_2> eshopRetrofitBuilderShort;

  public Provider<SearchMenuApi> provideHomeRepository;

  public Provider<CategoryApi> provideCategoryRepository;

  public Provider<a0_2> okHttpClientWithLoggingInterceptor;

  public Provider<RecipientPreferences> encryptedSharedPreferences;

  public AppComponent(
      q1_2 appModule,
      hb.a_2 applicationHolderBuilderHolder,
      f0_2 intrinsics,
      ActivityContextModule activityContextModule) {

    this.applicationLifecycleComponentBuilderProvider = applicationHolderBuilderHolder;
    this.appModule = appModule;
    this.intrinsics = intrinsics;

    // No get() is called in the constructor, so these assignments need not follow dependency
    // order. Every field only has to be assigned before the first get() from outside.
    this.sharedPreferences =
        DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(component, 1));

    this.moshi = DoubleCheck.provider(new SwitchingProvider<d0_2>(component, 2));
    this.encryptedSharedPreferences =
        DoubleCheck.provider(new SwitchingProvider<RecipientPreferences>(component, 0));

    this.firebaseAnalytics =
        DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(component, 5));

    // The tracker is kept unscoped; the analytics module binding wraps the same provider.
    this.analyticTracker =
        new SwitchingProvider<FirebaseEcommerceTracker>(component, 4);
    // A get() on analyticTracker builds a new tracker each time. Only this wrapped provider hands
    // out one shared instance.
    this.firebaseAnalyticsModule =
        DoubleCheck.provider((Provider) analyticTracker);

    // The composite is scoped, so its module list holds the single tracker from
    // firebaseAnalyticsModule.
    this.firebaseAnalyticsModuleOther =
        DoubleCheck.provider(
            new SwitchingProvider<ShopApi>(component, 3));

    this.httpLoggingInterceptor =
        DoubleCheck.provider(
            new SwitchingProvider<rf.a_2>(component, 9));

    this.regionHeaderInterceptor =
        DoubleCheck.provider(
            new SwitchingProvider<RegionHeaderInterceptor>(component, 10));

    this.longCacheInterceptor =
        DoubleCheck.provider(
            new SwitchingProvider<LongCacheInterceptor>(component, 11));
    this.shortCacheInterceptor =
        DoubleCheck.provider(
            new SwitchingProvider<ShortCacheInterceptor>(component, 12));
    this.okHttpClientWithAuthenticator =
        DoubleCheck.provider(
            new SwitchingProvider<a0_2>(component, 14));

    this.tokenAuthenticator =
        DoubleCheck.provider(
            new SwitchingProvider<TokenAuthenticator>(component, 13));

    this.provideCacheInterceptor =
        DoubleCheck.provider(
            new SwitchingProvider<ef.c_2>(component, 15));
    this.okHttpClientWithLoggingInterceptor =
        DoubleCheck.provider(new SwitchingProvider<a0_2>(component, 8));

    this.firebaseRetrofitBuilder =
        DoubleCheck.provider(new SwitchingProvider<uf.f_2.a_2>(component, 16));
    this.retrofitBuilder =
        DoubleCheck.provider(new SwitchingProvider<x_2>(component, 7));

    this.shopRepository = DoubleCheck.provider(new SwitchingProvider<ShopService>(component, 6));

    this.firebaseClient =
        DoubleCheck.provider(new SwitchingProvider<a0_2>(component, 19));

    this.eshopRetrofitBuilderLong =
        DoubleCheck.provider(new SwitchingProvider<x_2>(component, 18));

    this.provideFirebaseRepository =
        DoubleCheck.provider(new SwitchingProvider<ContentApi>(component, 17));

    this.eshopRetrofitBuilderShort =
        DoubleCheck.provider(new SwitchingProvider<x_2>(component, 21));

    this.provideHomeRepository =
        DoubleCheck.provider(new SwitchingProvider<SearchMenuApi>(component, 20));

    this.provideCategoryRepository =
        DoubleCheck.provider(new SwitchingProvider<CategoryApi>(component, 22));
  }

  @Override
  public void injectApp(App app) {
  }

  @Override
  public Set<Boolean> getFlags() {
    return (Set<Boolean>) (Set) z5.l_2.x;
  }

  @Override
  public fb.b_2 viewModelComponentBuilder() {
    return
        new ViewModelComponentBuilderImpl(component, null);
  }

  /**
   * One provider class serves every binding, and id must match a case in get(). Dependencies are
   * read through the appComponent fields, so scoped values are shared rather than rebuilt per
   * caller.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent appComponent;

    public final int id;

    public SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0:
          {
            // The same scoped preferences and d0_2 instances are also handed to ids 10, 13 and 16.
            SharedPreferences preferences = appComponent.sharedPreferences.get();
            d0_2 moshi = appComponent.moshi.get();
            Objects.requireNonNull(appComponent.appModule);
            return (T) new RecipientPreferences(preferences, moshi);
          }

        case 1:
          {
            Context context = hb.b_2.a(appComponent.applicationLifecycleComponentBuilderProvider);
            Objects.requireNonNull(appComponent.appModule);
            // Every reader of these preferences must use this file name, or a separate file is
            // opened. MODE_PRIVATE limits access to this app.
            SharedPreferences preferences =
                context.getSharedPreferences("decathlon.prefs", Context.MODE_PRIVATE);
            return (T) preferences;
          }

        case 2:
          {
            Objects.requireNonNull(appComponent.intrinsics);
            d0_2.a_2 builder = new d0_2.a_2();
            builder.a(new UUIDAdapter());
            builder.a(new CustomDateAdapter());
            wa.q_2<Date> dateAdapter = new xa.b_2().nullSafe();
            if (dateAdapter == null) {
              throw new IllegalArgumentException("jsonAdapter == null");
            }
            c0_2 dateFactory = new c0_2(Date.class, dateAdapter);
            // Inserting at index b and then incrementing it keeps this factory after earlier
            // inserts at b. It also stays ahead of anything appended to the end, such as za.b_2
            // below.
            builder.a.add(builder.b++, dateFactory);
            za.b_2 lastFactory = new za.b_2();
            builder.a.add(lastFactory);
            return (T) new d0_2(builder);
          }

        case 3:
          {
            ShopApi module = appComponent.firebaseAnalyticsModule.get();
            AnalyticsComposite composite = new AnalyticsComposite();
            composite.modules.add(module);
            return (T) composite;
          }

        case 4:
          // Only firebaseAnalytics is shared here. Each call builds a new tracker around it.
          return (T) new FirebaseEcommerceTracker(appComponent.firebaseAnalytics.get());

        case 5:
          {
            Context context = hb.b_2.a(appComponent.applicationLifecycleComponentBuilderProvider);
            Objects.requireNonNull(appComponent.appModule);
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            return (T) instance;
          }

        case 6:
          {
            x_2 retrofit = appComponent.retrofitBuilder.get();
            Objects.requireNonNull(appComponent.intrinsics);
            // Built from the scoped id 7 builder, so ShopService shares that client and base URL.
            Object api = retrofit.b(ShopService.class);
            return (T) api;
          }

        case 7:
          {
            a0_2 client = appComponent.okHttpClientWithLoggingInterceptor.get();
            uf.f_2.a_2 converterFactory = appComponent.firebaseRetrofitBuilder.get();
            Objects.requireNonNull(appComponent.intrinsics);
            x_2.b_2 builder = new x_2.b_2();
            xf.b_2 firstFactory = new xf.b_2();
            builder.d.add(firstFactory);
            builder.d.add(converterFactory);
            builder.b = client;
            // Ids 7 and 21 use the same client and converter list and differ only in base URL.
            builder.a(System.getProperty("shop.backend", "https://api.shop.example/") + "bitrix-backend/api/");
            return (T) builder.b();
          }

        case 8:
          {
            rf.a_2 loggingInterceptor = appComponent.httpLoggingInterceptor.get();
            RegionHeaderInterceptor headerInterceptor = appComponent.regionHeaderInterceptor.get();
            appComponent.longCacheInterceptor.get();
            appComponent.shortCacheInterceptor.get();
            TokenAuthenticator authenticator = appComponent.tokenAuthenticator.get();
            ef.c_2 cache = appComponent.provideCacheInterceptor.get();
            Objects.requireNonNull(appComponent.intrinsics);
            a0_2.a_2 builder = new a0_2.a_2();
            TimeUnit unit = TimeUnit.SECONDS;
            // Timeouts of 30 s each; id 19 uses the same values and id 14 uses 180 s.
            builder.a(30L, unit);
            builder.b(30L, unit);
            builder.c(30L, unit);
            // The token authenticator is used both as authenticator and as interceptor.
            builder.g = authenticator;
            builder.c.add(authenticator);
            // The list c order is authenticator, region header, then logging.
            builder.c.add(headerInterceptor);
            builder.c.add(loggingInterceptor);
            // Whatever id 15 returned is set as the cache here.
            builder.k = cache;
            return (T) new a0_2(builder);
          }

        case 9:
          {
            Objects.requireNonNull(appComponent.intrinsics);
            rf.a_2 interceptor = new rf.a_2(null, 1);
            // The BASIC level is set on the shared instance, so every client using id 9 logs at
            // this level.
            rf.a_2.a_3 level = rf.a_2.a_3.BASIC;
            interceptor.c = level;
            return (T) interceptor;
          }

        case 10:
          {
            SharedPreferences preferences = appComponent.sharedPreferences.get();
            Objects.requireNonNull(appComponent.intrinsics);
            return (T) new RegionHeaderInterceptor(preferences);
          }

        case 11:
          Objects.requireNonNull(appComponent.intrinsics);
          return (T) new LongCacheInterceptor();

        case 12:
          Objects.requireNonNull(appComponent.intrinsics);
          return (T) new ShortCacheInterceptor();

        case 13:
          {
            // This uses client 14, which has no authenticator of its own. Using client 8 would
            // make ids 8 and 13 depend on each other.
            a0_2 client = appComponent.okHttpClientWithAuthenticator.get();
            d0_2 moshi = appComponent.moshi.get();
            SharedPreferences preferences = appComponent.sharedPreferences.get();
            Objects.requireNonNull(appComponent.intrinsics);
            return (T) new TokenAuthenticator(client, moshi, preferences);
          }

        case 14:
          {
            rf.a_2 loggingInterceptor = appComponent.httpLoggingInterceptor.get();
            Objects.requireNonNull(appComponent.intrinsics);
            a0_2.a_2 builder = new a0_2.a_2();
            TimeUnit unit = TimeUnit.SECONDS;
            // Six times the 30 s used by clients 8 and 19.
            builder.a(180L, unit);
            builder.b(180L, unit);
            builder.c(180L, unit);
            builder.c.add(loggingInterceptor);
            // No cache is set for this client.
            builder.k = null;
            return (T) new a0_2(builder);
          }

        case 15:
          {
            Context context = hb.b_2.a(appComponent.applicationLifecycleComponentBuilderProvider);
            Objects.requireNonNull(appComponent.intrinsics);
            // The disk cache is created here, but no cache is handed out.
            try {
              File file = new File(context.getCacheDir(), "http_cache");
              mf.b_2 fileSystem = mf.b_2.a;
              // 52428800 = 50 × 1024 × 1024, a 50 MiB limit for the http_cache directory.
              new gf.e_2(fileSystem, file, 201105, 2, 52428800L, hf.d_2.h);
            } catch (Exception e) {
              // A failure here is logged and not rethrown, so the case still returns normally.
              Log.e("NetworkModule", e.getMessage(), e);
            }
            return null;
          }

        case 16:
          {
            d0_2 moshi = appComponent.moshi.get();
            Objects.requireNonNull(appComponent.intrinsics);
            return (T) new wf.a_2(moshi, true, false, false);
          }

        case 17:
          {
            x_2 retrofit = appComponent.eshopRetrofitBuilderLong.get();
            Objects.requireNonNull(appComponent.intrinsics);
            Object api = retrofit.b(ContentApi.class);
            return (T) api;
          }

        case 18:
          {
            a0_2 client = appComponent.firebaseClient.get();
            uf.f_2.a_2 converterFactory = appComponent.firebaseRetrofitBuilder.get();
            Objects.requireNonNull(appComponent.intrinsics);
            x_2.b_2 builder = new x_2.b_2();
            xf.b_2 firstFactory = new xf.b_2();
            builder.d.add(firstFactory);
            builder.d.add(converterFactory);
            builder.b = client;
            // Same converter order as ids 7 and 21, but on client 19 and a separate host.
            builder.a(System.getProperty("shop.backend", "https://mobile-db.example/"));
            return (T) builder.b();
          }

        case 19:
          {
            rf.a_2 loggingInterceptor = appComponent.httpLoggingInterceptor.get();
            LongCacheInterceptor responseCachingInterceptor = appComponent.longCacheInterceptor.get();
            ef.c_2 cache = appComponent.provideCacheInterceptor.get();
            Objects.requireNonNull(appComponent.intrinsics);
            a0_2.a_2 builder = new a0_2.a_2();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.a(30L, unit);
            builder.b(30L, unit);
            builder.c(30L, unit);
            // The caching interceptor goes into list d, while logging goes into list c.
            builder.d.add(responseCachingInterceptor);
            builder.c.add(loggingInterceptor);
            builder.k = cache;
            return (T) new a0_2(builder);
          }

        case 20:
          {
            // Ids 20 and 22 both use the scoped id 21 builder, so they share one client and base
            // URL.
            x_2 retrofit = appComponent.eshopRetrofitBuilderShort.get();
            Objects.requireNonNull(appComponent.intrinsics);
            Object api = retrofit.b(SearchMenuApi.class);
            return (T) api;
          }

        case 21:
          {
            a0_2 client = appComponent.okHttpClientWithLoggingInterceptor.get();
            uf.f_2.a_2 converterFactory = appComponent.firebaseRetrofitBuilder.get();
            Objects.requireNonNull(appComponent.intrinsics);
            x_2.b_2 builder = new x_2.b_2();
            xf.b_2 firstFactory = new xf.b_2();
            builder.d.add(firstFactory);
            builder.d.add(converterFactory);
            builder.b = client;
            builder.a(System.getProperty("shop.backend", "https://api.shop.example/") + "eshop/api/");
            return (T) builder.b();
          }

        case 22:
          {
            x_2 retrofit = appComponent.eshopRetrofitBuilderShort.get();
            Objects.requireNonNull(appComponent.intrinsics);
            Object api = retrofit.b(CategoryApi.class);
            return (T) api;
          }

        default:
          // Reached only for an id with no case above.
          throw new AssertionError(id);
      }
    }
  }
}
