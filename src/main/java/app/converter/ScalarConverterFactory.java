package app.converter;

import androidx.emoji2.text.ByteResponseBodyConverter;
import app.booleans.BooleanResponseBodyConverter;
import app.cart.mapper.CharacterResponseBodyConverter;
import app.cart.mapper.DoubleResponseBodyConverter;
import app.cart.mapper.FloatResponseBodyConverter;
import app.cart.mapper.LongResponseBodyConverter;
import app.cart.mapper.StringResponseBodyConverter;
import app.http.RequestBody;
import app.http.ResponseBody;
import app.integers.IntegerResponseBodyConverter;
import app.response.Converter;
import app.response.Retrofit;
import app.shorts.ShortResponseBodyConverter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converter factory for String and the boxed and primitive scalar types. Returning null means this
 * factory does not handle the type, and the request or response is left to other factories.
 */
public final class ScalarConverterFactory extends Converter.Factory {
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Types are compared by identity with Class objects. Parameterized types, other Type
        // instances and subtypes never match. Every accepted type shares the one text/plain
        // converter.
        if (type == String.class || type == boolean.class || type == Boolean.class || type == byte.class || type == Byte.class || type == Character.TYPE || type == Character.class || type == Double.TYPE || type == Double.class || type == Float.TYPE || type == Float.class || type == Integer.TYPE || type == Integer.class || type == Long.TYPE || type == Long.class || type == Short.TYPE || type == Short.class) {
            return ScalarRequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return StringResponseBodyConverter.INSTANCE;
        }
        if (type == Boolean.class || type == Boolean.TYPE) {
            return BooleanResponseBodyConverter.INSTANCE;
        }
        if (type == Byte.class || type == Byte.TYPE) {
            return ByteResponseBodyConverter.INSTANCE;
        }
        if (type == Character.class || type == Character.TYPE) {
            return CharacterResponseBodyConverter.INSTANCE;
        }
        if (type == Double.class || type == Double.TYPE) {
            return DoubleResponseBodyConverter.INSTANCE;
        }
        if (type == Float.class || type == Float.TYPE) {
            return FloatResponseBodyConverter.INSTANCE;
        }
        if (type == Integer.class || type == Integer.TYPE) {
            return IntegerResponseBodyConverter.INSTANCE;
        }
        if (type == Long.class || type == Long.TYPE) {
            return LongResponseBodyConverter.INSTANCE;
        }
        if (type == Short.class || type == Short.TYPE) {
            return ShortResponseBodyConverter.INSTANCE;
        }
        return null;
    }
}
