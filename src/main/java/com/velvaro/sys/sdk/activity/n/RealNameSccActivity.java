/*
 * Shows a centred, dialog-sized screen where the user enters a name and an ID card number for
 * real-name binding. onClick routes taps from three views, and the submit button leads to
 * onBindname. onBindname validates the input, disables the button and posts the data, together
 * with the current uid, appid and token, to the bind endpoint. On success the listener marks the
 * shared user bean as bound, reruns the SDK login step and closes. An under-18 result opens the
 * age notice screen and closes; a failure re-enables the button and shows the server message.
 */
package com.velvaro.sys.sdk.activity.n;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.ElvoViaManage;
import com.velvaro.sys.sdk.activity.SCCUn18AgeShowAlterActivity;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;
import com.velvaro.sys.sdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameSccActivity extends Activity implements View.OnClickListener {

    private ImageView sc_real_name_back, sc_real_name_slices;
    private EditText sc_real_name_et, sc_real_name_idCar;
    private LinearLayout sc_real_name_btn;
    private TextView sc_real_name_tv;


    /**
     * A card number is accepted only if it is 15 to 18 characters long after trimming, so 14
     * characters is rejected and 18 is sent. The view passed in is disabled before the request so
     * repeated taps cannot post twice. The success, failure and finish callbacks turn it back on.
     */
    private void onBindname(final View view) {
        String name = sc_real_name_et.getText().toString().trim();
        String cardNo = sc_real_name_idCar.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cardNo) || cardNo.trim().length() < 15 || cardNo.trim().length() > 18) {
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
        } else {
            view.setEnabled(false);
            Map<String, String> mRealName = new HashMap<>();
            mRealName.put("cardNo", cardNo);
            mRealName.put("name", name);
            mRealName.put("uid", SConsts.CUR_UID);
            mRealName.put("appid", "" + ElvoViaCenterSDK.getmAppId());
            mRealName.put("token", SConsts.CUR_TOKEN);

            SCCHttpUtils.post(SCCApi.BIND_NAMEIDCARD, mRealName, new SCCHttpListener() {
                @Override
                public void onSuccess(JSONObject result, String msg) throws JSONException {
                    super.onSuccess(result, msg);
                    view.setEnabled(true);
                    // The shared user bean is marked as bound before LoginBefore receives it, so
                    // the login step sees the account as bound.
                    ElvoViaCenterSDK.getScUserBean().setIsBindCard(1);
                    Toast.makeText(RealNameSccActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                    ElvoViaManage.getInstance().ShowNotice("2");
                    ElvoViaManage.getInstance().LoginBefore(true, ElvoViaCenterSDK.getScUserBean());
                    finish();
                }

                @Override
                public void onSuccessButUn18UnEnter(String msg) throws JSONException {
                    super.onSuccessButUn18UnEnter(msg);
                    // This is started through the SDK's stored context, not this activity, and
                    // this screen then finishes, so the age notice outlives it.
                    Intent intent = new Intent(RealNameSccActivity.this, SCCUn18AgeShowAlterActivity.class);
                    intent.putExtra("msg", msg);
                    intent.putExtra("value", 0);
                    intent.putExtra("title", "");
                    ElvoViaCenterSDK.getContext().startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    view.setEnabled(true);
                    Log.i("test","--"+msg);
                    Toast.makeText(RealNameSccActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    view.setEnabled(true);
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // back key is ignored on this screen
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Integer division runs before scaling. Landscape 2340x1080 gives 2340/6=390, times
            // 2.5 = 975 wide, and 1080/3=360, times 2.6 = 936 high. Portrait 1080x2340 gives 360
            // times 2.5 = 900 wide and 780 times 1.24 = 967 high after truncation.
            lp.width = (int) ((getResources().getDisplayMetrics().widthPixels / 6) * 2.5);
            lp.height = (int) ((getResources().getDisplayMetrics().heightPixels / 3) * 2.6);
        } else {
            lp.width = (int) ((getResources().getDisplayMetrics().widthPixels / 3) * 2.5);
            lp.height = (int) ((getResources().getDisplayMetrics().heightPixels / 3) * 1.24);
        }
        window.setAttributes(lp);
        // The layout and each view id are looked up by name at runtime through ResourceUtils, so
        // they must exist under exactly these names in the app's resources.
        setContentView(ResourceUtils.getLayoutId(this, "s_real_name_activity"));
        sc_real_name_back = findViewById(ResourceUtils.getId(this, "sc_real_name_back"));
        sc_real_name_back.setOnClickListener(this);
        sc_real_name_slices = findViewById(ResourceUtils.getId(this, "sc_real_name_slices"));
        sc_real_name_slices.setOnClickListener(this);
        sc_real_name_et = findViewById(ResourceUtils.getId(this, "sc_real_name_et"));
        sc_real_name_idCar = findViewById(ResourceUtils.getId(this, "sc_real_name_idCar"));
        sc_real_name_btn = findViewById(ResourceUtils.getId(this, "sc_real_name_btn"));
        sc_real_name_btn.setOnClickListener(this);
        sc_real_name_tv = findViewById(ResourceUtils.getId(this, "sc_real_name_tv"));
        // The back button is hidden after its listener is set, so the back branch in onClick
        // cannot fire while it stays GONE.
        sc_real_name_back.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click rather than being compile-time constants, so they
        // are compared with if/else instead of a switch.
        if (v.getId() == ResourceUtils.getId(this, "sc_real_name_back")) {
            finish();
        } else if (v.getId() == ResourceUtils.getId(this, "sc_real_name_slices")) {
            // SlicesSccActivity opens on top, and this activity stays underneath it in the back
            // stack.
            startActivity(new Intent(this, SlicesSccActivity.class));
        } else if (v.getId() == ResourceUtils.getId(this, "sc_real_name_btn")) {
            onBindname(sc_real_name_btn);
        }
    }


}
