/*
 * Turns any value into a text/plain request body, using its String.valueOf text encoded in the
 * media type's charset. One shared INSTANCE serves all scalar types.
 */
package app.converter;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import kotlin.text.Charsets;
import okhttp3.internal.Util;
import java.nio.charset.Charset;

public final class ScalarRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();
    /**
     * Declares UTF-8, so convert takes the charset from this type and never needs to append one.
     */
    public static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    @Override
    public RequestBody convert(Object value) {
        MediaType mediaType = MEDIA_TYPE;
        // A null value becomes the four-character text null.
        String text = String.valueOf(value);
        Charset charset = Charsets.UTF_8;
        // A media type without a charset gets "; charset=utf-8" appended, otherwise its charset is used.
        if (mediaType != null) {
            Charset declaredCharset = mediaType.charset(null);
            if (declaredCharset == null) {
                MediaType.Companion companion = MediaType.Companion;
                mediaType = MediaType.Companion.get(mediaType + "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        // Encodes with the declared charset; for example, "5" becomes the single byte 0x35.
        byte[] bytes = text.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        int length = bytes.length;
        Util.checkOffsetAndCount(bytes.length, 0, length);
        // The body covers the whole byte array, starting at offset 0.
        return RequestBody.create(bytes, mediaType, 0, length);
    }
}
