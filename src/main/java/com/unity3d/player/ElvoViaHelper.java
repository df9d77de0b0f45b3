/*
 * Static entry points called from Unity. Init must run first: it stores the activity, starts
 * ElvoViaVSDK and registers the overall and payment listeners. Login, Logout, Pay and
 * SubmitExtraData then call the user and pay singletons. A successful login stores the token, suid
 * and username in static fields, and SubmitExtraData copies suid and username into each upload, so
 * an upload sent before any login carries nulls. Pay and SubmitExtraData both take role data as
 * one semicolon-separated string.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaChPayBean;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.i.IElvoViaOverallCallInter;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;
import com.elvovia.rh.sdk.p.ElvoViaVPay;
import com.elvovia.rh.sdk.p.ElvoViaVUser;
import com.elvovia.rh.sdk.u.LogUtils;

/**
 * Static bridge between Unity and ElvoViaVSDK. Results go back to the Unity object
 * "ElvoViaHelper" through UnitySendMessage, using OnAndroidCallback_* method names.
 */
public class ElvoViaHelper {
    /**
     * Null until Init runs. onCallResult uses it as the context for its toasts.
     */
    public static Activity _activity;
    /**
     * Like _suid and _username, this is written only when onTruthResult reports success and is
     * never cleared by the logout callbacks below. All three keep the last successful login's
     * values.
     */
    public static String _token;
    public static void Init(Activity activity){
        _activity=activity;
        ElvoViaVSDK.getInstance().init(activity);
        ElvoViaVSDK.getInstance().onCreate();
        ElvoViaVSDK.getInstance().setOverallCall(new IElvoViaOverallCallInter() {
            @Override
            public void onLoginCallResult(String s) {

                // Only logs the result. The token reaches Unity through onTruthResult instead.
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().d("The sdk login result is : SDK 登录成功:"+s);

                    }
                });

            }

