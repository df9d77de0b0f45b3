/*
 * Hosts the launch screen: onCreate shows its layout and then passes control straight to the Unity
 * player activity through PravicyCheck. A consent path is also present. showPrivacy builds a
 * dialog that cannot be cancelled and whose text carries two tappable links. onClickAgree stores
 * consent in shared preferences and starts Unity, and onClickDisagree ends the process. The dialog
 * field is created by showPrivacy and dismissed by onClickAgree, so agreeing only works once the
 * dialog has been shown.
 */
package com.tellefen.sc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class MainActivity extends Activity {
    /**
     * These two URLs are the targets of the link spans set in showPrivacy; LinkMovementMethod
     * opens them when the linked text is tapped.
     */
    String userUrl = "http://www.studio.example/show-18-1-1.html";
    String privacyUrl = "http://www.studio.example/show-18-55-1.html";
    /**
     * The link spans in showPrivacy use fixed character offsets into this text, so changing its
     * opening words moves the linked ranges.
     */
    final String htmlStr = "请您在使用本游戏前充分阅读《用户协议》和《隐私政策》各条款，了解我们对您个人信息的处理规则及申请权限的目的。特别提醒您注意前述协议中关于我们免除自身责任，限制您的权力的相关条款及争议解决方式，司法管辖等内容。我们将严格遵守相关法律法规和隐私政策以保护您的个人隐私。为确保您的游戏体验，我们会向您申请以下必要权限，您可选择同意或者拒绝，拒绝可能会导致无法进入本游戏。\n" +
            "其中必要权限包括：设备权限(必要)：读取唯一设备标识 (AndroidID、mac)，生成帐号、保存和恢复游戏数据，识别异常状态以及保障网络及运营安全。存储权限(必要)：访问您的存储空间，以便使您可以下载并保存内容、图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。\n";

    Dialog dialog;

    /**
     * Starts the Unity player by class name, so that activity must be declared in the merged
     * manifest or startActivity throws ActivityNotFoundException.
     */
    private void EnterUnityActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.unity3d.player.UnityPlayerActivity");
        this.startActivity(intent);
    }

    /**
     * Appends a newline after every line read, so any non-empty result ends with a newline, and an
     * empty stream gives an empty string. If an IOException occurs partway through, the text read
     * so far is returned. The stream is not closed here; the caller owns it.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Only launches Unity; this path reads no stored consent.
     */
    public void PravicyCheck() {
        EnterUnityActivity();
    }

    /**
     * Returns null if the asset cannot be opened; try-with-resources closes the stream either way.
     */
    public String initAssets(String fileName) {
        String privacy = null;
        try (InputStream inputStream = getAssets().open(fileName)) {
            privacy = getString(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return privacy;
        }
        return privacy;
    }

    public void onClickAgree(View v) {
        // dialog is assigned only in showPrivacy, so this handler depends on that dialog having
        // been shown.
        dialog.dismiss();
        /**
         * 同意后保存到 sp
         */
        SharedPreferences sp = getSharedPreferences("file", Context.MODE_PRIVATE);
        // apply() writes asynchronously: the flag is visible in memory at once but may not be on
        // disk yet when Unity starts.
        sp.edit().putBoolean("AGREE", true).apply();
        EnterUnityActivity();
    }

    public void onClickDisagree(View v) {
        // Ends the whole process rather than finishing the activity.
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PravicyCheck();
    }

    public void showPrivacy(String htmlText) {

        View privacyView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        TextView tv_title = privacyView.findViewById(R.id.tv_title);
        tv_title.setText("隐私政策授权提示");
        TextView tv_content = privacyView.findViewById(R.id.tv_content);

        SpannableString spannableString = new SpannableString(htmlStr);
        // A SpannableString newly built from htmlStr has no spans, so this check passes on each
        // call and both links are added.
        URLSpan[] urlSpans = spannableString.getSpans(0, 321, URLSpan.class);
        // End offsets are exclusive, so 13..19 and 20..26 each cover six characters: a
        // four-character title plus its two brackets.
        if (urlSpans.length == 0) {
            //设置《用户协议》
            spannableString.setSpan(new URLSpan(userUrl), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置《隐私政策》
            spannableString.setSpan(new URLSpan(privacyUrl), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //点击跳转界面
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method set above is what makes the URLSpans respond to taps; without it the
        // links would render but ignore clicks.
        tv_content.setText(spannableString);

        dialog = new AlertDialog.Builder(this).setView(privacyView).show();
        //获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();
        //窗口管理器
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog takes 3/5 of the screen width and 2/3 of its height, so a 1080x1920 screen
        // gives 648 by 1280 pixels.
        params.width = dm.widthPixels * 3 / 5;
        params.height = dm.heightPixels * 2 / 3;
        dialog.setCancelable(false);//禁止关闭
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);   // 设置背景透明
    }
}
