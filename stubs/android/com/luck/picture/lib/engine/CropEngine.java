// Stand-in for PictureSelector v3 (com.luck.picture.lib, not on Maven Central): the picker's crop step.
package com.luck.picture.lib.engine;

public interface CropEngine {
}
