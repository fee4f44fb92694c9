/*
 * Decides a product-bean condition by asking the registry service whether software with the
 * configured uid is installed. evaluateTrueCondition either accepts any registered object for that
 * uid or, when ignoreVersions is false, builds a version key from the string properties and
 * fetches the newest matching instance. A found object makes the result true and its install
 * status is kept. build declares the registry service that the lookup needs.
 */
package com.ibm.installer.patch.product.conditions;

import com.installshield.product.ProductBeanCondition;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;

import java.io.IOException;

public class FeatureInstalledProductConditon extends ProductBeanCondition {

	private String uid;
	private boolean installed;
	private int installStatus;
	private String major = "";
    private String minor = "";
    private String maintenance = "";
    private String update = "";
    private String format = "";
    /**
     * Defaults to true, so the uid alone decides the result and the version fields are used only
     * after this is set to false.
     */
    private boolean ignoreVersions = true;
	
    public FeatureInstalledProductConditon() {
		super();
	}
    
	public boolean getIgnoreVersions() {
		return ignoreVersions;
	}
	public void setIgnoreVersions(boolean bool) {
		ignoreVersions = bool;
	}
	public String getFormat() {
		return format;
	}
	public void setFormat(String str) {
		format = str;
	}
	public String getUpdate() {
		return update;
	}
	public void setUpdate(String str) {
		update = str;
	}
	public String getMaintenance() {
		return maintenance;
	}
	public void setMaintenance(String str) {
		maintenance = str;
	}
	public String getMinor() {
		return minor;
	}
	public void setMinor(String str) {
		minor = str;
	}
	public String getMajor() {
		return major;
	}
	public void setMajor(String str) {
		major = str;
	}
	public String getKey() {
		return uid;
	}
	/**
	 * The bean property is called key, but it stores the uid used by every registry lookup below.
	 */
	public void setKey(String str) {
		uid = str;
	}
	
	public String defaultName() {
		return "software installed";
	}
	
	public String describe() {
		String des = " must be installed ";
		// When getEvaluate returns 2, the text flips to the negated form; any other value gives
		// the plain form.
		if (getEvaluate() == 2) {
			des = " must NOT be installed ";
		}
		return des;
	}
	
	public boolean evaluateTrueCondition() {
		boolean installed = false;
		try {
			// The service is fetched by the same name that build registers as required.
			RegistryService regserv = (RegistryService)getProductBean().getServices().getService("registryService");
			SoftwareObject sobject = null;
			if(ignoreVersions) { 
				// any installed version is accepted
				SoftwareObject[] myProducts = regserv.getSoftwareObjects(uid);
			    // When several objects share the uid, the first in the returned array is used.
			    if (myProducts.length != 0) {
			    	sobject = myProducts[0];
			    }
			}	
			else {			
				SoftwareVersion version = new SoftwareVersion();
				version.setMajor(major);
				version.setMinor(minor);
				version.setMaintenance(maintenance);
				version.setUpdate(update);
				version.setFormatted(format);
				
				SoftwareObjectKey sok = new SoftwareObjectKey();
				sok.setUID( uid);
				sok.setVersion(version);
	
	            // A negative instance means no registered object matches uid plus version (for
	            // example -1), so sobject stays null and the result is false.
	            int productInstance = regserv.getNewestInstance(sok);
	            if (productInstance >= 0) {
	            	sok.setInstance(productInstance);
	            	sobject = regserv.getSoftwareObject(sok);
	            }

			}	
			if (sobject != null) {	        		
				installStatus = sobject.getInstallStatus();
	            installed = true;
	        }	

		}
		catch (ServiceException se) {
			// A ServiceException is only logged, and only when log output is on and "err" events
			// are logged; the condition then returns false.
			WizardLog wLog = getProductBean().getServices().getWizardLog();
			if (wLog.isLogOutputEnabled() && isEventLogged("err")) {
				logEvent(this, "err", "Error occured getting RegistryService.");
				if (wLog.getLogExceptionStackTraces()) {
					logEvent(this, "err", se.getData());
				}
			}			
		}
		return( installed);
	}
	public void build(ProductBuilderSupport support) {
		support.putRequiredService("registryService");
		try {
			support.putPackage("com.ibm.installer.patch.wizardx.ascii");
		} catch (IOException e) {
		}
	}
}
