/* Stand-in for the installer framework's Update: one change that a ModifyFile applies to its text file. */
package com.installshield.wizardx.ascii;

public interface Update {
    boolean execute(ModifyFile modifyFile);

    void verify(AsciiFileUpdateSupport support);
}
