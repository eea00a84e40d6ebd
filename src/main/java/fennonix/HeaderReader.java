package fennonix;

import ef.v_2;
import java.io.EOFException;
import sf.i_2;

public final class HeaderReader {
    public final i_2 source;
    public long limit;

    public HeaderReader(i_2 source) {
        this.source = source;
        // Budget of 262144 (256 × 1024) characters, shared by all lines this reader reads and
        // never reset.
        this.limit = 262144;
    }

    public final String readLine() throws EOFException {
        String line = this.source.f0(this.limit);
        // Only the returned characters are charged: a 20-character line leaves 262124.
        this.limit -= ((long) line.length());
        return line;
    }

    public final v_2 readHeaders() throws EOFException {
        v_2.a_2 result = new v_2.a_2();
        // Lines are collected until the first empty line, which ends the block and is not added.
        while (true) {
            String line = readLine();
            boolean isEmpty = false;
            if (line.length() == 0) {
                isEmpty = true;
            }
            if (isEmpty) {
                return result.d();
            }
            result.b(line);
        }
    }
}
