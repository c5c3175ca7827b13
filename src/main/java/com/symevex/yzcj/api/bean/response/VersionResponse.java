/*
 * Version check result holding the upgrade type, latest version, release notes and download
 * address.
 */
package com.symevex.yzcj.api.bean.response;

public class VersionResponse extends BaseResultResponse {
    public int upgradeType;
    public String latestVesion = "";
    public String versionContent = "";
    public String downloadUrl = "";
}
