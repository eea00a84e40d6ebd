/*
 * Reads header lines from an okio BufferedSource into okhttp Headers, stopping at the first empty
 * line. readLine charges each line's length against a limit shared by every read, so the total
 * size of the headers one reader accepts is bounded.
 */
package fennonix;

import java.io.IOException;
import okhttp3.Headers;
import okio.BufferedSource;

public final class HeaderReader {
    public final BufferedSource source;
    public long limit;

    public HeaderReader(BufferedSource source) {
        this.source = source;
        // Starts at 262144 and only ever goes down as lines are read.
        this.limit = 262144;
    }

    public final String readLine() throws IOException {
        // readUtf8LineStrict throws EOFException if no line end is found within limit; reading
        // "Host: a" (7 characters) lowers the limit to 262137.
        String line = this.source.readUtf8LineStrict(this.limit);
        this.limit -= ((long) line.length());
        return line;
    }

    public final Headers readHeaders() throws IOException {
        Headers.Builder result = new Headers.Builder();
        while (true) {
            String line = readLine();
            boolean isEmpty = false;
            if (line.length() == 0) {
                isEmpty = true;
            }
            if (isEmpty) {
                return result.build();
            }
            // The terminating blank line is consumed but not added; every other line is added
            // leniently.
            result.addLenient$okhttp(line);
        }
    }
}
