/*
 * Expects the panel to log its expanded text on the first queryEnter only, with a second entry
 * silent, and to log it again on execute. The output is trimmed because the log line ends with a
 * line break.
 */
package com.ibm.jsdt.ismp.wizard.panels;

import com.ibm.Host;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoggingTextDisplayPanelTest {
    @Test
    public void logsTheTextOnFirstEntryAndOnEachExecute() {
        LoggingTextDisplayPanel panel = Host.onWizard(new LoggingTextDisplayPanel());
        panel.setLogText("Installing from $J(user.dir)");
        String logged = "msg1: LoggingTextDisplayPanel: Installing from " + System.getProperty("user.dir");
        assertEquals(logged, Host.output(() -> assertTrue(panel.queryEnter(Host.EVENT))).trim());
        assertEquals("", Host.output(() -> assertTrue(panel.queryEnter(Host.EVENT))));
        assertEquals(logged, Host.output(() -> panel.execute(Host.EVENT)).trim());
    }
}
