/*
 * Checks CAppleScript's results and script-file handling against the stub. A successful script
 * must return its result and leave no file at the path below. A failing script must set an error
 * and keep that file. The startup disk name must match the root volume as findmnt reports it.
 */
package com.ixvanor.AppleScriptInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

// Runs through stubs/osascript, which surefire puts first on PATH; user.home is target/.
public class CAppleScriptTest {
    /**
     * The script file path the tests expect CAppleScript to use, which lands under target/.
     */
    private final File scriptFile = new File(System.getProperty("user.home"), ".jscripting.scpt");

    @Test
    public void scriptGivesItsResultAndItsFileIsRemoved(){
        CAppleScript script = new CAppleScript();
        script.CommandString = "set greeting to \"hello\"\r\nreturn greeting\r\n";
        assertTrue(script.PerformScript());
        assertEquals("hello", script.getLastOutput());
        assertFalse(scriptFile.exists());
    }

    @Test
    public void failedScriptGivesItsErrorAndKeepsItsFile(){
        CAppleScript script = new CAppleScript();
        // The test expects the second line to make the run fail.
        script.CommandString = "set greeting to \"hello\"\r\nmake greeting\r\n";
        assertFalse(script.PerformScript());
        assertNotNull(script.getLastError());
        assertTrue(scriptFile.exists());
    }

    @Test
    public void startUpDiskNameIsTheRootVolumes(){
        String label = CRunExternal.RunExternalCommand("findmnt -no LABEL /").Output;
        // When the root has no label, the expected name falls back to the device's last path
        // element, so a source of /dev/sda1 gives sda1.
        String expected = (label != null && !label.isEmpty()) ? label
                : new File(CRunExternal.RunExternalCommand("findmnt -no SOURCE /").Output).getName();
        assertEquals(expected, new CAppleScript().getStartUpDiskName());
    }
}
