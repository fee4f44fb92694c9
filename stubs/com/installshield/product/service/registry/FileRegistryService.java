/* Stand-in for the installer framework's registry: a RegistryService over the text file named by the
   system property registry.file (default registry.txt), one object a line:
   uid|major|minor|maintenance|update|instance|installLocation|installStatus */
package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.wizard.service.ServiceException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class FileRegistryService implements RegistryService {
    public SoftwareObject[] getSoftwareObjects(String uid) throws ServiceException {
        List<SoftwareObject> found = new ArrayList<>();
        for (SoftwareObject object : read()) {
            if (object.getKey().getUID().equals(uid)) {
                found.add(object);
            }
        }
        return found.toArray(new SoftwareObject[0]);
    }

    public int getNewestInstance(SoftwareObjectKey key) throws ServiceException {
        int newest = -1;
        for (SoftwareObject object : withVersion(key)) {
            newest = Math.max(newest, object.getKey().getInstance());
        }
        return newest;
    }

    public SoftwareObject getSoftwareObject(SoftwareObjectKey key) throws ServiceException {
        for (SoftwareObject object : withVersion(key)) {
            if (object.getKey().getInstance() == key.getInstance()) {
                return object;
            }
        }
        return null;
    }

    /** The objects with the key's uid and version, in file order. */
    private List<SoftwareObject> withVersion(SoftwareObjectKey key) throws ServiceException {
        List<SoftwareObject> found = new ArrayList<>();
        for (SoftwareObject object : getSoftwareObjects(key.getUID())) {
            if (object.getKey().getVersion().equals(key.getVersion())) {
                found.add(object);
            }
        }
        return found;
    }

    private static List<SoftwareObject> read() throws ServiceException {
        Path file = Paths.get(System.getProperty("registry.file", "registry.txt"));
        List<SoftwareObject> objects = new ArrayList<>();
        if (!Files.exists(file)) {
            return objects;
        }
        try {
            for (String line : Files.readAllLines(file)) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    objects.add(parse(line));
                }
            }
        } catch (IOException e) {
            throw new ServiceException("Cannot read the registry " + file, e);
        }
        return objects;
    }

    private static SoftwareObject parse(String line) throws ServiceException {
        String[] fields = line.split("\\|", -1);
        try {
            if (fields.length != 8) {
                throw new IllegalArgumentException(fields.length + " fields");
            }
            SoftwareVersion version = new SoftwareVersion();
            version.setMajor(fields[1]);
            version.setMinor(fields[2]);
            version.setMaintenance(fields[3]);
            version.setUpdate(fields[4]);
            SoftwareObjectKey key = new SoftwareObjectKey();
            key.setUID(fields[0]);
            key.setVersion(version);
            key.setInstance(Integer.parseInt(fields[5].trim()));
            return new SoftwareObject(key, fields[6], Integer.parseInt(fields[7].trim()));
        } catch (IllegalArgumentException e) {
            throw new ServiceException("Registry line does not parse: " + line, line);
        }
    }
}
