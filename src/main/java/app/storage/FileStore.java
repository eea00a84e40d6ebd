package app.storage;

import java.io.File;
import java.io.FileNotFoundException;

import sf.a0_2;
import sf.y_2;

public interface FileStore {
    /**
     * Interface fields are implicitly static and final, so every caller shares this one instance.
     */
    FileStore DEFAULT = new DefaultFileStore();

    void delete(File file);
    a0_2 openOutput(File file) throws FileNotFoundException;
    y_2 openInput(File file);
    void makeDirs(File file);
    y_2 openBuffered(File file);
    boolean exists(File file);
    void rename(File src, File dst);
    long size(File file);
}
