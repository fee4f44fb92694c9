package com.ibm.installer.patch.product.conditions;

import com.ibm.Host;
import com.installshield.product.ProductBuilderSupport;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeatureInstalledProductConditonTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a new owned condition for each call, so settings never carry over from one assertion
     * to the next.
     */
    private FeatureInstalledProductConditon condition(String key) {
        FeatureInstalledProductConditon condition = Host.owned(new FeatureInstalledProductConditon());
        condition.setKey(key);
        return condition;
    }

    @Test
    public void anyVersionOfARegisteredUidIsInstalled() throws Exception {
        Host.registry(folder, Host.REGISTRY);
        // Without a setIgnoreVersions call, the test expects the uid alone to decide.
        assertTrue(condition("ics.server").evaluate());
        assertFalse(condition("ics.missing").evaluate());
    }

    @Test
    public void withVersionsTheRegisteredVersionMustMatch() throws Exception {
        Host.registry(folder, Host.REGISTRY);
        FeatureInstalledProductConditon condition = condition("ics.server");
        condition.setIgnoreVersions(false);
        condition.setMajor("4");
        condition.setMinor("1");
        condition.setMaintenance("0");
        condition.setUpdate("0");
        assertTrue(condition.evaluate());
        condition.setMinor("2");
        assertTrue(condition.evaluate());
        condition.setMinor("3");
        assertFalse(condition.evaluate());
    }

    @Test
    public void anUnreadableRegistryIsLoggedAndNotInstalled() throws Exception {
        // Three fields instead of eight, which FileRegistryService.parse turns into a
        // ServiceException.
        Host.registry(folder, "ics.server|4|broken");
        FeatureInstalledProductConditon condition = condition("ics.server");
        // The failure is expected to be logged and to yield false rather than throw.
        String log = Host.output(() -> assertFalse(condition.evaluate()));
        assertTrue(log, log.contains("err: FeatureInstalledProductConditon: Error occured getting RegistryService."));
    }

    @Test
    public void describesTheNegationAndDeclaresWhatItNeeds() {
        FeatureInstalledProductConditon condition = condition("ics.server");
        // Per the expected description, evaluate mode 2 selects the negated condition.
        condition.setEvaluate(2);
        assertEquals(" must NOT be installed ", condition.describe());
        ProductBuilderSupport support = new ProductBuilderSupport();
        condition.build(support);
        // The condition is expected to declare exactly one service and one package, in this order.
        assertEquals(Arrays.asList("registryService"), support.getRequiredServices());
        assertEquals(Arrays.asList("com.ibm.installer.patch.wizardx.ascii"), support.getPackages());
    }
}
