/* Stand-in for the installer framework's WizardAction: a bean that looks up the wizard's services. */
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;

public class WizardAction extends WizardBean {
    public Object getService(String name) throws ServiceException {
        return getWizard().getServices().getService(name);
    }
}
