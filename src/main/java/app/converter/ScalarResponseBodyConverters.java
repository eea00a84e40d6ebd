/*
 * Stateless Retrofit converters for scalar response bodies, each shared as one INSTANCE. Each
 * convert reads the body once with ResponseBody.string(), which consumes it; all but Character
 * parse with the wrapper's valueOf, so bad number text throws NumberFormatException, not
 * IOException.
 */
package app.converter;

import java.io.IOException;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Response side of ScalarConverterFactory: each converter reads the whole body as text and parses
 * it as its type, so a body "true" gives Boolean.TRUE and "42" gives 42.
 */
final class ScalarResponseBodyConverters {
    private ScalarResponseBodyConverters() {
    }

    static final class StringResponseBodyConverter implements Converter<ResponseBody, String> {
        static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter();

        @Override
        public String convert(ResponseBody value) throws IOException {
            // Returns the whole body as text, decoded with the Content-Type charset or UTF-8 when
            // none is given.
            return value.string();
        }
    }

    static final class BooleanResponseBodyConverter implements Converter<ResponseBody, Boolean> {
        static final BooleanResponseBodyConverter INSTANCE = new BooleanResponseBodyConverter();

        @Override
        public Boolean convert(ResponseBody value) throws IOException {
            // Boolean.valueOf never throws: any text other than a case-insensitive "true" gives
            // false, so "yes", "1" or " true" with a leading space all become false.
            return Boolean.valueOf(value.string());
        }
    }

    static final class ByteResponseBodyConverter implements Converter<ResponseBody, Byte> {
        static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

        @Override
        public Byte convert(ResponseBody value) throws IOException {
            // Byte.valueOf takes decimal text in -128..127; "200" or "0x10" throws
            // NumberFormatException.
            return Byte.valueOf(value.string());
        }
    }

    static final class CharacterResponseBodyConverter implements Converter<ResponseBody, Character> {
        static final CharacterResponseBodyConverter INSTANCE = new CharacterResponseBodyConverter();

        @Override
        public Character convert(ResponseBody value) throws IOException {
            String body = value.string();
            // Any other length, such as "ab" or an empty body, is rejected with an IOException
            // instead of taking the first character.
            if (body.length() != 1) {
                throw new IOException("Expected body of length 1 for Character conversion but was " + body.length());
            }
            return body.charAt(0);
        }
    }

    static final class DoubleResponseBodyConverter implements Converter<ResponseBody, Double> {
        static final DoubleResponseBodyConverter INSTANCE = new DoubleResponseBodyConverter();

        @Override
        public Double convert(ResponseBody value) throws IOException {
            // Double.valueOf trims surrounding whitespace and accepts forms such as "1e3", giving
            // 1000.0.
            return Double.valueOf(value.string());
        }
    }

    static final class FloatResponseBodyConverter implements Converter<ResponseBody, Float> {
        static final FloatResponseBodyConverter INSTANCE = new FloatResponseBodyConverter();

        @Override
        public Float convert(ResponseBody value) throws IOException {
            return Float.valueOf(value.string());
        }
    }

    static final class IntegerResponseBodyConverter implements Converter<ResponseBody, Integer> {
        static final IntegerResponseBodyConverter INSTANCE = new IntegerResponseBodyConverter();

        @Override
        public Integer convert(ResponseBody value) throws IOException {
            // Integer.valueOf accepts only decimal digits with an optional sign, so " 42" with a
            // space, or "2147483648", one past the maximum, throws NumberFormatException.
            return Integer.valueOf(value.string());
        }
    }

    static final class LongResponseBodyConverter implements Converter<ResponseBody, Long> {
        static final LongResponseBodyConverter INSTANCE = new LongResponseBodyConverter();

        @Override
        public Long convert(ResponseBody value) throws IOException {
            // Same rules with a 64-bit range, so "2147483648" parses here although the Integer
            // converter rejects it.
            return Long.valueOf(value.string());
        }
    }

    static final class ShortResponseBodyConverter implements Converter<ResponseBody, Short> {
        static final ShortResponseBodyConverter INSTANCE = new ShortResponseBodyConverter();

        @Override
        public Short convert(ResponseBody value) throws IOException {
            // Short.valueOf covers -32768..32767; "40000" throws NumberFormatException.
            return Short.valueOf(value.string());
        }
    }
}
