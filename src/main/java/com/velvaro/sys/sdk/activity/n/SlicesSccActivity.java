/*
 * Only inflates a layout found by name through ResourceUtils; closing relies on Activity's default
 * Back handling.
 */
package com.velvaro.sys.sdk.activity.n;

import android.app.Activity;
import android.os.Bundle;

import com.velvaro.sys.sdk.utils.ResourceUtils;

/** Explains why the game asks for real-name verification; Back closes it. */
public class SlicesSccActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "s_slices_activity"));
    }
}
