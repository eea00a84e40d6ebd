/*
 * Builds the app-wide singletons (preferences, Moshi, analytics, OkHttp clients, Retrofit
 * instances and backend API proxies) through one provider class whose get() switches on an integer
 * id. The constructor only wires providers, wrapping all but the tracker in DoubleCheck, so no
 * object is created until a provider is first asked. Each case then pulls its own dependencies
 * through the component's other provider fields. One request chain runs from the 30-second
 * authenticated client to ShopService, SearchMenuApi and CategoryApi, and another runs from the
 * caching client to ContentApi. View-model components read these fields directly.
 */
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

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.io.FileSystem;
import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;


import ru.torrodex.mobileapp.App;
import ru.torrodex.mobileapp.utils.CustomDateAdapter;
import ru.torrodex.mobileapp.utils.UUIDAdapter;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;


import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Every binding is a public provider field, so SwitchingProvider cases and ViewModelComponentImpl
 * can read one another's instances without accessors.
 */
public final class AppComponent extends ApplicationComponent {
  public final AppComponent component = this;
  /**
   * Supplies the application Context that cases 1, 5 and 15 turn into preferences, analytics and
   * the cache directory.
   */
  public final ApplicationContextModule applicationLifecycleComponentBuilderProvider;
  /**
   * Cases 0, 1 and 5 only null-check this module; they construct their objects inline without
   * calling it.
   */
  public final AppModule appModule;

  /**
   * Cases 2 and 6 through 22 null-check this module before building, but no case calls a method on
   * it.
   */
  public final NetworkModule intrinsics;

  /**
   * Scoped preferences from id 1, shared by RecipientPreferences, RegionHeaderInterceptor,
   * TokenAuthenticator and many repositories, so a value written through one is seen by all.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Scoped Moshi from id 2, reused by RecipientPreferences, TokenAuthenticator, the converter
   * factory and UnitellerViewModel.
   */
  public Provider<Moshi> moshiProvider;

  /**
   * Unscoped, so each get() builds a new FirebaseEcommerceTracker, although every tracker wraps
   * the one scoped FirebaseAnalytics.
   */
  public Provider<FirebaseEcommerceTracker> analyticTracker;

  public Provider<FirebaseAnalytics> firebaseAnalytics;

  public Provider<HttpLoggingInterceptor> httpLoggingInterceptor;

  public Provider<RegionHeaderInterceptor> regionHeaderInterceptor;

  public Provider<LongCacheInterceptor> longCacheInterceptor;

  public Provider<ShortCacheInterceptor> shortCacheInterceptor;

  public Provider<TokenAuthenticator> tokenAuthenticator;

  /**
   * Long-timeout client from id 14 that has logging only; TokenAuthenticator is its only consumer
   * here.
   */
  public Provider<OkHttpClient> okHttpClientWithAuthenticator;

  /**
   * Read by clients 8 and 19 as their HTTP cache.
   */
  public Provider<Cache> provideCacheInterceptor;

  /**
   * Scoped view of analyticTracker, typed as ShopApi through a raw cast; id 3 reads it.
   */
  public Provider<ShopApi> firebaseAnalyticsModule;

  /**
   * Scoped AnalyticsComposite from id 3, holding the tracker taken from firebaseAnalyticsModule.
   */
  public Provider<ShopApi> firebaseAnalyticsModuleOtherProvider;

  /**
   * Lenient Moshi converter factory from id 16, shared by all three Retrofit instances.
   */
  public Provider<Converter.Factory> firebaseRetrofitBuilder;

  /**
   * Retrofit for the bitrix-backend path (id 7) that ShopService is created from.
   */
  public Provider<Retrofit> retrofitBuilder;

  public Provider<ShopService> shopRepository;

  /**
   * Caching client from id 19, used only by eshopRetrofitBuilderLong.
   */
  public Provider<OkHttpClient> firebaseClient;

  public Provider<Retrofit> eshopRetrofitBuilderLong;

  public Provider<ContentApi> provideFirebaseRepository;

  public Provider<Retrofit> eshopRetrofitBuilderShort;

