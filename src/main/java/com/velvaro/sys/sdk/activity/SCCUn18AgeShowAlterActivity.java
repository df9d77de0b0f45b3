/*
 * A plain screen built from a layout and view ids looked up by name through ResourceUtils; it
 * fills two text views from the intent's extras and closes when its button is pressed.
 */
package com.velvaro.sys.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velvaro.sys.sdk.utils.ResourceUtils;

/** Tells an under-18 player why the game can't be entered now (extras "title" and "msg"). */
public class SCCUn18AgeShowAlterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "s_un18_activity"));
        ((TextView) findViewById(ResourceUtils.getId(this, "sc_un18_title"))).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(ResourceUtils.getId(this, "sc_un18_msg"))).setText(getIntent().getStringExtra("msg"));
        // finish returns to whichever screen started this one.
        findViewById(ResourceUtils.getId(this, "sc_un18_btn")).setOnClickListener(v -> finish());
    }
}
