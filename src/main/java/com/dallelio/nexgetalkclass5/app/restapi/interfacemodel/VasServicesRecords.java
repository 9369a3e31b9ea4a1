/*
 * One service entry read by Gson from JSON: an id, a service name string and two independent
 * flags.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VasServicesRecords {
    /**
     * The keys are capitalised, such as "AdminEnabled" and "Enabled", and are matched
     * case-sensitively. A missing or differently cased key leaves the flag false.
     */
    @Expose
    @SerializedName("AdminEnabled")
    private boolean adminEnabled;
    /**
     * enabled is stored separately from adminEnabled. Nothing here combines them, so callers
     * decide how the two interact.
     */
    @Expose
    @SerializedName("Enabled")
    private boolean enabled;
    @Expose
    @SerializedName("ServiceId")
    private String serviceId;
    @Expose
    @SerializedName("Services")
    private String services;

    public String getServiceId() {
        return serviceId;
    }

    public String getServices() {
        return services;
    }

    public boolean isAdminEnabled() {
        return adminEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAdminEnabled(boolean adminEnabled) {
        this.adminEnabled = adminEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServices(String services) {
        this.services = services;
    }
}
