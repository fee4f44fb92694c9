/*
 * Reports whether a software object is registered as installed. The setters supply a UID and the
 * four version parts, and evaluateTrueCondition combines them into a registry key, asks the
 * registry service for the newest matching instance and then fetches that instance. The condition
 * is true only when that fetch returns an object, and any exception makes it false.
 */
package com.ibm.installer.patch.wizardx.conditions;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardBeanCondition;

public class SoftwareObjectInstalledWizardBeanCondition extends WizardBeanCondition{

	public static final String copyrights1 = "Licensed Material - Property of IBM "
			+ "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. "
			+ "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String copyrights = "Licensed Material - Property of IBM "
			+ "IBM(R) CrossWorlds(R) Servers(R) Version 4.1.0, 5724-C10. "
			+ "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String copyright = "(c) Copyright IBM Corporation 1997-2002.";

	/**
	 * Registry UID of the software object to look for; it is copied into the key unchanged, so it
	 * must be set before evaluation.
	 */
	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Version parts are kept as strings and handed to SoftwareVersion as given, so an unset part
	 * reaches the key as null.
	 */
	private String major;


	public String getMajor() {
		return major;
	}


	public void setMajor(String major) {
		this.major = major;
	}

	private String minor;


	public String getMinor() {
		return minor;
	}


	public void setMinor(String minor) {
		this.minor = minor;
	}

	private String maintenance;


	public String getMaintenance() {
		return maintenance;
	}


	public void setMaintenance(String maintenance) {
		this.maintenance = maintenance;
	}

	private String update;


	public String getUpdate() {
		return update;
	}


	public void setUpdate(String update) {
		this.update = update;
	}

	  /**
	   * Builds a SoftwareVersion from the four version fields in the same order that
	   * evaluateTrueCondition uses inline.
	   */
	  private SoftwareVersion createCompareVersion()
	  {
	        SoftwareVersion sov = new SoftwareVersion();
	        sov.setMajor(major);
	        sov.setMinor(minor);
	        sov.setMaintenance(maintenance);
	        sov.setUpdate(update);
	    	return sov;
	  }

	public boolean evaluateTrueCondition()
    {

		System.out.println("begin evaluate");
		// Starts false so that every path that finds nothing, or fails, returns false.
		boolean installed = false;
		try
		{
			System.out.println("major is " + major);
			System.out.println("major is " + major);
			// The service is looked up by the name "registryService" and cast; a missing service
			// or a failed cast lands in the catch block below.
			RegistryService regserv = (RegistryService)getWizardBean().getWizard().getServices().getService("registryService");
			SoftwareVersion version = new SoftwareVersion();
			version.setMajor(major);
			version.setMinor(minor);
			version.setMaintenance(maintenance);
			version.setUpdate(update);
			SoftwareObject sobject = null;
			SoftwareObjectKey sok = new SoftwareObjectKey();
			sok.setUID(uid);
			sok.setVersion(version);
			System.out.println("software is " + sok.toString() + "version is " + sok.getVersion().toString() );
			// A result of 2 means instance 2 is the newest match; a negative result leaves sobject
			// null and the condition false.
			int productInstance = regserv.getNewestInstance(sok);
			System.out.println("productInstance  is " + productInstance);
			//only query the registry when an installed instance was found
			if (productInstance >= 0) {
				System.out.println("productInstance >= 0");
				// The key must carry the instance number so getSoftwareObject fetches that
				// particular installed copy rather than an unspecified one.
				sok.setInstance(productInstance);
				sobject = regserv.getSoftwareObject(sok);
			}
			if (sobject != null) {
				installed = true;
			}
		}
		catch (Exception se)
		{
			// Only the exception message is logged, which may be null; the condition then
			// evaluates false.
			logEvent(this, "err", se.getMessage());

			installed = false;
		}

		return installed;
    }

    /**
     * Returns the default name, a short description of the bean.
     *
     * @return java.lang.String
     */
    public String defaultName() {
		return "Software Object Installed Condition";
	}

    /**
     * Returns a long description of the bean.
     *
     * @return java.lang.String
     */
    public String describe() {
		return "Returns true if the software object is installed in the target location";
	}
}
