// Stand-in for PictureSelector v3 (com.luck.picture.lib, not on Maven Central): the picker's host screen PictureSelectorSupporterActivity.
package com.luck.picture.lib.basic;

import androidx.appcompat.app.AppCompatActivity;

public class PictureSelectorSupporterActivity extends AppCompatActivity {
}
