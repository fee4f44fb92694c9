/*
 * Checks GetICSFeatureInstalleLocationWizardAction against the Host.REGISTRY rows. One action is
 * reused while its uid and its version flag change between executes.
 */
package com.ibm.installer.patch.wizardx.actions;

import com.ibm.Host;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class GetICSFeatureInstalleLocationWizardActionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void findsTheLocationOfTheNewestInstanceOrOfAnyVersion() throws Exception {
        Host.registry(folder, Host.REGISTRY);
        GetICSFeatureInstalleLocationWizardAction action = Host.onWizard(new GetICSFeatureInstalleLocationWizardAction());
        action.setUid("ics.server");
        action.setMajor("4");
        action.setMinor("2");
        action.setMaintenance("0");
        action.setUpdate("0");
        action.execute(Host.EVENT);
        assertEquals("/opt/ics42b", action.getInstallLocation());

        action.setIgnoreVersions(true);
        action.execute(Host.EVENT);
        // With versions ignored, the expected value is /opt/ics41, the first ics.server row in
        // file order.
        assertEquals("/opt/ics41", action.getInstallLocation());

        action.setUid("ics.missing");
        action.execute(Host.EVENT);
        // A uid with no rows is expected to give an empty string, not null.
        assertEquals("", action.getInstallLocation());
    }
}
