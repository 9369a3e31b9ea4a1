/*
 * Holds one service's name, display name, identifier and two enable flags. One flag is set by an
 * administrator and the other by the user. Both constructors assign every value through setters
 * rather than direct field writes. Nothing is checked, so null names or identifiers are stored
 * exactly as given.
 */
package com.dallelio.nexgetalkclass5.app.vasservices;

/**
 * Package-private, so only code in the vasservices package can create these objects or call their
 * package-private accessors.
 */
class ServiceDetails {

    private boolean serviceEnabledByAdmin;
    private boolean serviceEnabledByUser;
    private String serviceName;
    private String serviceDisplayName;
    private String serviceID;

    ServiceDetails(String servicename, String serviceDispName, boolean serviceAdminEnabled, boolean serviceUserEnabled,
                           String serviceId) {

        this.setServiceName(servicename);
        this.setServiceEnabledByAdmin(serviceAdminEnabled);
        this.setServiceDisplayName(serviceDispName);
        this.setServiceEnabledByUser(serviceUserEnabled);
        this.setServiceID(serviceId);


    }


    /**
     * Leaves serviceDisplayName null, so getServiceDisplayName returns null until
     * setServiceDisplayName is called.
     */
    ServiceDetails(String servicename, boolean serviceAdminEnabled, boolean serviceUserEnabled,
                           String serviceId) {
        this.setServiceName(servicename);
        this.setServiceEnabledByAdmin(serviceAdminEnabled);
        this.setServiceEnabledByUser(serviceUserEnabled);
        this.setServiceID(serviceId);
    }


    /**
     * Private, so the constructors are the only place this flag is assigned, and it cannot change
     * after construction, unlike the user flag, which has a public setter.
     */
    private void setServiceEnabledByAdmin(boolean serviceEnabledByAdmin) {
        this.serviceEnabledByAdmin = serviceEnabledByAdmin;
    }


    String getServiceDisplayName() {
        return serviceDisplayName;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getServiceName() {
        return serviceName;
    }

    boolean isServiceEnabledByAdmin() {
        return serviceEnabledByAdmin;
    }

    public boolean isServiceEnabledByUser() {
        return serviceEnabledByUser;
    }

    void setServiceDisplayName(String serviceDisplayName) {
        this.serviceDisplayName = serviceDisplayName;
    }

    public void setServiceEnabledByUser(boolean serviceEnabledByUser) {
        this.serviceEnabledByUser = serviceEnabledByUser;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

}
