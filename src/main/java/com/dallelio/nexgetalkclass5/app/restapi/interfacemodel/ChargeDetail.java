/*
 * Holds one named charge, its total value, a per-month value and a display string for the monthly
 * amount, all parsed by Gson. The monthly getter and setter write a WARN entry through
 * AndroidLogger on every call. Gson assigns fields by reflection, so parsing itself does not
 * trigger the setter's log.
 */
package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import android.util.Log;

import utility.AndroidLogger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChargeDetail {

    @SerializedName("chargeName")
    @Expose
    private String chargeName;

    @SerializedName("chargeValue")
    @Expose
    private double chargeValue;

    @SerializedName("perMonthChargeValue")
    @Expose
    private double perMonthChargeValue;

    @SerializedName("perMonthChargeValueForDialer")
    @Expose
    private String perMonthChargeValueFormatted;

    public String getChargeName() {
        return chargeName;
    }

    public double getChargeValue() {
        return chargeValue;
    }

    public double getPerMonthChargeValue() {
        // Logs the value and the charge name each time it is read. Reading it in a loop or a list
        // binding produces one log line per call.
        AndroidLogger.log(Log.WARN, "Charge DetailsResponse get", perMonthChargeValue + "   " + chargeName);
        return perMonthChargeValue;
    }

    public String getPerMonthChargeValueFormatted() {
        return perMonthChargeValueFormatted;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    /**
     * Takes an int, which Java widens to store in the double field; for example, 12 becomes 12.0.
     */
    public void setChargeValue(int chargeValue) {
        this.chargeValue = chargeValue;
    }

    public void setPerMonthChargeValue(double perMonthChargeValue) {
        // Concatenating with an empty string turns the double into text for the log message.
        AndroidLogger.log(Log.WARN, "Charge DetailsResponse set", perMonthChargeValue + "");
        this.perMonthChargeValue = perMonthChargeValue;
    }

    public void setPerMonthChargeValueFormatted(String perMonthChargeValueFormatted) {
        this.perMonthChargeValueFormatted = perMonthChargeValueFormatted;
    }

}
