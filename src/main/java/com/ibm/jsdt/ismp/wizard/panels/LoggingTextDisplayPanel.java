package com.ibm.jsdt.ismp.wizard.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizardx.panels.TextDisplayPanel;

/**
 * Logging text display panel
 * used for getting custom text to log
 */
public class LoggingTextDisplayPanel extends TextDisplayPanel {
	
	private final static String copyright = "(C) Copyright IBM Corporation 2002.";
	
	private String logText = "";
	
	/**
	 * Counts entries into the panel so that the text is logged only on the first entry.
	 */
	private int counter = 0;
	
	/**
	 * Set the custom log text
	 * @param text - text to log
	 */
	public void setLogText(String text) {
		logText = text;
	}
	
	/**
	 * Get the custom log text
	 * @return text - text to log
	 */
	public String getLogText() {
		return logText;
	}
	
	/**
	 * Logs the custom text when the panel is executed.
	 */
	public void execute(WizardBeanEvent event) {
		// Logs on every execution, independent of the entry counter.
		logEvent(this, "msg1", resolveString(getLogText()) );
	}
	
	/**
	 * Logs the custom text the first time the panel is entered.
	 */
	public boolean queryEnter(WizardBeanEvent event) {
		// Post-increment means only the first call sees 0. Re-entering the panel does not log
		// again, and entry is always allowed.
		if(counter++ == 0) {
			logEvent(this, "msg1", resolveString(getLogText()) );
		}
		
		return true;
	}
}
