/*
 * File operations behind one interface, so callers can use DEFAULT or swap in another
 * implementation.
 */
package app.storage;

import java.io.File;
import java.io.FileNotFoundException;

import okio.Sink;
import okio.Source;

public interface FileStore {
    /**
     * One shared instance, created when the interface initializes.
     */
    FileStore DEFAULT = new DefaultFileStore();

    void delete(File file);
    Sink openOutput(File file) throws FileNotFoundException;
    Source openInput(File file) throws FileNotFoundException;
    void makeDirs(File file);
    Source openBuffered(File file) throws FileNotFoundException;
    boolean exists(File file);
    void rename(File src, File dst);
    long size(File file);
}
