/*
 * A Glide SimpleResource that holds the given File as is.
 */
package v0;

import java.io.File;

public class by extends com.bumptech.glide.load.resource.SimpleResource<File> {

    public by(File file) {
        super(file);
    }
}