  public Provider<SearchMenuApi> provideHomeRepository;

  public Provider<CategoryApi> provideCategoryRepository;

  /**
   * Main 30-second client from id 8, with token authentication; both retrofitBuilder and
   * eshopRetrofitBuilderShort run on it.
   */
  public Provider<OkHttpClient> okHttpClientWithLoggingInterceptor;

  /**
   * Scoped RecipientPreferences from id 0, built over the shared preferences and Moshi.
   */
  public Provider<RecipientPreferences> encryptedPreferencesProvider;

  public AppComponent(
      AppModule appModule,
      ApplicationContextModule applicationHolderBuilderHolder,
      NetworkModule intrinsics,
      ActivityContextModule activityContextModule) {

    this.applicationLifecycleComponentBuilderProvider = applicationHolderBuilderHolder;
    this.appModule = appModule;
    this.intrinsics = intrinsics;

    // Fields here are assigned in dependency order. Because SwitchingProvider reads them only
    // inside get(), the real rule is that every field is set before the first get(). DoubleCheck
    // caches the first value, so each wrapped binding is created at most once.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(component, 1));

    this.moshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(component, 2));
    this.encryptedPreferencesProvider =
        DoubleCheck.provider(new SwitchingProvider<RecipientPreferences>(component, 0));

