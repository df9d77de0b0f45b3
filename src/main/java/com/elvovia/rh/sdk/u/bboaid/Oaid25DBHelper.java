/*
 * Fetches the device's advertising identifiers through MdidSdkHelper and hands them to an
 * AppIdsUpdater. getDeviceIds starts the request with this object as the library's listener. The
 * library reports back through OnSupport, which formats the support flag, OAID, VAID and AAID into
 * one text block and passes it on. It also passes the separate values when an OAID is present.
 */
package com.elvovia.rh.sdk.u.bboaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.elvovia.rh.sdk.u.LogUtils;

public class Oaid25DBHelper implements IIdentifierListener {

    /**
     * Linkage errors such as NoSuchMethodError and NoClassDefFoundError are caught along with
     * ordinary exceptions. A missing or mismatched identifier library is therefore only logged,
     * and the method returns 0.
     */
    private int CallFromReflect(Context context) {

        int resultCode = 0;
        try {
            resultCode = MdidSdkHelper.InitSdk(context, true, this);
        } catch (NoSuchMethodError ex) {
            Log.e("test", "-OAID CallFromReflect ERROR->" + ex.getMessage());
        } catch (NoClassDefFoundError ex) {
            LogUtils.getInstance().e("-OAID CallFromReflect ERROR->>" + ex.getMessage());
            Log.e("test", "-OAID CallFromReflect ERROR->>" + ex.getMessage());
        } catch (Exception ex) {
            LogUtils.getInstance().e("-OAID CallFromReflect ERROR->>>" + ex.getMessage());
            Log.e("test", "-OAID CallFromReflect ERROR->>>" + ex.getMessage());
        }

        return resultCode;
    }

    public Oaid25DBHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {

        int ret = CallFromReflect(cxt);

        Log.d(getClass().getSimpleName(), "return value: " + ret);

    }

    private AppIdsUpdater _listener;

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier ends the call without notifying the updater.
        if (_supplier == null) {
            return;
        }

        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();

        // Nulls are concatenated as text, so a device with no ids yields "support: false\nOAID:
        // null\nVAID: null\nAAID: null\n".
        String idLineInfo = "support: " + (isSupport ? "true" : "false")//是否支持广告标识符
                + "\nOAID: " + oaid
                + "\nVAID: " + vaid
                + "\nAAID: " + aaid
                + "\n";

        if (_listener != null) {
            _listener.OnIdsAvalid(idLineInfo);
            // The text form is sent whenever a listener exists. The separate values are sent only
            // when the OAID is neither null nor empty.
            if (!TextUtils.isEmpty(oaid)) {
                _listener.OnIdsAvalid(isSupport, oaid, vaid, aaid);
            }
        }
    }


    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);

        void OnIdsAvalid(boolean isSupport, String oaid, String vaid, String aaid);
    }

}
