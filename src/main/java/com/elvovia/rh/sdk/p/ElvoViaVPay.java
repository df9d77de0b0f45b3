/*
 * Turns the game's ElvoViaPayParamsBean into an SCPayInfoBean, posts it through
 * ElvoViaCenterSDK.doPay and maps the three outcomes onto the game's IElvoViaPayStateByGone.
 */
package com.elvovia.rh.sdk.p;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;
import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.bean.SCPayFKBean;
import com.velvaro.sys.sdk.bean.SCPayInfoBean;
import com.velvaro.sys.sdk.listener.SCCPayListener;

/** Pay, handed on to the centre SDK. */
public class ElvoViaVPay {
    private static final ElvoViaVPay INSTANCE = new ElvoViaVPay();

    public static ElvoViaVPay getInstance() {
        return INSTANCE;
    }

    public void pay(final ElvoViaPayParamsBean payBean) {
        // Fetched once per call, so a callback set after pay starts is not the one that gets this
        // result.
        final IElvoViaPayStateByGone call = ElvoViaVSDK.getInstance().getGoPay();
        // Covers only the synchronous part: a null payBean, for instance, throws at getOrderID and
        // lands in getPayResultByErrCatch, while the replies arrive later on the main thread,
        // outside this try.
        try {
            SCPayInfoBean payInfo = new SCPayInfoBean();
            payInfo.setCpOrderID(payBean.getOrderID());
            payInfo.setMoney("" + payBean.getPrice());
            payInfo.setProductName(payBean.getProductName());
            payInfo.setProductDesc(payBean.getProductDesc());
            payInfo.setServerID(payBean.getServerId());
            payInfo.setServerName(payBean.getServerName());
            payInfo.setRoleID(payBean.getRoleId());
            payInfo.setRoleName(payBean.getRoleName());
            payInfo.setExtension(payBean.getExtension());
            ElvoViaCenterSDK.doPay(payInfo, new SCCPayListener() {
                @Override
                public void onPaysSuccess(SCPayFKBean scPayFkBean) {
                    // Hands back the game's own order bean; the server's SCPayFKBean goes no
                    // further than this method.
                    call.getPayResultBySuc(payBean);
                }

                @Override
                public void onPaysFailure() {
                    call.getPayResultByFailed("支付失败");
                }

                @Override
                public void onPaysCancelOrError() {
                    // A reply with paid false lands here, so the game sees it as a failure, with a
                    // message that differs from the one for a failed request.
                    call.getPayResultByFailed("取消支付");
                }
            });
        } catch (Exception e) {
            call.getPayResultByErrCatch(e);
        }
    }
}
