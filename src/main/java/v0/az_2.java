package v0;

import androidx.annotation.NonNull;

import i0.fu_2;
import i0.gt_2;

import java.io.File;

import l0.ve_2;

/**
 * Passes a File through unchanged: any file is accepted and wrapped as-is, ignoring size and
 * options.
 */
public class az_2 implements gt_2<File, File> {

    @Override
    public ve_2<File> az(@NonNull File file, int width, int height, @NonNull fu_2 options) {
        return new by(file);
    }

    @Override
    public boolean by(@NonNull File file, @NonNull fu_2 options) {
        return true;
    }

}
