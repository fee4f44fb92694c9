/*
 * Looks up an installed software object in the registry service and exposes its install location.
 * execute clears the previous result and then either takes any object registered under uid or,
 * since ignoreVersions defaults to false, builds a SoftwareObjectKey from uid and the version
 * strings and fetches its newest instance. When an object is found, its location and install
 * status are recorded; otherwise installLocation stays empty.
 */
package com.ibm.installer.patch.wizardx.actions;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;

/**
 * Find out if the given SoftwareObject is installed and its location
 */
public class GetICSFeatureInstalleLocationWizardAction extends WizardAction 
{
    private String uid;
	private String installLocation;
	private String major = "";
    private String minor = "";
    private String maintenance = "";
    private String update = "";
    private String format = "";
    private boolean installed;
    /**
     * False by default, so unless this is changed the version fields must match a registered
     * version.
     */
    private boolean ignoreVersions = false;
    private int installStatus;
	
	public GetICSFeatureInstalleLocationWizardAction() {
		super();
	}
	public static void main(String[] args) {
		
	}
    
	public void setFormat(String format) {
		this.format = format;
	}
	public void setMaintenance(String maintenance) {
		this.maintenance = maintenance;
	}
	public void setMajor(String major) {
		this.major = major;
	}
	public void setMinor(String minor) {
		this.minor = minor;
	}
	/**
	 * Sets the uid.
	 * @param uid The uid to set
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUpdate(String update) {
		this.update = update;
	}
	
	/**
	 * Get the installed location
	 * @return String
	 */
	public String getInstallLocation() {
		return installLocation;
	}
	 
	public void execute(WizardBeanEvent event) {
    	// Reset first, so a failed or empty lookup never returns a location left over from an
    	// earlier execute.
    	installed = false;
    	installLocation = "";
    	
		try {
			RegistryService regserv = (RegistryService)getService("registryService");
			SoftwareObject sobject = null;
			if(ignoreVersions) { 
				// any installed version is accepted
				SoftwareObject[] myProducts = regserv.getSoftwareObjects(uid);
			    // With ignoreVersions set, the first object in the returned array wins, whatever
			    // its version.
			    if (myProducts.length != 0) {
			    	sobject = myProducts[0];
			    }
			}	
			else {			
				// Unset version fields stay empty strings and still go into the key.
				SoftwareVersion version = new SoftwareVersion();
				version.setMajor(major);
				version.setMinor(minor);
				version.setMaintenance(maintenance);
				version.setUpdate(update);
				version.setFormatted(format);
				
				SoftwareObjectKey sok = new SoftwareObjectKey();
				sok.setUID( uid);
				sok.setVersion(version);
	
	            // A negative instance (for example -1) means nothing matches, so sobject stays
	            // null and getInstallLocation returns "".
	            int productInstance = regserv.getNewestInstance(sok);
	            if (productInstance >= 0) {
	            	sok.setInstance(productInstance);
	            	sobject = regserv.getSoftwareObject(sok);
	            }

			}	
			if (sobject != null) {	        		
				installLocation =  sobject.getInstallLocation();
				installStatus = sobject.getInstallStatus();
	            installed = true;
	        }	

		}
		catch (ServiceException se) {
			// Failure to reach the registry is only logged, and only when logging and "err" events
			// are enabled; installLocation then stays empty.
			WizardLog wLog = getWizard().getWizardLog();
			if (wLog.isLogOutputEnabled() && isEventLogged("err")) {
				logEvent(this, "err", "Error occured getting RegistryService.");
				if (wLog.getLogExceptionStackTraces()) {
					logEvent(this, "err", se.getData());
				}
			}			
		}    
	}
	public String getFormat() {
		return format;
	}
	public String getMaintenance() {
		return maintenance;
	}
	public String getMajor() {
		return major;
	}
	public String getMinor() {
		return minor;
	}
	/**
	 * Gets the uid.
	 * @return Returns a String
	 */
	public String getUid() {
		return uid;
	}
	public String getUpdate() {
		return update;
	}
	public void build(WizardBuilderSupport support) {
		// Declares the service that execute fetches by the same name.
		support.putRequiredService("registryService");
	}
	
	public void setIgnoreVersions(boolean ignoreVersions) {
		this.ignoreVersions = ignoreVersions;
	}

	/**
	 * Returns the ignoreVersions.
	 * @return Returns a boolean
	 */
	public boolean isIgnoreVersions() {
		return ignoreVersions;
	}
}
