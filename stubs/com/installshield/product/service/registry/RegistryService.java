/* Stand-in for the installer framework's RegistryService: the software objects installed on this machine. */
package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.wizard.service.ServiceException;

public interface RegistryService {
    SoftwareObject[] getSoftwareObjects(String uid) throws ServiceException;

    int getNewestInstance(SoftwareObjectKey key) throws ServiceException;

    SoftwareObject getSoftwareObject(SoftwareObjectKey key) throws ServiceException;
}
