/*
 * Sets user.name to check the length limit: 20 characters pass and 21 fail until maxLength is
 * raised to 21. This implies a default of 20. The real user.name is restored in finally.
 */
package com.ibm.ismp.wizardx.conditions;

import com.ibm.Host;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UsernameMaxLengthWizardBeanConditionTest {
    @Test
    public void theUserNameMayHaveAtMostMaxLengthCharacters() {
        String user = System.getProperty("user.name");
        UsernameMaxLengthWizardBeanCondition condition = Host.owned(new UsernameMaxLengthWizardBeanCondition());
        try {
            System.setProperty("user.name", "u".repeat(20));
            assertTrue(condition.evaluate());
            System.setProperty("user.name", "u".repeat(21));
            assertFalse(condition.evaluate());
            condition.setMaxLength(21);
            assertTrue(condition.evaluate());
        } finally {
            System.setProperty("user.name", user);
        }
    }
}
