/*
 * Checks ReplaceInstalledLine updates as run by a ModifyFile on env.sh, using lines taken from
 * installed.sh. Each update names a replace option and the installed file. Its single newLines
 * entry is the key that picks a line of installed.sh; valuable picks the line of env.sh to act on.
 * Options 0 (replace) and 2 (add) are tested with their file results and the ModifyFile log, and
 * verify is tested for its warnings.
 */
package com.ibm.installer.patch.wizardx.ascii;

import com.ibm.Host;
import com.installshield.wizardx.ascii.ModifyFile;
import com.installshield.wizardx.ascii.SearchLine;
import com.installshield.wizardx.ascii.Update;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReplaceInstalledLineTest {
    /**
     * The old and new CLASSPATH lines differ in path separators and in the added patch.jar, so a
     * replace is visible in the file.
     */
    private static final String OLD_CLASSPATH = "set CLASSPATH=c:\\IBM\\lib\\datamanager.jar";
    private static final String NEW_CLASSPATH = "set CLASSPATH=c:/IBM/lib/datamanager.jar;c:/IBM/lib/patch.jar";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File installed;
    private File modified;
    private ModifyFile modifyFile;

    @Before
    public void files() throws Exception {
        // The commented VAR_MQ_LIB line comes first in installed.sh. The expected results hold
        // /new/mq/lib, so it must not be the one picked.
        installed = Host.write(folder, "installed.sh", "# VAR_MQ_LIB=/commented", NEW_CLASSPATH, "VAR_MQ_LIB=/new/mq/lib");
        modified = Host.write(folder, "env.sh", OLD_CLASSPATH, "VAR_MQ_LIB=/old/mq/lib", "# end");
        // Runs before each test against that test's new temporary folder, so files and updates
        // start fresh.
        modifyFile = Host.onWizard(new ModifyFile());
        modifyFile.setFile(modified.getPath());
    }

    /**
     * The key goes into newLines as the only item.
     */
    private ReplaceInstalledLine update(int replaceOption, String newLine, String valuable) {
        ReplaceInstalledLine update = new ReplaceInstalledLine();
        update.setReplaceOption(replaceOption);
        update.setInstalledFilePath(installed.getPath());
        update.setNewLines(new String[] {newLine});
        update.setValuable(valuable);
        return update;
    }

    /** Runs the updates through the ModifyFile and returns its log. */
    private String run(Update... updates) {
        // Updates accumulate in the ModifyFile's list, so tests that run twice clear it in
        // between.
        for (Update update : updates) {
            modifyFile.addUpdate(update);
        }
        return Host.output(() -> modifyFile.execute(Host.EVENT));
    }

    private List<String> modifiedLines() throws Exception {
        return Files.readAllLines(modified.toPath());
    }

    @Test
    public void replacesTheLineHoldingValuableByTheInstalledLineForTheKey() throws Exception {
        // Option 0 replaces the env.sh line holding valuable. The second key is written as
        // $V(datamanager.jar), and the test expects it to find NEW_CLASSPATH.
        String log = run(update(0, "VAR_MQ_LIB", "VAR_MQ_LIB"), update(0, "$V(datamanager.jar)", "datamanager.jar"));
        assertEquals(Arrays.asList(NEW_CLASSPATH, "VAR_MQ_LIB=/new/mq/lib", "# end"), modifiedLines());
        // No update may report failure in the log.
        assertFalse(log, log.contains("returned false"));

        // Both files are rewritten in place, because the ModifyFile already points at env.sh.
        Host.write(folder, "installed.sh", "JAVA_HOME=C:\\Program Files (x86)\\IBM\\java");
        Host.write(folder, "env.sh", "JAVA_HOME=C:\\java");
        modifyFile.getUpdates().clear();
        // The key holds spaces and parentheses and is expected to match as plain text.
        run(update(0, "Program Files (x86)", "JAVA_HOME"));
        assertEquals(Arrays.asList("JAVA_HOME=C:\\Program Files (x86)\\IBM\\java"), modifiedLines());
    }

    @Test
    public void addsTheInstalledLineAfterTheFoundLineOrAtTheEnd() throws Exception {
        // The search line positions the add, so option 2 is expected to insert NEW_CLASSPATH,
        // found by "patch.jar", right after the VAR_MQ_LIB line.
        SearchLine search = new SearchLine();
        search.setTokens(new String[] {"VAR_MQ_LIB"});
        run(search, update(2, "patch.jar", "VAR_MQ_LIB"));
        assertEquals(Arrays.asList(OLD_CLASSPATH, "VAR_MQ_LIB=/old/mq/lib", NEW_CLASSPATH, "# end"), modifiedLines());

        modifyFile.getUpdates().clear();
        // When valuable is not in the file, and when it is null, the installed line is expected to
        // be appended at the end. That gives two new lines.
        run(update(2, "/new/mq", "NOT_IN_THE_FILE"), update(2, "/new/mq", null));
        assertEquals(Arrays.asList(OLD_CLASSPATH, "VAR_MQ_LIB=/old/mq/lib", NEW_CLASSPATH, "# end",
                "VAR_MQ_LIB=/new/mq/lib", "VAR_MQ_LIB=/new/mq/lib"), modifiedLines());
    }

    @Test
    public void noInstalledLineForTheKeyLeavesTheFile() throws Exception {
        List<String> before = modifiedLines();
        SearchLine search = new SearchLine();
        search.setTokens(new String[] {"VAR_MQ_LIB"});
        // With no installed line for the key, options 0 and 2 are both expected to report false
        // and to leave env.sh unchanged.
        String log = run(search, update(0, "NO_SUCH_KEY", "VAR_MQ_LIB"), update(2, "NO_SUCH_KEY", "VAR_MQ_LIB"));
        assertTrue(log, log.contains("ReplaceInstalledLine returned false"));
        assertFalse(log, log.contains("ReplaceInstalledLine returned true"));
        assertEquals(before, modifiedLines());
    }

    @Test
    public void verifyWarnsOfMissingLines() {
        // Option 1 with an empty new line is expected to log two warnings. Option 0 with a key and
        // a valuable is expected to log nothing.
        String warnings = Host.output(() -> update(1, "", "VAR_MQ_LIB").verify(modifyFile));
        assertTrue(warnings, warnings.contains("wrn: ReplaceInstalledLine: Replace Line/Text requires New Line(s)."));
        assertTrue(warnings, warnings.contains("wrn: ReplaceInstalledLine: Replace Line/Text requires Old Line if replacing Text."));
        assertEquals("", Host.output(() -> update(0, "VAR_MQ_LIB", "VAR_MQ_LIB").verify(modifyFile)));
    }
}
