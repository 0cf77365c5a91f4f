package com.ixvanor.AppleScriptInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads each process stream to its end and returns stdout and stderr as single strings.
 */
public class CRunExternal{
    
    // PUBLIC
    
    public static CRunExternalResults RunExternalCommand(String cmd){
        String line = null;
        String result = null;
        String errors = null;
        
        try{
            // exec(String) splits the command on whitespace, so an argument that contains spaces
            // is broken apart. The array form avoids this.
            String fullCommand = "";

            // build full command
            fullCommand = cmd;
            
            // Exec the command
            Process p = Runtime.getRuntime().exec(fullCommand);
            
            // get any output
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
            BufferedReader stdError = new BufferedReader(new InputStreamReader(p.getErrorStream()));
            // Lines are joined with "\n" between them. The result stays null when there is no output.
            while ((line = stdInput.readLine()) != null) { if(result == null){ result = line; }else{result = result + "\n" + line;} }
            // Each stderr line is also echoed to the console.
            while ((line = stdError.readLine()) != null) { System.out.println(line); if(errors == null){ errors = line; }else{errors = errors + "\n" + line;} }
            
        }
        // catch errors
        catch (IOException e) {e.printStackTrace(); errors = e.getMessage();}

        // build return
        CRunExternalResults resultType = new CRunExternalResults();
        // If exec or reading throws, Errors holds the exception's message.
        resultType.Errors  = errors;
        resultType.Output  = result;

        // return results
        return(resultType);
    }

    // This version takes an array of arguments
    public static CRunExternalResults RunExternalCommand(String[] cmd){
        String line = null;
        String result = null;
        String errors = null;

        try{
            // Exec the command
            Process p = Runtime.getRuntime().exec(cmd);

            // get process output
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
            BufferedReader stdError = new BufferedReader(new InputStreamReader(p.getErrorStream()));
            while ((line = stdInput.readLine()) != null) { if(result == null){ result = line; }else{result = result + "\n" + line;} }
            while ((line = stdError.readLine()) != null) { System.out.println(line); if(errors == null){ errors = line; }else{errors = errors + "\n" + line;} }

        }
        // catch errors
        catch (IOException e) {e.printStackTrace(); errors = e.getMessage();}

        // build return
        CRunExternalResults resultType = new CRunExternalResults();
        resultType.Errors  = errors;
        resultType.Output  = result;

        // return results
        return(resultType);
    }
}
