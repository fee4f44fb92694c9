package com.ibm;

import com.installshield.product.ProductBean;
import com.installshield.product.ProductBeanCondition;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBeanEvent;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

/** Sets beans up on a wizard as example/RunWizard does, and reads what they log. */
public final class Host {
    public static final WizardBeanEvent EVENT = new WizardBeanEvent();

    public static final String[] REGISTRY = {
        "# uid|major|minor|maintenance|update|instance|installLocation|installStatus",
        "ics.server|4|1|0|0|0|/opt/ics41|3",
        "ics.server|4|2|0|0|1|/opt/ics42|3",
        "ics.server|4|2|0|0|2|/opt/ics42b|3",
    };

    private Host() {
    }

    public static <T extends WizardBean> T onWizard(T bean) {
        bean.setWizard(new Wizard());
        return bean;
    }

    /** Gives the condition an owning bean on a new wizard, a ProductBean for product conditions. */
    public static <T extends WizardBeanCondition> T owned(T condition) {
        condition.setWizardBean(onWizard(condition instanceof ProductBeanCondition ? new ProductBean() : new WizardBean()));
        return condition;
    }

    /** Runs the action and returns what it printed and logged. */
    public static String output(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    public static File write(TemporaryFolder folder, String name, String... lines) throws IOException {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), Arrays.asList(lines));
        return file;
    }

    /** Makes the registry service read the given lines. */
    public static void registry(TemporaryFolder folder, String... lines) throws IOException {
        System.setProperty("registry.file", write(folder, "registry.txt", lines).getPath());
    }
}
