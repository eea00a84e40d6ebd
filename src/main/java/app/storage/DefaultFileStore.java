/*
 * Implements FileStore on java.io.File and okio; each open call opens the file anew, and the
 * caller must close the returned Sink or Source.
 */
package app.storage;

import java.io.File;
import java.io.FileNotFoundException;

import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * The device's own file system, read and written through okio.
 */
final class DefaultFileStore implements FileStore {
    @Override
    public void delete(File file) {
        file.delete();
    }

    /**
     * A missing parent folder is created and the open tried once more.
     */
    @Override
    public Sink openOutput(File file) throws FileNotFoundException {
        try {
            return Okio.sink(file);
        } catch (FileNotFoundException e) {
            // If the second open fails too, its FileNotFoundException reaches the caller.
            file.getParentFile().mkdirs();
            return Okio.sink(file);
        }
    }

    @Override
    public Source openInput(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    @Override
    public void makeDirs(File file) {
        file.mkdirs();
    }

    @Override
    public Source openBuffered(File file) throws FileNotFoundException {
        return Okio.buffer(Okio.source(file));
    }

    @Override
    public boolean exists(File file) {
        return file.exists();
    }

    /**
     * An existing target is replaced.
     */
    @Override
    public void rename(File src, File dst) {
        // File.renameTo may fail when the target exists on some platforms, so the target is
        // deleted first.
        dst.delete();
        src.renameTo(dst);
    }

    @Override
    public long size(File file) {
        // A missing file has length 0, so only exists tells it apart from an empty file.
        return file.length();
    }
}
