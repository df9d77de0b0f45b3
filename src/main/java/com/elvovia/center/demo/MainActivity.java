/*
 * Runs the SDK demo on one screen. onCreate initializes the SDK and registers a logout listener.
 * It then binds five buttons, looked up by resource name, to login, payment, role upload, user
 * center and logout. Only after that does it find the token label that the login and logout
 * callbacks write to. Lifecycle calls are forwarded around super: onResume before it, hiding the
 * floating view in onStop and destroy after it in onDestroy. The back key is intercepted to ask
 * for confirmation, and confirming tears down the SDK and ends the process.
 */
package com.elvovia.center.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.bean.SCPayFKBean;
import com.velvaro.sys.sdk.bean.SCPayInfoBean;
import com.velvaro.sys.sdk.bean.SCRoleInfo;
import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.listener.SCCInitializeListener;
import com.velvaro.sys.sdk.listener.SCCLoginListener;
import com.velvaro.sys.sdk.listener.SCCLogoutListener;
import com.velvaro.sys.sdk.listener.SCCPayListener;
import com.velvaro.sys.sdk.listener.SCCUploadPlayInfoListener;
import com.velvaro.sys.sdk.utils.ResourceUtils;
import com.velvaro.sys.sdk.utils.SCCLogger;

import java.io.File;

/**
 * Demo screen for ElvoViaCenterSDK. It initializes the SDK, wires one button to each SDK call and
 * forwards lifecycle events (resume, stop, destroy) to the SDK.
 */
public class MainActivity extends Activity {

    /**
     * Shows 'TOKEN: ' plus the last login token, or just the prefix after a logout. It is assigned
     * only as the final step of onCreate, after every listener that writes to it has been
     * registered.
     */
    TextView tvLogin;

    /**
     * Both values are passed to ElvoViaCenterSDK.initialize together with false as the fourth
     * argument.
     */
    public static final int APP_ID = 80306;
    public static final String APP_KEY = "YOUR_APP_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only logs, at error level under tag jxp, a path built from the external storage
        // directory plus CHSYS_SDK and chsyssdkCache with a trailing separator. Nothing here
        // creates or reads that directory.
        Log.e("jxp",Environment.getExternalStorageDirectory() + File.separator + "CHSYS_SDK" + File.separator + "chsyssdkCache" + File.separator);
        setContentView(R.layout.activity_main);


        ElvoViaCenterSDK.initialize(this,APP_ID,APP_KEY,false,new SCCInitializeListener() {

            @Override
            public void initback(int code) {
                // Only code 0 counts as success and any other code is only logged as failure. The
                // buttons below are wired whether or not initialization succeeded.
                if (code == 0) {
                    SCCLogger.e("======初始化成功======");
                } else {
                    SCCLogger.e("======初始化失败======");
                }
            }
        });

