/*
 * Uses UnixSystem from the JDK to read the user id, so the expectations hold only where that class
 * works. Evaluate is expected to be true exactly for uid 0, mode 2 inverts both the result and the
 * description, and build is expected to declare its services.
 */
package com.ibm.ismp.wizardx.conditions;

import com.ibm.Host;
import com.installshield.wizard.WizardBuilderSupport;
import com.sun.security.auth.module.UnixSystem;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class AdminCheckWizardBeanConditionTest {
    @Test
    public void holdsExactlyForUserIdZero() {
        boolean root = new UnixSystem().getUid() == 0;
        AdminCheckWizardBeanCondition condition = Host.owned(new AdminCheckWizardBeanCondition());
        assertEquals(root, condition.evaluate());
        assertEquals("Must have admin privileges.", condition.describe());
        condition.setEvaluate(2);
        assertEquals(!root, condition.evaluate());
        assertEquals("Must not have admin privileges.", condition.describe());
    }

    @Test
    public void declaresTheServicesItUses() {
        WizardBuilderSupport support = new WizardBuilderSupport();
        new AdminCheckWizardBeanCondition().build(support);
        // Both services are expected, in this order.
        assertEquals(Arrays.asList("securityService", "logService"), support.getRequiredServices());
    }
}
