/*
 * Loading styles; LoadingDialog maps each one to the view it builds.
 */
package com.k9.adsdk.loading;

public enum  LoadingStyle {
    /**"转圈"样式*/
    SPIN_INDETERMINATE_DEFAULT,
    SPIN_INDETERMINATE_TWO,
    /**"饼状"样式*/
    PIE_DETERMINATE,
    /**"圆环"样式*/
    ANNULAR_DETERMINATE,
    /**"进度条"样式*/
    BAR_DETERMINATE

}
