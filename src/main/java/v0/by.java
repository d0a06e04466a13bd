package v0;

import java.io.File;

/**
 * Holds a File as its resource value by handing it to the parent wrapper.
 */
public class by extends r0.by<File> {

    public by(File file) {
        super(file);
    }
}
