/*
 * Parameter builder whose signing key is the MD5 of the defVer parameter joined with a fixed
 * suffix.
 */
package com.garneria.data;

import com.garneria.analytics.ParamBuilder;
import com.garneria.common.utils.MD5;

//Signature
public class DefVerSigner extends ParamBuilder {

    public DefVerSigner(String json) {
        super(json);
    }

    @Override
    public String getSignKey() {
        // If defVer is absent, string concatenation writes "null" in its place.
        String key = params.get("defVer") + "-YOUR_DEF_VER_SALT";
        return MD5.getStringMd5(key);
    }
}
