/*
 * Checks how RunExternalCommand splits command strings and fills Output and Errors, including
 * missing programs and commands that could block.
 */
package com.ixvanor.AppleScriptInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CRunExternalTest {
    @Test
    public void stringFormSplitsOnSpacesAndArrayFormKeepsArguments(){
        // The string form gives printf four arguments, so the format repeats per argument
        // ([a][b]), while the array form keeps "a b" as one argument.
        assertEquals("[a][b]", CRunExternal.RunExternalCommand("printf [%s] a b").Output);
        assertEquals("[a b]", CRunExternal.RunExternalCommand(new String[]{"printf", "[%s]", "a b"}).Output);
    }

    @Test
    public void linesKeepTheirBreaks(){
        // Inner line breaks are kept, but the final one is dropped from the result.
        assertEquals("one\ntwo", CRunExternal.RunExternalCommand("printf one\\ntwo\\n").Output);
        CRunExternalResults results = CRunExternal.RunExternalCommand(new String[]{"sh", "-c", "printf 'e1\\ne2\\n' >&2"});
        assertEquals("e1\ne2", results.Errors);
        // A command that prints nothing to stdout yields null rather than an empty string.
        assertNull(results.Output);
    }

    @Test
    public void missingProgramGivesErrors(){
        for(CRunExternalResults results : new CRunExternalResults[]{
                CRunExternal.RunExternalCommand("no-such-program"),
                CRunExternal.RunExternalCommand(new String[]{"no-such-program"})}){
            assertNotNull(results.Errors);
            assertNull(results.Output);
        }
    }

    @Test(timeout = 10000)
    public void commandThatReadsStdinOrFillsStderrEnds(){
        // With no input supplied, cat must still end, with no output.
        assertNull(CRunExternal.RunExternalCommand("cat").Output);
        // This writes 70000 bytes to stderr before printing to stdout, which is more than a 64 KiB
        // pipe buffer holds. The run can only finish if stderr is read while the process is still
        // running.
        CRunExternalResults results = CRunExternal.RunExternalCommand(new String[]{"sh", "-c", "head -c 70000 /dev/zero | tr '\\0' x >&2; echo done"});
        assertEquals("done", results.Output);
        assertEquals(70000, results.Errors.length());
    }
}
