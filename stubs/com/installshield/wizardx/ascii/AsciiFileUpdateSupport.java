/* Stand-in for the installer framework's AsciiFileUpdateSupport: where an Update logs what verify finds. */
package com.installshield.wizardx.ascii;

public interface AsciiFileUpdateSupport {
    void logEvent(Object source, String type, String message);
}
