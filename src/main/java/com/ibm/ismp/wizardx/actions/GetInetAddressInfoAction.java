/*
 * Resolves the local host once, at construction, and keeps its IP address and host name for the
 * two getters. If resolution throws, both values become empty strings rather than null.
 */
package com.ibm.ismp.wizardx.actions;

import com.installshield.wizard.WizardAction;

import java.net.InetAddress;

public class GetInetAddressInfoAction extends WizardAction {
	public static final String copyright = "(c) Copyright IBM Corporation 1997-2003.";

	private String hostAddress;
	private String hostName;

	public GetInetAddressInfoAction() {
		try {
			InetAddress localMachine = InetAddress.getLocalHost();

			hostAddress = localMachine.getHostAddress();
			hostName = localMachine.getHostName();
		} catch (Exception e) {
			hostAddress = "";
			hostName = "";
		}
	}

	public String getHostAddress() {
		return hostAddress;
	}

	public String getHostName() {
		return hostName;
	}
}
