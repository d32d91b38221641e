/*
 * Fetches the OAID once through an SDK reached only by reflection, and reports it to a single
 * listener. initOaid calls MdidSdkHelper.InitSdk with a dynamic-proxy listener, and the returned
 * code either ends the lookup at once through nextGo or arms a 1.5 s fallback message. The proxy
 * posts the OAID to a main-thread Handler, and that SUCC message, like the fallback, leads to
 * nextGo. nextGo delivers the OAID, which is null if none arrived, and drops the listener so it
 * fires at most once. If the SDK classes are absent, the catch ends the lookup immediately.
 */
package com.garneria.common.device;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.garneria.common.interf.OaidListener;
import com.garneria.common.utils.CLU;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class OAIDUtil {

    /**
     * The same what value marks both an arrived result (obj set) and the timeout (obj null). The
     * handler does not tell them apart and just forwards the oaid field.
     */
    public static final int SUCC = 66;
    private String oaid;
    private static final String TAG = "OAIDHelper";

    /**
     * Bound to the main looper, so asynchronous results reach the listener on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (SUCC == msg.what) {
                Object obj = msg.obj;
                if (obj != null) {
                    oaid = (String) obj;
                }
                nextGo();
            }
        }
    };
    private OaidListener nextListener;

    public OAIDUtil(OaidListener nextListener) {
        this.nextListener = nextListener;
    }

    /**
     * Error codes are read by name as static fields of the SDK's ErrorCode class, so no
     * compile-time dependency is needed. A missing field throws into initOaid's catch, which then
     * ends the lookup.
     */
    private int getResultCode(Class<?> idErrClazz, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field fieldDevice = idErrClazz.getDeclaredField(fieldName);
        int errorCode = (int) fieldDevice.get(null);
        CLU.i(TAG, "resultCode：" + errorCode);
        return errorCode;
    }

    private void limitNextGoGet() {
        handler.sendEmptyMessageDelayed(SUCC, 1500);//1.5s还没回调，直接走
    }

    private void nextGo() {
        // Removing pending SUCC messages cancels the timeout. Together with nulling nextListener,
        // this turns any later result or timeout into a no-op.
        handler.removeMessages(SUCC);
        if (nextListener != null) {
            CLU.i(TAG, "结束nextGo：" + oaid);
            nextListener.OnGet(oaid);
            nextListener = null;
        }
    }

    /**
     * Calls JLibrary.InitEntry when it exists. Any failure, including the class being absent, is
     * only logged.
     */
    public static void onApplicationInit(Application application) {
        //通过反射调用 JLibrary.InitEntry 进行初始化
        try {
            Class<?> mdidSdkHelperClass = Class.forName("com.bun.miitmdid.core.JLibrary");
            final Method mdidSdkHelperMethod = mdidSdkHelperClass.getDeclaredMethod("InitEntry", Context.class);
            mdidSdkHelperMethod.invoke(null, application);
            CLU.i(TAG, "init succ");
        } catch (Throwable e) {
            Log.e(TAG, "init fail:" + e);
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    public void initOaid(Context context) {
        try {
            Class<?> mdidSdkHelperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            Class<?> mdidSdkListenerClass = Class.forName("com.bun.supplier.IIdentifierListener");
            Class<?> idErrClazz = Class.forName("com.bun.miitmdid.core.ErrorCode");

            //拿到接口类classloader 利用动态代理 返回一个匹配IIdentifierListener类型的实例
            Object proxy = Proxy.newProxyInstance(mdidSdkListenerClass.getClassLoader(),
                    new Class<?>[]{mdidSdkListenerClass}, new IIdentifierListener_InvocationHandler(handler));

            Method mdidSdkHelperMethod = mdidSdkHelperClass.getDeclaredMethod("InitSdk",
                    Context.class, boolean.class, mdidSdkListenerClass);
            int code = (int) mdidSdkHelperMethod.invoke(null, context, true, proxy);

            CLU.i(TAG, "code:" + code);
            // Each comparison reads one more field. The immediate-failure codes end the lookup at
            // once, while the delay code and any unlisted code wait for the proxy for up to 1.5 s.
            if (code == getResultCode(idErrClazz, "INIT_ERROR_DEVICE_NOSUPPORT")) {
                nextGo();
            } else if (code == getResultCode(idErrClazz, "INIT_ERROR_LOAD_CONFIGFILE")) {
                nextGo();
            } else if (code == getResultCode(idErrClazz, "INIT_ERROR_MANUFACTURER_NOSUPPORT")) {
                nextGo(); // 不支持的设备厂商
            } else if (code == getResultCode(idErrClazz, "INIT_ERROR_RESULT_DELAY")) {
                limitNextGoGet(); // 获取接口是异步的，结果会在回调中返回
            } else if (code == getResultCode(idErrClazz, "INIT_HELPER_CALL_ERROR")) {
                nextGo(); //反射调用出错
            } else {
                limitNextGoGet();
            }
        } catch (Throwable e) {
            Log.e(TAG, "MiitHelper oaid error: " + e);
            CLU.w(TAG, "异常，直接回调！");
            nextGo();
        }
    }

    /**
     * Answers every method of the SDK listener interface, but acts only on OnSupport, and every
     * call returns null.
     */
    public static class IIdentifierListener_InvocationHandler implements InvocationHandler {

        private Handler handler;
        private long start;

        public IIdentifierListener_InvocationHandler(Handler handler) {
            this.handler = handler;
            start = System.currentTimeMillis();
        }

        @Override
        public Object invoke(Object target, Method method, Object[] args) {
            try {
                if (method.getName().equals("OnSupport")) {
                    // args[0] unboxes to the support flag and args[1] is the supplier. getOAID is
                    // looked up on the declared parameter type, not on the supplier's runtime
                    // class.
                    boolean isSupport = (boolean) args[0];
                    Object idSupplier = args[1];
                    CLU.w(TAG, "booleanSupport：" + isSupport + " idSupplierObject：" + idSupplier);
                    if (null != idSupplier) {
                        //通过反射 获取idSupplier的oaid值
                        String oaid;
                        Method getOaId = method.getParameterTypes()[1].getDeclaredMethod("getOAID");
                        // A null OAID still posts a message, which the handler treats like the
                        // timeout.
                        oaid = (String) (getOaId.invoke(idSupplier));
                        CLU.w(TAG, "getOaid耗时: " + (System.currentTimeMillis() - start));
                        if (null != handler) {
                            //发送消息
                            handler.obtainMessage(SUCC, oaid).sendToTarget();
                        }
                    }
                }
            } catch (Throwable e) {
                // Errors are only logged. The 1.5 s fallback, if it was armed, still ends the
                // lookup.
                Log.e(TAG, "InvocationHandler OnSupport error: " + e);
            }
            return null;
        }
    }
}
