/* Stand-in for the installer framework's WizardBean: a bean on a Wizard, resolving $J(...) and $E(...)
   and logging through the wizard's log service. */
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.log.LogService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only $J and $E placeholders are resolved in this stub, and an unset name leaves the placeholder
 * unchanged, whereas the installer framework's resolveString also resolves other methods such as
 * $P and $V.
 */
public class WizardBean {
    private static final Pattern VARIABLE = Pattern.compile("\\$([JE])\\(([^)]*)\\)");

    private Wizard wizard;

    public Wizard getWizard() {
        return wizard;
    }

    public void setWizard(Wizard wizard) {
        this.wizard = wizard;
    }

    /** Replaces $J(name) by the Java system property and $E(name) by the environment variable. */
    public String resolveString(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = VARIABLE.matcher(text);
        StringBuffer resolved = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(2);
            String value = matcher.group(1).equals("J") ? System.getProperty(name) : System.getenv(name);
            matcher.appendReplacement(resolved, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(resolved);
        return resolved.toString();
    }

    public void logEvent(Object source, String type, Object message) {
        logService().logEvent(source, type, message);
    }

    public boolean isEventLogged(String type) {
        return logService().isEventLogged(type);
    }

    private LogService logService() {
        try {
            return (LogService) wizard.getServices().getService("logService");
        } catch (ServiceException e) {
            throw new IllegalStateException(e);
        }
    }

    public void execute(WizardBeanEvent event) {
    }

    public void build(WizardBuilderSupport support) {
    }
}
