/* Stand-in for the installer framework's Wizard: it holds the services that its beans use. */
package com.installshield.wizard;

import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.WizardServices;

public class Wizard {
    private final WizardServices services = new WizardServices();

    public WizardServices getServices() {
        return services;
    }

    public WizardLog getWizardLog() {
        return services.getWizardLog();
    }
}
