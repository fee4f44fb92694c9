/* Stand-in for the installer framework's ProductBean: a bean on a Wizard that owns product conditions. */
package com.installshield.product;

import com.installshield.wizard.WizardBean;
import com.installshield.wizard.service.WizardServices;

public class ProductBean extends WizardBean {
    public WizardServices getServices() {
        return getWizard().getServices();
    }
}
