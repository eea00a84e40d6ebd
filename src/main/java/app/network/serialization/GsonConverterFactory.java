package app.network.serialization;

import androidx.appcompat.widget.c0_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import http.RequestBody;
import http.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import app.response.Converter;
import app.response.RestClient;

import reflect.TypeToken;

public final class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    /**
     * Fails at construction with "gson == null", so the converters never hold a null Gson.
     */
    public GsonConverterFactory(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] annotations2, RestClient retrofit) {
        TypeAdapter<?> adapter = this.gson.getAdapter(new TypeToken<>(type));
        return new GsonRequestBodyConverter(this.gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, RestClient retrofit) {
        // Response conversion uses the same Gson instance and an adapter resolved the same way as
        // for requests.
        TypeAdapter<?> adapter = this.gson.getAdapter(new TypeToken<>(type));
        return new c0_2(this.gson, adapter, 14);
    }
}
