/* Stand-in for the installer framework's SearchLine: finds the lines of a ModifyFile that hold a token. */
package com.installshield.wizardx.ascii;

import java.util.ArrayList;
import java.util.List;

public class SearchLine extends AbstractUpdate {
    private String[] tokens = new String[0];
    private boolean respectCase;
    private int occurrenceFrequency = 1;
    private boolean ignoreCommentLines;
    private int returnPosition;
    private int tokensNotFound;

    public void setTokens(String[] tokens) {
        this.tokens = tokens;
    }

    public void setRespectCase(boolean respectCase) {
        this.respectCase = respectCase;
    }

    /** 1 finds the first matching line only; any other value finds every one. */
    public void setOccurrenceFrequency(int occurrenceFrequency) {
        this.occurrenceFrequency = occurrenceFrequency;
    }

    public void setIgnoreCommentLines(boolean ignoreCommentLines) {
        this.ignoreCommentLines = ignoreCommentLines;
    }

    public void setReturnPosition(int returnPosition) {
        this.returnPosition = returnPosition;
    }

    public void setTokensNotFound(int tokensNotFound) {
        this.tokensNotFound = tokensNotFound;
    }

    public boolean execute(ModifyFile modifyFile) {
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < modifyFile.lines.size() && (found.isEmpty() || occurrenceFrequency != 1); i++) {
            if (holdsToken(modifyFile.lines.get(i))) {
                found.add(i);
            }
        }
        modifyFile.setASCIISearchResults(found.stream().mapToInt(Integer::intValue).toArray());
        return !found.isEmpty();
    }

    private boolean holdsToken(String line) {
        for (String token : tokens) {
            if (respectCase ? line.contains(token) : line.toLowerCase().contains(token.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
