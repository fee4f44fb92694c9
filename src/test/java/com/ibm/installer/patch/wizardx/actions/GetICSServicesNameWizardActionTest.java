package com.ibm.installer.patch.wizardx.actions;

import com.ibm.Host;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class GetICSServicesNameWizardActionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theNameComesFromTheFirstUncommentedSetLine() throws Exception {
        Host.write(folder, "start.sh", "#set SERVERNAME=old", "set SERVERNAME=srv1");
        System.setProperty("test.folder", folder.getRoot().getPath());
        GetICSServicesNameWizardAction action = Host.onWizard(new GetICSServicesNameWizardAction());
        action.setStartserverservicePath("$J(test.folder)/start.sh");
        action.execute(Host.EVENT);
        assertEquals("cwsrv1", action.getIcsServiceName());

        action.setStartserverservicePath("$J(test.folder)/missing.sh");
        action.execute(Host.EVENT);
        assertEquals("cwnull", action.getIcsServiceName());
    }
}
