package com.ixvanor.AppleScriptInterface;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class CAppleScript {
    /**
     * Every instance writes and deletes this same file, so runs must not overlap.
     */
    private String _scriptPath = null;
    private String _stdOut = null;
    private String _stdError = null;
    public String CommandString = null; // script text to run
    
    // helpers
    public String getLastOutput(){return _stdOut;}
    public String getLastError(){return _stdError;}
    
    // Instance Initializer
    {
        // setup path to script file
        _scriptPath = System.getProperty( "user.home" ) + File.separator +  ".jscripting.scpt";
    }
    
    // PUBLIC
    public boolean PerformScript(){
        // reset data
        _stdOut = null; _stdError = null;
        CRunExternalResults rer;
        
        // save script file
        if(SaveScript() == true){
            // run script
                rer= RunScript();
            
            // save output and errors
            _stdOut = rer.Output;
            // Errors is non-null only when osascript wrote something to stderr, and that alone
            // marks the run as failed.
            _stdError = rer.Errors;
            
            // did we get errors?
            if(rer.Errors == null){
                // remove script file
                DeleteScript();
                // The script file is deleted only on success. After a failed run it stays until
                // the next save overwrites it.
                return(true);
            }
        }

        // could not perform script
        return(false);
    }
    
    // PRIVATE
    //  Save the script to a file
    private boolean SaveScript(){
        boolean result = true;
        
        File scriptFile = new File(_scriptPath);
        FileWriter fw = null;

        try{
            // get stream
            fw = new FileWriter(scriptFile);
        }catch (IOException ex){ex.printStackTrace(); return false;}
        
        // Closing the buffered writer in finally flushes it and also closes the FileWriter.
        BufferedWriter bw = new BufferedWriter(fw); // make buffered stream
        try{
            bw.write(CommandString); // write command string to file
        }catch (IOException ex) {ex.printStackTrace(); result = false;} finally{ if (bw != null) {try {bw.close();}catch (IOException ex2) {ex2.printStackTrace();}}}

        return result;
    }
    
    // Run the script located at path
    private CRunExternalResults RunScript(){
        // run script; path passed as its own argument so spaces in it are kept
        CRunExternalResults results = CRunExternal.RunExternalCommand(new String[]{"osascript", _scriptPath});
        return(results);
    }
    
    private void DeleteScript(){
        File scriptFile = new File(_scriptPath);
        if(scriptFile.exists() == true){
            scriptFile.delete();
        }
    }
    
    // PUBLIC (functions)
    public String getStartUpDiskName(){
        String scripting = "";
        
        scripting = scripting + "tell application \"Finder\"\r\n";
        scripting = scripting + "set dskName to name of startup disk\r\n";
        scripting = scripting + "end tell\r\n";
        
        CommandString = scripting;
        if(PerformScript() == true){
            // This is the script's last result as printed by osascript, lines joined with "\n".
            // It is null if nothing was printed.
            return(getLastOutput());
        }

        return(null);
    }
}
