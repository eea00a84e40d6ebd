/*
 * Retrofit converter factory for String and the eight primitive types in both primitive and boxed
 * form. Request bodies for any of these types share one converter, while response bodies get one
 * converter per type. The type is matched by identity against Class objects, so parameterized or
 * other types return null and Retrofit moves on to the next factory registered.
 */
package app.converter;

import app.converter.ScalarResponseBodyConverters.ByteResponseBodyConverter;
import app.converter.ScalarResponseBodyConverters.BooleanResponseBodyConverter;
import app.converter.ScalarResponseBodyConverters.CharacterResponseBodyConverter;
import app.converter.ScalarResponseBodyConverters.DoubleResponseBodyConverter;
import app.converter.ScalarResponseBodyConverters.FloatResponseBodyConverter;
import app.converter.ScalarResponseBodyConverters.LongResponseBodyConverter;
import app.converter.ScalarResponseBodyConverters.StringResponseBodyConverter;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import app.converter.ScalarResponseBodyConverters.IntegerResponseBodyConverter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import app.converter.ScalarResponseBodyConverters.ShortResponseBodyConverter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class ScalarConverterFactory extends Converter.Factory {
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Every accepted type shares one request converter, because it only stringifies the value;
        // for example, an int 42 or a Boolean true is sent as the text 42 or true.
        if (type == String.class || type == boolean.class || type == Boolean.class || type == byte.class || type == Byte.class || type == Character.TYPE || type == Character.class || type == Double.TYPE || type == Double.class || type == Float.TYPE || type == Float.class || type == Integer.TYPE || type == Integer.class || type == Long.TYPE || type == Long.class || type == Short.TYPE || type == Short.class) {
            return ScalarRequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Identity comparisons mean a generic type such as List<String> never matches, even when
        // its elements are strings.
        if (type == String.class) {
            return StringResponseBodyConverter.INSTANCE;
        }
        // Primitive and boxed forms map to the same converter; for example, both int and Integer
        // get the integer converter below.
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
        // Returning null tells Retrofit this factory does not handle the type, so a later factory
        // can.
        return null;
    }
}
