/*
 * Stores a single DeviceMsg as Gson JSON, passed through CommonUtils.strBase64Encode, under one
 * key in the private deviceMsg_sp preferences. DeviceUtil uses the same preferences file for its
 * device id keys.
 */
package com.garneria.common.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garneria.common.utils.AppContext;
import com.garneria.common.utils.CommonUtils;

class SPDeviceCacheUtil {


    private static final String SP_NAME = "deviceMsg_sp";
    private static final String KEY_INFO = "deviceMsgJsonStr";


    static void putDeviceMsg(DeviceMsg deviceMsg) {
        getSP().edit().putString(KEY_INFO,
                CommonUtils.strBase64Encode(new Gson().toJson(deviceMsg))).apply();
    }

    static DeviceMsg getDeviceMsg() {
        // The value is encoded on write and must be run through strBase64Decode before Gson can
        // parse it.
        String infoJson = getSP().getString(KEY_INFO, null);

        // With no stored record, a fresh DeviceMsg is returned rather than null.
        if (TextUtils.isEmpty(infoJson)){
            return new DeviceMsg();
        }else {
            infoJson = CommonUtils.strBase64Decode(infoJson);
            return new Gson().fromJson(infoJson, DeviceMsg.class);
        }
    }


    /**
     * Relies on AppContext having a context before any call.
     */
    public static SharedPreferences getSP() {
        return AppContext.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
