/*
 * Carries twelve status values as plain fields: two authentication codes, three flags, an age, two
 * duration counts, start and end times held as longs, and two payment limits. Nothing is checked
 * or derived. Each setter stores its argument as given and each getter returns it, so unset ints
 * and longs read as 0 and unset booleans as false.
 */
package com.dc.sdk;

public class UserFcmStatusInfo {

    private int authenticationStatus;
    private boolean isLimitInAuthentication;
    private boolean isLtMinimumAge;
    private int realAge;
    private boolean isNeedFcm;
    private int controlAuthentication;
    private int durationThreshold;
    private int usedDuration;
    /**
     * Start and end are stored independently. No check keeps start before end, and the code fixes
     * no time unit.
     */
    private long controlStartTime;
    private long controlEndTime;
    private int singlePaymentLimit;
    private int monthlyPaymentLimit;

    public void setAuthenticationStatus(int authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    /**
     * Boolean setters drop the "is" prefix of their field: setLimitInAuthentication writes
     * isLimitInAuthentication, and the matching getters are named isX.
     */
    public void setLimitInAuthentication(boolean limitInAuthentication) {
        isLimitInAuthentication = limitInAuthentication;
    }

    public void setLtMinimumAge(boolean ltMinimumAge) {
        isLtMinimumAge = ltMinimumAge;
    }

    public void setRealAge(int realAge) {
        this.realAge = realAge;
    }

    public void setNeedFcm(boolean needFcm) {
        isNeedFcm = needFcm;
    }

    public void setControlAuthentication(int controlAuthentication) {
        this.controlAuthentication = controlAuthentication;
    }

    public void setDurationThreshold(int durationThreshold) {
        this.durationThreshold = durationThreshold;
    }

    public void setUsedDuration(int usedDuration) {
        this.usedDuration = usedDuration;
    }

    public void setControlStartTime(long controlStartTime) {
        this.controlStartTime = controlStartTime;
    }

    public void setControlEndTime(long controlEndTime) {
        this.controlEndTime = controlEndTime;
    }

    public void setSinglePaymentLimit(int singlePaymentLimit) {
        this.singlePaymentLimit = singlePaymentLimit;
    }

    public void setMonthlyPaymentLimit(int monthlyPaymentLimit) {
        this.monthlyPaymentLimit = monthlyPaymentLimit;
    }

    public int getAuthenticationStatus() {
        return authenticationStatus;
    }

    public int getControlAuthentication() {
        return controlAuthentication;
    }

    public long getControlEndTime() {
        return controlEndTime;
    }

    public long getControlStartTime() {
        return controlStartTime;
    }

    public int getDurationThreshold() {
        return durationThreshold;
    }

    public int getMonthlyPaymentLimit() {
        return monthlyPaymentLimit;
    }

    public int getRealAge() {
        return realAge;
    }

    public int getSinglePaymentLimit() {
        return singlePaymentLimit;
    }

    public int getUsedDuration() {
        return usedDuration;
    }

    public boolean isLimitInAuthentication() {
        return isLimitInAuthentication;
    }

    public boolean isLtMinimumAge() {
        return isLtMinimumAge;
    }

    public boolean isNeedFcm() {
        return isNeedFcm;
    }
}
