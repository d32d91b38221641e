/*
 * Response model for a plugin lookup that holds a status code, a type, an error message, the
 * default MD5 and a download URL. xUtils parses it through the parser named in the annotation, and
 * Gson fills its fields by JSON key.
 */
package com.garneria.data;

import com.google.gson.annotations.SerializedName;
import com.garneria.PJsonDataResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Tells xUtils to turn the HTTP response into this type with PJsonDataResponseParser.
 */
@HttpResponse(parser = PJsonDataResponseParser.class)
public class PluginInfo {

    /**
     * The SerializedName keys match the field names, so each JSON key maps to the field of the
     * same name.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("type")
    private int type;
    @SerializedName("error")
    private String error;
    @SerializedName("defMd5")
    private String defMd5;
    @SerializedName("url")
    private String url;

    public int getCode() {
        return code;
    }

    public String getDefMd5() {
        return defMd5;
    }

    public String getError() {
        return error;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDefMd5(String defMd5) {
        this.defMd5 = defMd5;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Lists every field for logging; null strings print as "null".
     */
    @Override
    public String toString() {
        return "PluginInfo [code=" + code + ", type=" + type + ", error=" + error + ", defMd5=" + defMd5 + ", url="
                + url + "]";
    }
}