        // Resets the label to the bare prefix whenever the SDK reports a logout. The logout button
        // below only asks for one, so the label is cleared only through this callback.
        ElvoViaCenterSDK.setLogoutListener(new SCCLogoutListener() {
            @Override
            public void onLogout() {
                tvLogin.setText("TOKEN: ");
            }
        });
        // Buttons are found by name at run time through ResourceUtils.getId rather than through
        // R.id. Login passes true as its second argument. Cancel and failure only defer to the
        // listener's base behaviour, so only success changes the screen.
        findViewById(ResourceUtils.getId(MainActivity.this,"but_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElvoViaCenterSDK.doLogin(new SCCLoginListener() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                    }

                    @Override
                    public void onSuccess(SCUserBean userBean) {
                        super.onSuccess(userBean);
                        // String concatenation turns a null token into text, so a user bean
                        // without a token would show 'TOKEN: null'.
                        tvLogin.setText("TOKEN: "+userBean.getToken());
                    }
                },true);
            }
        });

        findViewById(ResourceUtils.getId(MainActivity.this,"but_pay")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed sample order: every field, including the amount 0.6, is handed to the bean
                // as a string, and the same values go out on each tap.
                String cp_order_id = "110100101";
                String money = "0.6";
                String product_name = "宝刀";
                String product_desc = "屠龙宝刀";
                String role_id = "1";
                String role_name = "射手";
                String server_id = "16";
                String server_name = "区服名称";

                SCPayInfoBean scPayInfoBean = new SCPayInfoBean();
                scPayInfoBean.setCpOrderID(cp_order_id);
                scPayInfoBean.setMoney(money);
                scPayInfoBean.setProductName(product_name);
                scPayInfoBean.setProductDesc(product_desc);
                scPayInfoBean.setServerID(server_id);
                scPayInfoBean.setServerName(server_name);
                scPayInfoBean.setRoleID(role_id);
                scPayInfoBean.setRoleName(role_name);
                scPayInfoBean.setExtension("透传过去了");

                // Each outcome only shows a short toast, and the bean passed to onPaysSuccess is
                // not read.
                ElvoViaCenterSDK.doPay(scPayInfoBean, new SCCPayListener() {

                    @Override
                    public void onPaysFailure() {
                        Toast.makeText(MainActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPaysCancelOrError() {
                        Toast.makeText(MainActivity.this,"取消支付",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPaysSuccess(SCPayFKBean scPayFkBean) {
                        Toast.makeText(MainActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        findViewById(ResourceUtils.getId(MainActivity.this,"but_upload_info")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SCRoleInfo sdkRoleInfo = new SCRoleInfo(
                        "胡哥哥",        // 角色名
                        12,              // 角色等级
                        "才高八斗",      // 当前所在组织（帮派）
                        55               // 当前角色vip等级
                );
                // Both outcomes call the base implementation first, then show the SDK's message as
                // a toast and log it at debug level.
                ElvoViaCenterSDK.uploadPlayInfo(sdkRoleInfo, new SCCUploadPlayInfoListener() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        Toast.makeText(MainActivity.this,message, Toast.LENGTH_SHORT).show();
                        SCCLogger.d("用户信息上报失败=="+message);
                    }

                    @Override
                    public void onSuccess(String message) {
                        super.onSuccess(message);
                        Toast.makeText(MainActivity.this,message, Toast.LENGTH_SHORT).show();
                        SCCLogger.d("用户信息上报成功=="+message);
                    }
                });

            }
        });

        findViewById(ResourceUtils.getId(MainActivity.this,"but_open_ucenter")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElvoViaCenterSDK.doUCenter();
            }
        });

        findViewById(ResourceUtils.getId(MainActivity.this,"but_loginout")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only asks the SDK to log out. The label is cleared later by the listener
                // registered above, not here.
                ElvoViaCenterSDK.doLogout();
            }
        });

        // Until this line runs, tvLogin is null.
        tvLogin = findViewById(R.id.tv_login);
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Only request code 1 reaches the SDK, with false as the argument. Other results go no
        // further than super.
        if(requestCode == 1){
            ElvoViaCenterSDK.onInitalize(false);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as consumed, so it is not passed to super.onKeyDown
        // and the dialog decides what happens next.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("亲爱的主人，您确定要退出嘛~");
            // This is the exit path. finish only schedules the activity's end and System.exit(0)
            // then stops the process, so the SDK teardown is called here directly rather than left
            // to onDestroy.
            builder.setNegativeButton("退出游戏",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ElvoViaCenterSDK.hideFloatingView();
                    ElvoViaCenterSDK.doLogout();
                    ElvoViaCenterSDK.destroy();
                    ElvoViaCenterSDK.destroy();
                    MainActivity.this.finish();
                    System.exit(0);
                }
            });

            // The positive button has no listener and only dismisses the dialog. With
            // setCancelable(false) the back key cannot dismiss it, so one of the two buttons must
            // be chosen.
            builder.setPositiveButton("取消",null);
            builder.setCancelable(false);
            builder.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the SDK is released once the activity's own teardown has
        // finished.
        ElvoViaCenterSDK.destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        ElvoViaCenterSDK.onResume();	/**调用SDK onResume **/
        super.onResume();
    }

    @Override
    public void onStop() {
        // Hides the floating view each time the activity stops, before super.onStop runs.
        ElvoViaCenterSDK.hideFloatingView();
        super.onStop();
    }

}
