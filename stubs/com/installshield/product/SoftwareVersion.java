/* Stand-in for the installer framework's SoftwareVersion: two versions match when major, minor,
   maintenance and update are equal. */
package com.installshield.product;

import java.util.Objects;

public class SoftwareVersion {
    private String major = "";
    private String minor = "";
    private String maintenance = "";
    private String update = "";
    private String formatted = "";

    public void setMajor(String major) {
        this.major = text(major);
    }

    public void setMinor(String minor) {
        this.minor = text(minor);
    }

    public void setMaintenance(String maintenance) {
        this.maintenance = text(maintenance);
    }

    public void setUpdate(String update) {
        this.update = text(update);
    }

    public void setFormatted(String formatted) {
        this.formatted = text(formatted);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public boolean equals(Object other) {
        if (!(other instanceof SoftwareVersion)) {
            return false;
        }
        SoftwareVersion version = (SoftwareVersion) other;
        return major.equals(version.major) && minor.equals(version.minor)
                && maintenance.equals(version.maintenance) && update.equals(version.update);
    }

    public int hashCode() {
        return Objects.hash(major, minor, maintenance, update);
    }

    public String toString() {
        return formatted.isEmpty() ? major + "." + minor + "." + maintenance + "." + update : formatted;
    }
}
