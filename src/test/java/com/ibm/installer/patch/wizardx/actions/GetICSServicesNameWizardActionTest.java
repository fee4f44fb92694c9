/*
 * Checks that GetICSServicesNameWizardAction reads a service name from a start script whose path
 * contains $J(test.folder). A missing file is expected to log an error and leave the name null; an
 * existing one is expected to yield the name.
 */
package com.ibm.installer.patch.wizardx.actions;

import com.ibm.Host;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GetICSServicesNameWizardActionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theNameComesFromTheFirstUncommentedSetLine() throws Exception {
        // The first SERVERNAME line is commented out with '#', so only srv1 should be used.
        Host.write(folder, "start.sh", "#set SERVERNAME=old", "set SERVERNAME=srv1");
        // Sets the property that $J(test.folder) in the paths below expands to.
        System.setProperty("test.folder", folder.getRoot().getPath());
        GetICSServicesNameWizardAction action = Host.onWizard(new GetICSServicesNameWizardAction());
        action.setStartserverservicePath("$J(test.folder)/missing.sh");
        String log = Host.output(() -> action.execute(Host.EVENT));
        assertTrue(log, log.contains("err: GetICSServicesNameWizardAction: "));
        assertNull(action.getIcsServiceName());

        action.setStartserverservicePath("$J(test.folder)/start.sh");
        action.execute(Host.EVENT);
        // The expected name is "cw" followed by srv1, the value from the uncommented line.
        assertEquals("cwsrv1", action.getIcsServiceName());
    }
}
