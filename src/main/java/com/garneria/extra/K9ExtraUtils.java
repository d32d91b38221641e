/*
 * Thin wrapper that forwards a permission check to AndroidX PermissionChecker and re-exports its
 * granted constant, so callers compare the returned code against
 * PermissionChecker_PERMISSION_GRANTED.
 */
package com.garneria.extra;

import android.content.Context;

import androidx.core.content.PermissionChecker;

/**
 * @Description extra 库
 */

public class K9ExtraUtils {
    /**
     * Context.checkPermission()方法校验的成功状态
     */
    public static final int PermissionChecker_PERMISSION_GRANTED = PermissionChecker.PERMISSION_GRANTED;

    /**
     * 判断是否已经拥有权限
     * @param context
     * @param permission
     * @return 当拥有权限的时候返回PermissionChecker_PERMISSION_GRANTED
     */
    public static int checkSelfPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission);
    }
}
