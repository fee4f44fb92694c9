/*
 * Picks the Windows or the Unix location property from the current operating system, runs it
 * through resolveString, and keeps the result for getDB2Location.
 */
package com.ibm.installer.patch.wizardx.actions;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

/**
 * Resolves the DB2 install location for the current operating system.
 */
public class GetICSDB2InstallLocationAction extends WizardAction {
	String winLocation = "";
	String unixLocation = "";
	String DB2Location = "";
	public GetICSDB2InstallLocationAction() {
		super();
	}
	public static void main(String[] args) {
		
	}
	public String getDB2Location() {
		return DB2Location;
	}
	public String getUnixLocation() {
		return unixLocation;
	}
	public String getWinLocation() {
		return winLocation;
	}

	public void setUnixLocation(String unixLocation) {
		this.unixLocation = unixLocation;
	}

	public void setWinLocation(String winLocation) {
		this.winLocation = winLocation;
	}
	
	public void execute(WizardBeanEvent event) {
		// The os.name test is case-insensitive; for example "Windows Server" lowers to "windows
		// server", which contains "win".
		if(System.getProperty("os.name").toLowerCase().indexOf("win") >= 0){
			DB2Location = this.resolveString(winLocation);
		} else {
			DB2Location = this.resolveString(unixLocation);
		}
	}
}
