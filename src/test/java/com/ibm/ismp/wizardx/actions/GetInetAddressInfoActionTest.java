/*
 * Compares the action's host name and address with InetAddress.getLocalHost(), resolved in the
 * same JVM. The result depends on how the machine resolves its own name.
 */
package com.ibm.ismp.wizardx.actions;

import com.ibm.Host;
import org.junit.Test;

import java.net.InetAddress;

import static org.junit.Assert.assertEquals;

public class GetInetAddressInfoActionTest {
    @Test
    public void holdsTheLocalHostNameAndAddress() throws Exception {
        InetAddress local = InetAddress.getLocalHost();
        GetInetAddressInfoAction action = Host.onWizard(new GetInetAddressInfoAction());
        action.execute(Host.EVENT);
        assertEquals(local.getHostName(), action.getHostName());
        assertEquals(local.getHostAddress(), action.getHostAddress());
    }
}
