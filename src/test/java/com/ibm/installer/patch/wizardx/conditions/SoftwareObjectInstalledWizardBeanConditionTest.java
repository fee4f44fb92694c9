/*
 * Checks SoftwareObjectInstalledWizardBeanCondition for ics.server 4.minor.0.0 against
 * Host.REGISTRY, and against a registry line that cannot be parsed. Each condition is owned by a
 * WizardBean on a new wizard.
 */
package com.ibm.installer.patch.wizardx.conditions;

import com.ibm.Host;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SoftwareObjectInstalledWizardBeanConditionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SoftwareObjectInstalledWizardBeanCondition condition(String minor) {
        SoftwareObjectInstalledWizardBeanCondition condition = Host.owned(new SoftwareObjectInstalledWizardBeanCondition());
        condition.setUid("ics.server");
        condition.setMajor("4");
        condition.setMinor(minor);
        condition.setMaintenance("0");
        condition.setUpdate("0");
        return condition;
    }

    @Test
    public void holdsForTheRegisteredVersionOnly() throws Exception {
        Host.registry(folder, Host.REGISTRY);
        // Minor 1 matches instance 0 and minor 2 matches instances 1 and 2. No row has minor 3.
        assertTrue(condition("1").evaluate());
        assertTrue(condition("2").evaluate());
        assertFalse(condition("3").evaluate());
    }

    @Test
    public void anUnreadableRegistryIsLoggedAndNotInstalled() throws Exception {
        // Three fields fail FileRegistryService.parse, so evaluate is expected to log an error and
        // return false.
        Host.registry(folder, "ics.server|4|broken");
        SoftwareObjectInstalledWizardBeanCondition condition = condition("2");
        String log = Host.output(() -> assertFalse(condition.evaluate()));
        assertTrue(log, log.contains("err: SoftwareObjectInstalledWizardBeanCondition: "));
    }
}
