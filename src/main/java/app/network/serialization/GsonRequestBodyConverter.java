/*
 * Serializes one request object to an in-memory UTF-8 JSON buffer with Gson and wraps the bytes as
 * an OkHttp RequestBody typed application/json.
 */
package app.network.serialization;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.stream.JsonWriter;

public final class GsonRequestBodyConverter<T> implements Converter {
    public static final MediaType MEDIA_TYPE;
    public static final Charset UTF_8;

    static {
        MediaType.Companion companion = MediaType.Companion;
        // The media type and charset are resolved once at class load and shared by every
        // conversion.
        MEDIA_TYPE = MediaType.Companion.parse("application/json; charset=UTF-8");
        Charset forName = Charset.forName("UTF-8");
        UTF_8 = forName;
    }
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override
    public Object convert(Object obj) throws IOException {
        // The writer chain is buffer, UTF-8 writer, then Gson's JsonWriter, so Gson's own writer
        // settings apply to the output.
        Buffer buffer = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(jsonWriter, (T) obj);
        // Closing flushes the characters still held by the writers into the buffer; reading the
        // buffer before this could yield truncated JSON.
        jsonWriter.close();
        MediaType mediaType = MEDIA_TYPE;
        // readByteString drains the buffer, so the body owns a separate copy of the bytes.
        ByteString content = buffer.readByteString();
        Intrinsics.checkNotNullParameter(content, "content");
        return RequestBody.create(content, mediaType);
    }
}
