/* Stand-in for the installer framework's AbstractUpdate: a cloneable Update whose verify does nothing. */
package com.installshield.wizardx.ascii;

public abstract class AbstractUpdate implements Update, Cloneable {
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public void verify(AsciiFileUpdateSupport support) {
    }
}
