/*
 * Stand-in for the Tapdaq ads SDK (not served here): a plain version with the members the app and
 * its mediation adapters call. Init succeeds; loads answer "no fill" unless a test hands an ad to
 * Tapdaq.serve first.
 */
package com.tapdaq.sdk;

public class TapdaqConfig {
    private boolean autoReloadAds;
    private STATUS userSubjectToGdpr = STATUS.UNKNOWN;
    private STATUS consentStatus = STATUS.UNKNOWN;
    private STATUS ageRestrictedUserStatus = STATUS.UNKNOWN;
    private String userId;
    private boolean forwardUserId;

    public boolean getAutoReloadAds() { return autoReloadAds; }
    public void setAutoReloadAds(boolean value) { autoReloadAds = value; }
    public STATUS getUserSubjectToGdprStatus() { return userSubjectToGdpr; }
    public void setUserSubjectToGdprStatus(STATUS value) { userSubjectToGdpr = value; }
    public STATUS getConsentStatus() { return consentStatus; }
    public void setConsentStatus(STATUS value) { consentStatus = value; }
    public STATUS getAgeRestrictedUserStatus() { return ageRestrictedUserStatus; }
    public void setAgeRestrictedUserStatus(STATUS value) { ageRestrictedUserStatus = value; }
    public String getUserId() { return userId; }
    public boolean shouldForwardUserId() { return forwardUserId; }
}