            @Override
            public void onCallResult(int thirdCode, final String resultInfo) {

                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().d("->>>: "+resultInfo);
                        Log.w("ElvoViaHelper",resultInfo);
                        // Every code is logged by the two lines above. Codes 1 and 4 also show a
                        // toast, with 4 showing resultInfo itself. The other listed codes add a
                        // labelled log line, and unlisted codes get nothing more.
                        switch (thirdCode){
                            case 1:
                                LogUtils.getInstance().d("result info:初始化成功 :"+resultInfo);
                                Toast.makeText(_activity, "初始化成功", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                LogUtils.getInstance().d("result info:初始化失败:"+resultInfo);
                                break;
                            case 4:
                                LogUtils.getInstance().d("result info:登录成功:"+resultInfo);
                                Toast.makeText(_activity, resultInfo, Toast.LENGTH_SHORT).show();
                                break;
                            case 5:
                                LogUtils.getInstance().d("result info:登录失败:"+resultInfo);
                                break;
                            case 8:
                                LogUtils.getInstance().d("result info:退出成功:"+resultInfo);
                                break;
                            case 23:
                                LogUtils.getInstance().d("result info:分享成功:"+resultInfo);
                                break;
                            case 24:
                                LogUtils.getInstance().d("result info:分享失败:"+resultInfo);
                                break;

                        }

                    }
                });

            }

            @Override
            public void onSwitchoverAccount() {

                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().i("退出当前游戏界面，切换帐号成功");
                        // Sends the same Unity method as onLogout below, with an empty argument,
                        // so Unity receives one signal for both events.
                        UnityPlayer.UnitySendMessage("ElvoViaHelper", "OnAndroidCallback_SwitchoverAccount", "");  //Unity回调
                    }
                });

            }

            @Override
            public void onSwitchoverAccount(String s) {

            }

            // Left empty. Payment results reach Unity only through the setGoPay listener
            // registered at the end of Init.
            @Override
            public void onPayResult(ElvoViaChPayBean elvoViaChPayBean) {

            }

            @Override
            public void onTruthResult(ElvoViaLoginBean elvoViaLoginBean) {
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the stored token, suid and username keep their previous
                        // values, and Unity gets an empty argument.
                        if(elvoViaLoginBean.isSuc())
                        {
                            _token=elvoViaLoginBean.getToken();
                            _suid=elvoViaLoginBean.getSuid();
                            _username=elvoViaLoginBean.getUsername();
                            LogUtils.getInstance().d("获取Token成功");
                            LogUtils.getInstance().d("获取suid成功:"+_suid);
                            LogUtils.getInstance().d("获取username成功:"+_username);
                            Log.w("ElvoViaHelper","顺晨用户id："+_suid+"  用户名称："+_username);
                            UnityPlayer.UnitySendMessage("ElvoViaHelper", "OnAndroidCallback_LoginSuccess", _token);  //Unity回调

                        }
                        else
                        {
                            LogUtils.getInstance().d("获取Token失败");
                            UnityPlayer.UnitySendMessage("ElvoViaHelper", "OnAndroidCallback_LoginFailed", "");  //Unity回调
                        }
                    }
                });
            }

            @Override
            public void onLogout() {
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().i("个人中心退出帐号成功");
                        UnityPlayer.UnitySendMessage("ElvoViaHelper", "OnAndroidCallback_SwitchoverAccount", "");  //Unity回调
                    }
                });
            }

            @Override
            public void onAffirmQuit() {

                // Unlike the other forwarding callbacks, this one sends to Unity directly, without
                // runOnMainThread.
                UnityPlayer.UnitySendMessage("ElvoViaHelper", "OnAndroidCallback_AffirmQuit", "");  //Unity回调
            }

            @Override
            public void onCancelQuit() {

            }

            @Override
            public void onKeyDowns(int i, KeyEvent keyEvent) {

            }
        });
        ElvoViaVSDK.getInstance().setGoPay(new IElvoViaPayStateByGone() {
            @Override
            public void getPayResultBySuc(ElvoViaPayParamsBean elvoViaPayParamsBean) {
                LogUtils.getInstance().d("----支付状态----支付成功");
                // Success returns the product id from the pay bean. Both failure paths below send
                // an empty string, so Unity cannot tell an exception from an ordinary failure.
                UnityPlayer.UnitySendMessage("ElvoViaHelper", "OnAndroidCallback_PaySuccess", elvoViaPayParamsBean.getProductId());  //Unity回调
            }

            @Override
            public void getPayResultByErrCatch(Exception e) {
                LogUtils.getInstance().d("----支付状态----支付失败");
                UnityPlayer.UnitySendMessage("ElvoViaHelper", "OnAndroidCallback_PayFailed", "");  //Unity回调
            }

            @Override
            public void getPayResultByFailed(Object o) {
                LogUtils.getInstance().d("----支付状态----支付失败");
                UnityPlayer.UnitySendMessage("ElvoViaHelper", "OnAndroidCallback_PayFailed", "");  //Unity回调
            }
        });
    }

    public static String _username;
    public static String _suid;


    public static void Login()
    {
        ElvoViaVUser.getInstance().login();
    }

    public static String GetRiskControlInfo(){
        return "";
    }

    /**
     * Returns false in every case; _token is not consulted.
     */
    public static boolean IsLogin(){
        return false;
    }

    public static void Logout(){
        ElvoViaVUser.getInstance().logout();
    }

    public static void Pay(String productorderID,int productprice,String productid,String productName,String str)
    {
        // str is roleId;roleLevel;roleName;serverId;serverName, so "1001;35;Knight;7;S7" gives
        // role level 35 and server id "7". split drops trailing empty parts, so
        // "1001;35;Knight;7;" has four parts and strs[4] throws ArrayIndexOutOfBoundsException. A
        // non-numeric level throws NumberFormatException.
        final String[] strs=str.split(";");
        ElvoViaPayParamsBean payBean=new ElvoViaPayParamsBean();
        // Buy count 1, coin count 100 and VIP label vip0 are fixed. productorderID is sent both as
        // the extension and as the order id, and productprice goes through unchanged.
        payBean.setBuyNum(1);
        payBean.setCoinNum(100);
        payBean.setExtension(productorderID);
        payBean.setPrice(productprice);
        payBean.setProductId(productid);
        payBean.setProductName(productName);
        payBean.setProductDesc("购买"+productName);
        payBean.setRoleId(strs[0]);
        payBean.setRoleLevel(Integer.parseInt(strs[1]));
        payBean.setRoleName(strs[2]);
        payBean.setServerId(strs[3]);
        payBean.setServerName(strs[4]);
        payBean.setVip("vip0");
        payBean.setOrderID(productorderID);
        ElvoViaVPay.getInstance().pay(payBean);
    }

    public static void onResume(){
        ElvoViaVSDK.getInstance().onResume();
    }

    public static void SubmitExtraData(int actionType, String str)
    {
        // Needs nine parts:
        // roleId;roleLevel;roleName;serverId;serverName;money;roleGameName;createTime;levelTime.
        // Only parts 3 and 5 are parsed as int, so "9;20;Mage;3;S3;500;Mage;t1;t2" gives server id
        // 3 and money 500. Fewer parts, or non-numeric values in those two places, throw. Role
        // level stays a string here, unlike in Pay.
        final String[] strs=str.split(";");
        // iType starts as actionType and each case assigns the value it matched. setDataType
        // therefore receives actionType as passed, including values outside 1 to 5.
        int iType=actionType;
        switch (actionType)
        {
            case 1:iType=1;
                break;
            case 2:iType=2;
                break;
            case 3:iType=3;
                break;
            case 4:iType=4;
                break;
            case 5:iType=5;
                break;
        }
        ElvoViaUserExtraBean extraBean = new ElvoViaUserExtraBean();
        extraBean.setDataType(iType);
        // Null when no login has succeeded since the process started.
        extraBean.setSuid(_suid);
        extraBean.setUsername(_username);
        extraBean.setRoleID(strs[0]);
        extraBean.setRoleLevel(strs[1]);
        extraBean.setRoleName(strs[2]);
        extraBean.setServerID(Integer.parseInt(strs[3]));
        extraBean.setServerName(strs[4]);
        extraBean.setMoneyNum(Integer.parseInt(strs[5]));
        extraBean.setRoleGameName(strs[6]);
        // The others field and the game name are the same for every upload.
        extraBean.setOthers("0");
        extraBean.setGameName("寸心之争");
        extraBean.setMroleCTime(strs[7]);
        extraBean.setRoleLevelMTime(strs[8]);
        ElvoViaVUser.getInstance().submitExtraData(extraBean);
    }

}
