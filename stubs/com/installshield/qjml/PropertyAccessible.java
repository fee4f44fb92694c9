/* Stand-in for the installer framework's PropertyAccessible: an empty marker interface. */
package com.installshield.qjml;

public interface PropertyAccessible {
}
