/* Stand-in for the installer framework's WizardServices: hands out the registry, security and log
   services by name. */
package com.installshield.wizard.service;

import com.installshield.product.service.registry.FileRegistryService;
import com.installshield.wizard.service.log.LogService;
import com.installshield.wizard.service.security.SecurityService;

import java.util.HashMap;
import java.util.Map;

public class WizardServices {
    private final Map<String, Object> services = new HashMap<>();
    private final WizardLog wizardLog = new WizardLog();

    public WizardServices() {
        services.put("registryService", new FileRegistryService());
        services.put("securityService", new SecurityService());
        services.put("logService", new LogService());
    }

    public Object getService(String name) throws ServiceException {
        Object service = services.get(name);
        if (service == null) {
            throw new ServiceException("No service named " + name, name);
        }
        return service;
    }

    public WizardLog getWizardLog() {
        return wizardLog;
    }
}
