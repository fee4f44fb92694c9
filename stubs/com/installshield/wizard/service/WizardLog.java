/* Stand-in for the installer framework's WizardLog: log output on, exception stack traces off. */
package com.installshield.wizard.service;

public class WizardLog {
    public boolean isLogOutputEnabled() {
        return true;
    }

    public boolean getLogExceptionStackTraces() {
        return false;
    }
}
