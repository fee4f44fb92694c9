/* The start: plays the installer host. It reads a bean file (`bean CLASS`, `name=value`,
   `update CLASS`, # comments), then builds and runs each bean on one Wizard and prints what it computed. */

import com.installshield.product.ProductBean;
import com.installshield.product.ProductBeanCondition;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizardx.ascii.ModifyFile;
import com.installshield.wizardx.ascii.Update;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every property line is applied to `last`, the object made by the nearest bean or update line
 * above it, so each name=value line must follow one of those.
 */
public class RunWizard {
    public static void main(String[] args) throws Exception {
        List<Object> beans = new ArrayList<>();
        // Stays null until the first bean line, so a property line placed before any bean reaches
        // set with a null target.
        Object last = null;
        // args[0] is the bean file path. The whole file is parsed, and every bean created and
        // configured, before any bean is built or run.
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The class named after the five-character "bean " prefix needs a no-argument
            // constructor reachable from here, or newInstance throws.
            if (line.startsWith("bean ")) {
                last = Class.forName(line.substring(5).trim()).getDeclaredConstructor().newInstance();
                beans.add(last);
            } else if (line.startsWith("update ")) {
                // The update is attached to the latest bean, which must be a ModifyFile or the
                // cast fails. It is not added to beans, so it runs only through that ModifyFile.
                // It becomes `last`, so the property lines that follow configure the update.
                last = Class.forName(line.substring(7).trim()).getDeclaredConstructor().newInstance();
                ((ModifyFile) beans.get(beans.size() - 1)).addUpdate((Update) last);
            } else {
                // Splits at the first '=', so a value may itself contain '='. Only the name is
                // trimmed, so "key= x" gives " x". A line with none of the three forms must
                // contain '=', otherwise substring(0, -1) throws.
                int equals = line.indexOf('=');
                set(last, line.substring(0, equals).trim(), line.substring(equals + 1));
            }
        }
        // Beans are built and run in file order, all on this single Wizard instance.
        Wizard wizard = new Wizard();
        for (Object bean : beans) {
            System.out.println("== " + bean.getClass().getName());
            run(wizard, bean);
            print(bean);
            // Updates are printed here because they never enter the beans list.
            if (bean instanceof ModifyFile) {
                for (Update update : ((ModifyFile) bean).getUpdates()) {
                    print(update);
                }
            }
        }
    }

    /**
     * Conditions are built and evaluated but never executed. Any other bean is built, its
     * ModifyFile updates are verified, and then it is executed.
     */
    private static void run(Wizard wizard, Object bean) {
        // A fresh support object per bean, so printBuild shows only what this bean declared.
        ProductBuilderSupport support = new ProductBuilderSupport();
        if (bean instanceof WizardBeanCondition) {
            WizardBeanCondition condition = (WizardBeanCondition) bean;
            // Product conditions get a ProductBean owner, because
            // ProductBeanCondition.getProductBean casts its owner to ProductBean.
            WizardBean owner = condition instanceof ProductBeanCondition ? new ProductBean() : new WizardBean();
            owner.setWizard(wizard);
            condition.setWizardBean(owner);
            // Overloads are picked from the static type, so the cast is needed to reach the
            // build(ProductBuilderSupport) that ProductBeanCondition declares.
            if (condition instanceof ProductBeanCondition) {
                ((ProductBeanCondition) condition).build(support);
            } else {
                condition.build(support);
            }
            printBuild(support);
            System.out.println("defaultName() = " + condition.defaultName());
            System.out.println("describe() = " + condition.describe());
            System.out.println("evaluate() = " + condition.evaluate());
            // Returning here keeps conditions out of the execute path below.
            return;
        }
        // Anything that is not a condition must be a WizardBean, otherwise this cast throws.
        WizardBean wizardBean = (WizardBean) bean;
        wizardBean.setWizard(wizard);
        wizardBean.build(support);
        printBuild(support);
        // Each update is verified before the ModifyFile executes, so its warnings come out ahead
        // of any file change.
        if (bean instanceof ModifyFile) {
            for (Update update : ((ModifyFile) bean).getUpdates()) {
                update.verify((ModifyFile) bean);
            }
        }
        // A panel executes only when queryEnter accepts; other beans always execute. Each call
        // gets its own new event.
        if (!(bean instanceof WizardPanel) || ((WizardPanel) bean).queryEnter(new WizardBeanEvent())) {
            wizardBean.execute(new WizardBeanEvent());
        }
    }

    private static void printBuild(ProductBuilderSupport support) {
        System.out.println("services declared: " + support.getRequiredServices() + ", packages: " + support.getPackages());
    }

    /** Sets a String, int, boolean or String[] (items separated by |) property through its setter. */
    private static void set(Object target, String name, String value) throws Exception {
        // Matches the name that Introspector derives from the setter, e.g. setWinLocation gives
        // winLocation. Only properties with a setter qualify.
        for (PropertyDescriptor property : Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors()) {
            if (property.getName().equals(name) && property.getWriteMethod() != null) {
                Class<?> type = property.getPropertyType();
                // An int goes through Integer.valueOf, which throws on non-digits. A boolean is
                // true only for "true" in any case. A String[] is split on |, with limit -1
                // keeping trailing empties ("a||" gives three items). Any other type gets the raw
                // String, which only a String setter accepts.
                property.getWriteMethod().invoke(target, type == int.class ? Integer.valueOf(value)
                        : type == boolean.class ? Boolean.valueOf(value)
                        : type == String[].class ? value.split("\\|", -1) : value);
                return;
            }
        }
        // Reached for an unknown name and for a property that has no setter.
        throw new IllegalArgumentException("No property " + name + " on " + target.getClass().getName());
    }

    /** Prints every readable property that the project's own classes declare. */
    private static void print(Object bean) throws Exception {
        for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
            // Keeps only getters declared in com.ibm. classes, so getters inherited from the
            // framework and getClass are not printed.
            if (property.getReadMethod() != null && property.getReadMethod().getDeclaringClass().getName().startsWith("com.ibm.")) {
                Object value = property.getReadMethod().invoke(bean);
                // Arrays.toString prints the items; plain concatenation would print only the
                // array's identity.
                System.out.println("  " + property.getName() + " = "
                        + (value instanceof String[] ? Arrays.toString((String[]) value) : value));
            }
        }
    }
}
