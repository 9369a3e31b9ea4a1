package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Whether the callee's app can take a call now. appStatus is public, since the caller reads the
 * field directly.
 */
public class GetCalleeCurrentAppStatusResponse extends DefaultSuccessResponseClass {
    @Expose
    @SerializedName("appStatus")
    public String appStatus;
}
