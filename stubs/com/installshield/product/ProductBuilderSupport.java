/* Stand-in for the installer framework's ProductBuilderSupport: records the services and packages a
   product bean declares. */
package com.installshield.product;

import com.installshield.wizard.WizardBuilderSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProductBuilderSupport extends WizardBuilderSupport {
    private final List<String> packages = new ArrayList<>();

    public void putPackage(String name) throws IOException {
        packages.add(name);
    }

    public List<String> getPackages() {
        return packages;
    }
}