    this.firebaseAnalytics =
        DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(component, 5));

    // The tracker is kept unscoped; the analytics module binding wraps the same provider.
    this.analyticTracker =
        new SwitchingProvider<FirebaseEcommerceTracker>(component, 4);
    // DoubleCheck caches the first tracker, so readers of this field share one instance while
    // analyticTracker.get() still makes a fresh tracker each time.
    this.firebaseAnalyticsModule =
        DoubleCheck.provider((Provider) analyticTracker);

    this.firebaseAnalyticsModuleOtherProvider =
        DoubleCheck.provider(
            new SwitchingProvider<ShopApi>(component, 3));

    this.httpLoggingInterceptor =
        DoubleCheck.provider(
            new SwitchingProvider<HttpLoggingInterceptor>(component, 9));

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
            new SwitchingProvider<OkHttpClient>(component, 14));

    this.tokenAuthenticator =
        DoubleCheck.provider(
            new SwitchingProvider<TokenAuthenticator>(component, 13));

    this.provideCacheInterceptor =
        DoubleCheck.provider(
            new SwitchingProvider<Cache>(component, 15));
    this.okHttpClientWithLoggingInterceptor =
        DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(component, 8));

    this.firebaseRetrofitBuilder =
        DoubleCheck.provider(new SwitchingProvider<Converter.Factory>(component, 16));
    this.retrofitBuilder =
        DoubleCheck.provider(new SwitchingProvider<Retrofit>(component, 7));

    this.shopRepository = DoubleCheck.provider(new SwitchingProvider<ShopService>(component, 6));

    this.firebaseClient =
        DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(component, 19));

    this.eshopRetrofitBuilderLong =
        DoubleCheck.provider(new SwitchingProvider<Retrofit>(component, 18));

    this.provideFirebaseRepository =
        DoubleCheck.provider(new SwitchingProvider<ContentApi>(component, 17));

    this.eshopRetrofitBuilderShort =
        DoubleCheck.provider(new SwitchingProvider<Retrofit>(component, 21));

    this.provideHomeRepository =
        DoubleCheck.provider(new SwitchingProvider<SearchMenuApi>(component, 20));

    this.provideCategoryRepository =
        DoubleCheck.provider(new SwitchingProvider<CategoryApi>(component, 22));
  }

  /**
   * Injects nothing into the App instance, so the call from GeneratedApplication.onCreate has no
   * effect.
   */
  @Override
  public void injectApp(App app) {
  }

  /**
   * No flags are contributed, so callers always receive an empty, immutable set.
   */
  @Override
  public Set<Boolean> getFlags() {
    return Collections.emptySet();
  }

  /**
   * Each call returns a new builder bound to this component, with null passed as the second
   * argument.
   */
  @Override
  public ViewModelComponentBuilder viewModelComponentBuilder() {
    return
        new ViewModelComponentBuilderImpl(component, null);
  }

  /**
   * A single Provider class serves every binding. The id selects the switch case, and each get()
   * builds a new object unless the constructor wrapped this provider in DoubleCheck.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent appComponent;

    /**
     * Selects the switch case in get(); only 0 to 22 are handled.
     */
    public final int id;

    public SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case resolves its dependencies through the component's fields, so a first request
      // walks the graph. For example, id 6 asks for 7, which asks for 8, then 13, then 14.
      switch (id) {
        case 0:
          {
            // The same scoped preferences and Moshi instances are also handed to ids 10, 13 and 16.
            SharedPreferences preferences = appComponent.sharedPreferencesProvider.get();
            Moshi moshi = appComponent.moshiProvider.get();
            // The module check only asserts that the module is present; RecipientPreferences is
            // constructed directly from the two shared instances.
            Objects.requireNonNull(appComponent.appModule);
            return (T) new RecipientPreferences(preferences, moshi);
          }

        case 1:
          {
            // Takes the application Context from ApplicationContextModule; cases 5 and 15 obtain
            // it the same way.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationLifecycleComponentBuilderProvider);
            Objects.requireNonNull(appComponent.appModule);
            // MODE_PRIVATE limits the file to this app. Because id 1 is scoped, every reader
            // shares this one SharedPreferences object.
            SharedPreferences preferences =
                context.getSharedPreferences("decathlon.prefs", Context.MODE_PRIVATE);
            return (T) preferences;
          }

        case 2:
          {
            Objects.requireNonNull(appComponent.intrinsics);
            Moshi.Builder builder = new Moshi.Builder();
            builder.add(new UUIDAdapter());
            builder.add(new CustomDateAdapter());
            // nullSafe() makes a JSON null read as a null Date and a null Date write as null,
            // instead of failing.
            JsonAdapter<Date> dateAdapter = new Rfc3339DateJsonAdapter().nullSafe();
            if (dateAdapter == null) {
              throw new IllegalArgumentException("jsonAdapter == null");
            }
            // Each add goes after the earlier adds, so this factory follows the two adapters above
            // and stays ahead of the Kotlin factory added below.
            builder.add(Date.class, dateAdapter);
            // KotlinJsonAdapterFactory builds adapters by reflection for Kotlin classes that no
            // earlier adapter claimed, so registering it last keeps the explicit adapters in
            // charge.
            KotlinJsonAdapterFactory lastFactory = new KotlinJsonAdapterFactory();
            builder.add(lastFactory);
            return (T) builder.build();
          }

        case 3:
          {
            // Reading the scoped firebaseAnalyticsModule means the composite holds the same
            // tracker that every other reader of that field gets.
            ShopApi module = appComponent.firebaseAnalyticsModule.get();
            AnalyticsComposite composite = new AnalyticsComposite();
            // The composite's trackers list holds this single entry.
            composite.trackers.add(module);
            return (T) composite;
          }

        case 4:
          // FirebaseAnalytics is scoped, so every tracker built here wraps the same analytics
          // instance.
          return (T) new FirebaseEcommerceTracker(appComponent.firebaseAnalytics.get());

        case 5:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationLifecycleComponentBuilderProvider);
            Objects.requireNonNull(appComponent.appModule);
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            return (T) instance;
          }

        case 6:
          {
            // Resolving this Retrofit on first use also builds the main client, its interceptors
            // and the authenticator.
            Retrofit retrofit = appComponent.retrofitBuilder.get();
            Objects.requireNonNull(appComponent.intrinsics);
            // retrofit.create returns a proxy whose interface methods issue HTTP calls against the
            // bitrix-backend base URL.
            Object api = retrofit.create(ShopService.class);
            return (T) api;
          }

        case 7:
          {
            OkHttpClient client = appComponent.okHttpClientWithLoggingInterceptor.get();
            Converter.Factory converterFactory = appComponent.firebaseRetrofitBuilder.get();
            Objects.requireNonNull(appComponent.intrinsics);
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit tries converter factories in the order they were added. Scalars therefore
            // handles String and primitive bodies, and the Moshi factory, which accepts any type,
            // takes the rest; placing Moshi first would hide the scalars converter.
            ScalarsConverterFactory firstFactory = ScalarsConverterFactory.create();
            builder.addConverterFactory(firstFactory);
            builder.addConverterFactory(converterFactory);
            builder.client(client);
            // The host comes from the shop.backend system property, or the default when the
            // property is unset, and the bitrix-backend/api/ path is concatenated directly onto
            // it. An overriding value therefore needs its own trailing slash, and the suffix
            // supplies the final slash that Retrofit requires.
            builder.baseUrl(System.getProperty("shop.backend", "https://api.shop.example/") + "bitrix-backend/api/");
            return (T) builder.build();
          }

        case 8:
          {
            HttpLoggingInterceptor loggingInterceptor = appComponent.httpLoggingInterceptor.get();
            RegionHeaderInterceptor headerInterceptor = appComponent.regionHeaderInterceptor.get();
            appComponent.longCacheInterceptor.get();
            appComponent.shortCacheInterceptor.get();
            TokenAuthenticator authenticator = appComponent.tokenAuthenticator.get();
            Cache cache = appComponent.provideCacheInterceptor.get();
            Objects.requireNonNull(appComponent.intrinsics);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            // Connect, read and write each get 30 seconds, while id 14 uses 180 seconds for the
            // same three.
            builder.connectTimeout(30L, unit);
            builder.readTimeout(30L, unit);
            builder.writeTimeout(30L, unit);
            // The token authenticator is used both as authenticator and as interceptor.
            builder.authenticator(authenticator);
            // As authenticator, OkHttp calls it after a 401 response to retry with new
            // credentials. As the first application interceptor, it sees each request before the
            // others do.
            builder.interceptors().add(authenticator);
            // The interceptor order is authenticator, region header, then logging.
            builder.interceptors().add(headerInterceptor);
            // Placing logging last means the logged request already includes whatever the earlier
            // interceptors changed.
            builder.interceptors().add(loggingInterceptor);
            builder.cache(cache);
            return (T) builder.build();
          }

        case 9:
          {
            Objects.requireNonNull(appComponent.intrinsics);
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
            // BASIC logs only the request and response lines with timing, not headers or bodies.
            interceptor.level(level);
            return (T) interceptor;
          }

        case 10:
          {
            SharedPreferences preferences = appComponent.sharedPreferencesProvider.get();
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
            // This uses the id 14 client, which has no authenticator, rather than the id 8 client
            // that is itself built from this authenticator. Taking id 8 here would make each
            // provider need the other before either exists.
            OkHttpClient client = appComponent.okHttpClientWithAuthenticator.get();
            Moshi moshi = appComponent.moshiProvider.get();
            SharedPreferences preferences = appComponent.sharedPreferencesProvider.get();
            Objects.requireNonNull(appComponent.intrinsics);
            return (T) new TokenAuthenticator(client, moshi, preferences);
          }

        case 14:
          {
            HttpLoggingInterceptor loggingInterceptor = appComponent.httpLoggingInterceptor.get();
            Objects.requireNonNull(appComponent.intrinsics);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            // Each phase gets 180 seconds, six times the main client's 30.
            builder.connectTimeout(180L, unit);
            builder.readTimeout(180L, unit);
            builder.writeTimeout(180L, unit);
            builder.interceptors().add(loggingInterceptor);
            // Passing null leaves this client without an HTTP cache.
            builder.cache(null);
            return (T) builder.build();
          }

        case 15:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationLifecycleComponentBuilderProvider);
            Objects.requireNonNull(appComponent.intrinsics);
            // The disk cache is created here, but no cache is handed out.
            try {
              // Cache entries live in http_cache under the app's cache directory.
              File file = new File(context.getCacheDir(), "http_cache");
              FileSystem fileSystem = FileSystem.SYSTEM;
              // The DiskLruCache arguments are app version 201105, two values per entry, and a
              // size limit of 52428800 bytes (50 × 1024 × 1024, or 50 MiB), run on OkHttp's shared
              // TaskRunner.
              new DiskLruCache(fileSystem, file, 201105, 2, 52428800L, TaskRunner.INSTANCE);
            } catch (Exception e) {
              // Any failure is logged under the NetworkModule tag with its message and stack
              // trace, and the case still returns afterwards.
              Log.e("NetworkModule", e.getMessage(), e);
            }
            return null;
          }

        case 16:
          {
            Moshi moshi = appComponent.moshiProvider.get();
            Objects.requireNonNull(appComponent.intrinsics);
            // asLenient() lets Moshi accept non-strict JSON, such as unquoted names, instead of
            // throwing.
            return (T) MoshiConverterFactory.create(moshi).asLenient();
          }

        case 17:
          {
            Retrofit retrofit = appComponent.eshopRetrofitBuilderLong.get();
            Objects.requireNonNull(appComponent.intrinsics);
            // The ContentApi proxy sends its calls through the caching client of id 19.
            Object api = retrofit.create(ContentApi.class);
            return (T) api;
          }

        case 18:
          {
            OkHttpClient client = appComponent.firebaseClient.get();
            Converter.Factory converterFactory = appComponent.firebaseRetrofitBuilder.get();
            Objects.requireNonNull(appComponent.intrinsics);
            Retrofit.Builder builder = new Retrofit.Builder();
            ScalarsConverterFactory firstFactory = ScalarsConverterFactory.create();
            builder.addConverterFactory(firstFactory);
            builder.addConverterFactory(converterFactory);
            builder.client(client);
            // This reads the same shop.backend property as ids 7 and 21 but uses it with no path
            // suffix, so setting the property moves this base URL as well.
            builder.baseUrl(System.getProperty("shop.backend", "https://mobile-db.example/"));
            return (T) builder.build();
          }

        case 19:
          {
            HttpLoggingInterceptor loggingInterceptor = appComponent.httpLoggingInterceptor.get();
            LongCacheInterceptor responseCachingInterceptor = appComponent.longCacheInterceptor.get();
            Cache cache = appComponent.provideCacheInterceptor.get();
            Objects.requireNonNull(appComponent.intrinsics);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(30L, unit);
            builder.readTimeout(30L, unit);
            builder.writeTimeout(30L, unit);
            // The caching interceptor is a network interceptor, while logging is an application interceptor.
            builder.networkInterceptors().add(responseCachingInterceptor);
            // Application interceptors run once per call, so logging also covers responses served
            // from the cache.
            builder.interceptors().add(loggingInterceptor);
            builder.cache(cache);
            return (T) builder.build();
          }

        case 20:
          {
            // Ids 20 and 22 share the scoped eshop Retrofit, which runs on the main authenticated
            // client.
            Retrofit retrofit = appComponent.eshopRetrofitBuilderShort.get();
            Objects.requireNonNull(appComponent.intrinsics);
            Object api = retrofit.create(SearchMenuApi.class);
            return (T) api;
          }

        case 21:
          {
            OkHttpClient client = appComponent.okHttpClientWithLoggingInterceptor.get();
            Converter.Factory converterFactory = appComponent.firebaseRetrofitBuilder.get();
            Objects.requireNonNull(appComponent.intrinsics);
            Retrofit.Builder builder = new Retrofit.Builder();
            ScalarsConverterFactory firstFactory = ScalarsConverterFactory.create();
            builder.addConverterFactory(firstFactory);
            builder.addConverterFactory(converterFactory);
            builder.client(client);
            // Same host rule as id 7, with eshop/api/ as the path; for example, an unset property
            // yields the default host followed by eshop/api/.
            builder.baseUrl(System.getProperty("shop.backend", "https://api.shop.example/") + "eshop/api/");
            return (T) builder.build();
          }

        case 22:
          {
            Retrofit retrofit = appComponent.eshopRetrofitBuilderShort.get();
            Objects.requireNonNull(appComponent.intrinsics);
            Object api = retrofit.create(CategoryApi.class);
            return (T) api;
          }

        default:
          // Thrown for any id outside 0 to 22, with the id as the message.
          throw new AssertionError(id);
      }
    }
  }
}
