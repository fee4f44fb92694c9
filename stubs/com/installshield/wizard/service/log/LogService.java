/* Stand-in for the installer framework's LogService: prints each event as "type: SourceClass: message". */
package com.installshield.wizard.service.log;

public class LogService {
    public void logEvent(Object source, String type, Object message) {
        System.out.println(type + ": " + source.getClass().getSimpleName() + ": " + message);
    }

    public boolean isEventLogged(String type) {
        return true;
    }
}
