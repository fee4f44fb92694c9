/* Stand-in for the installer framework's AddLine: adds lines at the end of a ModifyFile's file
   (location 1) or after each line its last search found (location 2). */
package com.installshield.wizardx.ascii;

import java.util.Arrays;

public class AddLine extends AbstractUpdate {
    private int addOption;
    private String[] textLines = new String[0];
    private int location;

    public void setAddOption(int addOption) {
        this.addOption = addOption;
    }

    public void setTextLines(String[] textLines) {
        this.textLines = textLines;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public boolean execute(ModifyFile modifyFile) {
        if (location == 1) {
            modifyFile.lines.addAll(Arrays.asList(textLines));
            return true;
        }
        int[] found = modifyFile.getASCIISearchResults();
        if (location != 2 || found == null || found.length == 0) {
            return false;
        }
        for (int i = found.length - 1; i >= 0; i--) {
            modifyFile.lines.addAll(found[i] + 1, Arrays.asList(textLines));
        }
        return true;
    }
}
