/* Stand-in for the installer framework's WizardPanel: a bean that the host asks before it enters. */
package com.installshield.wizard;

public class WizardPanel extends WizardBean {
    public boolean queryEnter(WizardBeanEvent event) {
        return true;
    }
}
