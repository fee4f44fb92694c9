/* Stand-in for the installer framework's WizardBeanEvent: a plain event object that the host passes in. */
package com.installshield.wizard;

public class WizardBeanEvent {
}
