/*
 * Fetches the device's OAID through the MdidSdkHelper identifier SDK and reports it to a
 * caller-supplied listener. getSupplierDeviceId starts the SDK, whose OnSupport callback delivers
 * the id and sets the shared static SDKService.isDeviceIdSuccess flag. A delayed task runs two
 * seconds later, reads that flag and, if it is still false, turns the synchronous InitSdk result
 * code into an onFailed call.
 */
package com.sdk.game.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.sdk.game.SDKService;

public class DeviceIdUtils {

    public static void initDeviceId(Application application){

    }
    /**
     * 通过统一IDSDK获取OAID，2秒后仍无OAID时按初始化结果回调失败信息
     */
    public static void getSupplierDeviceId(Context context, OnSupplierDeviceIdListener listener){

        int result = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                // An unsupported device gets no id: the failure below reports it.
                if (!b || idSupplier == null) return;
                SDKService.isDeviceIdSuccess = true;
                listener.onSuccess(idSupplier.getOAID());
            }
        });
        // The no-argument Handler binds to the calling thread's Looper, so getSupplierDeviceId
        // must be called from a thread that has one, such as the main thread; the 2000 ms task
        // also runs on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The id already came: no failure follows it.
                if (SDKService.isDeviceIdSuccess) return;
                // The code captured from InitSdk picks the message, and any code not listed here
                // falls through to the default message.
                switch (result){
                    case 1008612:
                        listener.onFailed(result,"不支持的设备");
                        break;
                    case 1008613:
                        listener.onFailed(result,"加载配置文件出错");
                        break;
                    case 1008611:
                        listener.onFailed(result,"不支持的设备厂商");
                        break;
                    case 1008614:
                        listener.onFailed(result,"接口异步");
                        break;
                    case 1008615:
                        listener.onFailed(result,"反射调用出错");
                        break;
                    default:
                        listener.onFailed(result,"未知错误");
                }
            }
        }, 2000);

    }
    public interface OnSupplierDeviceIdListener{
        void onSuccess(String oaid);
        void onFailed(int errorCode, String errorMessage);
    }
}
