package com.ibm.installer.patch.wizardx.actions;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Get ICS Services Name
 */

public class GetICSServicesNameWizardAction extends WizardAction {
	public String startserverservicePath; 
	public String icsServiceName;
	
	public static void main(String[] args) {
	}
    public void execute(WizardBeanEvent event) {
		// The field is overwritten with the resolved path, so a later get returns the resolved
		// form.
		startserverservicePath =  resolveString(startserverservicePath);
		String serverName = null;
		try {
			serverName = getShellValue(startserverservicePath, "SERVERNAME", "#");
		} catch (Exception se) {
			logEvent(this, "err",se.getMessage()) ;       
			return;
		}
		// When the file has no matching line, serverName is null and the result is "cwnull".
		icsServiceName = "cw" + serverName;
		
	}
	public void setStartserverservicePath(String string) {
		startserverservicePath = string;
	}
	public String getIcsServiceName() {
		return icsServiceName;
	}
	public String getStartserverservicePath() {
		return startserverservicePath;
	}
	public void setIcsServiceName(String string) {
		icsServiceName = string;
	}
	
	/**
	 * Returns the trimmed value after '=' of the first non-comment "set" line
	 * in the given file that contains the token, or null if none is found.
	 */
	public String getShellValue (String file, String token, String comment)   throws Exception {
		String set ="set";
		FileReader fr = null;
	    BufferedReader br = null;
		String result = null;
		String line = null;
	
	     try {
	         fr = new FileReader (file);
	         br = new BufferedReader (fr);
	        while ((line = br.readLine()) != null ) {
	        	line = line.trim();
				System.out.println(line);
				if (!line.startsWith(comment)) {
					// The token is matched case-insensitively anywhere in the line, not only as
					// the variable name.
					if (line.toLowerCase().indexOf(token.toLowerCase()) != -1)   {
						if (line.substring(0,3).equalsIgnoreCase(set))  {
						    // Everything after the first '=' is the value, e.g. "set
						    // SERVERNAME=srv1" gives "srv1". Without '=', indexOf is -1 and the
						    // whole line is returned.
						    result = line.substring( line.indexOf("=") + 1, line.length()).trim();
							break;
						}	
					}	
				}	    	
	        }
	        br.close(); 
		} finally { if (fr != null) fr.close(); }
	       return (result);
	   }

}
