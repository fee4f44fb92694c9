/* Stand-in for the installer framework's ModifyFile: an action that reads a text file, runs its
   updates on the lines in order and writes the lines back. */
package com.installshield.wizardx.ascii;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class ModifyFile extends WizardAction implements AsciiFileUpdateSupport {
    private String file;
    private int occurrenceFrequency = 1;
    private int location;
    private int returnPosition;
    private final List<Update> updates = new ArrayList<>();
    private final Vector<String> logAdd = new Vector<>();
    private int[] asciiSearchResults;
    /** The file's lines while the updates run. */
    List<String> lines = new ArrayList<>();

    public String getFile() {
        return resolveString(file);
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getOccurrenceFrequency() {
        return occurrenceFrequency;
    }

    public void setOccurrenceFrequency(int occurrenceFrequency) {
        this.occurrenceFrequency = occurrenceFrequency;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setReturnPosition(int returnPosition) {
        this.returnPosition = returnPosition;
    }

    public void addUpdate(Update update) {
        updates.add(update);
    }

    public List<Update> getUpdates() {
        return updates;
    }

    public Vector<String> getLogAdd() {
        return logAdd;
    }

    public int[] getASCIISearchResults() {
        return asciiSearchResults;
    }

    public void setASCIISearchResults(int[] results) {
        asciiSearchResults = results;
    }

    /** Puts the given lines in place of each line found by the last search. */
    public void replaceLine(String[] newLines) {
        for (int i = asciiSearchResults.length - 1; i >= 0; i--) {
            lines.remove(asciiSearchResults[i]);
            lines.addAll(asciiSearchResults[i], Arrays.asList(newLines));
        }
    }

    public void logEvent(Object source, String type, String message) {
        super.logEvent(source, type, message);
    }

    public void execute(WizardBeanEvent event) {
        Path path = Paths.get(getFile());
        try {
            lines = new ArrayList<>(Files.readAllLines(path));
            for (Update update : updates) {
                logEvent(this, "msg1", update.getClass().getSimpleName() + " returned " + update.execute(this));
            }
            for (String message : logAdd) {
                logEvent(this, "wrn", message);
            }
            logAdd.clear();
            Files.write(path, lines);
        } catch (IOException e) {
            logEvent(this, "err", "Cannot modify " + path + ": " + e);
        }
    }
}
