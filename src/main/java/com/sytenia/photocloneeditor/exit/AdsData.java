/*
 * Holds one advertised app entry: its name, icon download link, local icon file path, store link
 * and version number. Instances start empty and are filled through setters. Serializable lets
 * whole entries be passed between components.
 */
package com.sytenia.photocloneeditor.exit;

import java.io.Serializable;

public class AdsData implements Serializable
{
    private String appName;
    private String appIconServerLink;
    private String phonePathForAppIcon;
    private String appPlayStoreLink;
    /**
     * Defaults to 0 until set.
     */
    private int versionNumber;

    public AdsData() {
    }

    /**
     * Builds a new entry from the argument's five fields and ignores this instance's own values; a
     * null argument throws NullPointerException.
     */
    public AdsData clone(AdsData copyAdsData)
    {
        AdsData fillAdsData = new AdsData();
        fillAdsData.setAppName(copyAdsData.appName);
        fillAdsData.setAppIconServerLink(copyAdsData.appIconServerLink);
        fillAdsData.setAppPlayStoreLink(copyAdsData.appPlayStoreLink);
        fillAdsData.setPhonePathForAppIcon(copyAdsData.phonePathForAppIcon);
        fillAdsData.setVersionNumber(copyAdsData.versionNumber);
        return fillAdsData;
    }

    public String getAppIconServerLink() {
        return appIconServerLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPlayStoreLink() {
        return appPlayStoreLink;
    }

    public String getPhonePathForAppIcon() {
        return phonePathForAppIcon;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setAppIconServerLink(String appIconServerLink) {
        this.appIconServerLink = appIconServerLink;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPlayStoreLink(String appPlayStoreLink) {
        this.appPlayStoreLink = appPlayStoreLink;
    }

    public void setPhonePathForAppIcon(String phonePathForAppIcon) {
        this.phonePathForAppIcon = phonePathForAppIcon;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }
}
