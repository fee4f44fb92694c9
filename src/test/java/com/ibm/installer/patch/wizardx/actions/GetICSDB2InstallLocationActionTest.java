/*
 * Checks that the action picks winLocation or unixLocation from the os.name system property and
 * expands $J(user.home) in it. os.name is saved and restored in finally because it is JVM-wide
 * state that other tests read.
 */
package com.ibm.installer.patch.wizardx.actions;

import com.ibm.Host;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GetICSDB2InstallLocationActionTest {
    @Test
    public void theLocationFollowsTheOperatingSystem() {
        String os = System.getProperty("os.name");
        String home = System.getProperty("user.home");
        GetICSDB2InstallLocationAction action = Host.onWizard(new GetICSDB2InstallLocationAction());
        action.setWinLocation("$J(user.home)\\SQLLIB");
        action.setUnixLocation("$J(user.home)/sqllib");
        try {
            System.setProperty("os.name", "Windows 10");
            action.execute(Host.EVENT);
            // For a home of /home/a, the expected value is "/home/a\SQLLIB".
            assertEquals(home + "\\SQLLIB", action.getDB2Location());
            System.setProperty("os.name", "Linux");
            action.execute(Host.EVENT);
            assertEquals(home + "/sqllib", action.getDB2Location());
        } finally {
            System.setProperty("os.name", os);
        }
    }
}
