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
            // Exec the command
            Process p = Runtime.getRuntime().exec(cmd);
            // nothing is written to the command: close its stdin so one that reads it is not left waiting
            p.getOutputStream().close();
            
            // get any output
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
            BufferedReader stdError = new BufferedReader(new InputStreamReader(p.getErrorStream()));
            // Lines are joined with "\n" between them. The result stays null when there is no output.
            // Each stderr line is also echoed to the console.
            // stderr is read on its own thread while stdout is read here, so a command that fills
            // one pipe while the other is being read does not hang.
            final String[] errorText = {null};
            Thread errorReader = new Thread(() -> { try{ String errorLine; while ((errorLine = stdError.readLine()) != null) { System.out.println(errorLine); if(errorText[0] == null){ errorText[0] = errorLine; }else{errorText[0] = errorText[0] + "\n" + errorLine;} } }catch (IOException e) {e.printStackTrace(); errorText[0] = e.getMessage();} });
            errorReader.start();
            while ((line = stdInput.readLine()) != null) { if(result == null){ result = line; }else{result = result + "\n" + line;} }
            errorReader.join();
            errors = errorText[0];
            // release the streams and wait for the command to end
            stdInput.close(); stdError.close();
            p.waitFor();
            
        }
        // catch errors
        catch (IOException e) {e.printStackTrace(); errors = e.getMessage();}
        catch (InterruptedException e) {Thread.currentThread().interrupt(); errors = e.toString();}

        // build return
        CRunExternalResults resultType = new CRunExternalResults();
        // If exec or reading throws, or the wait is interrupted, Errors says so.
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
            // nothing is written to the command: close its stdin so one that reads it is not left waiting
            p.getOutputStream().close();

            // get process output
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
            BufferedReader stdError = new BufferedReader(new InputStreamReader(p.getErrorStream()));
            // stderr is read on its own thread while stdout is read here, so a command that fills
            // one pipe while the other is being read does not hang.
            final String[] errorText = {null};
            Thread errorReader = new Thread(() -> { try{ String errorLine; while ((errorLine = stdError.readLine()) != null) { System.out.println(errorLine); if(errorText[0] == null){ errorText[0] = errorLine; }else{errorText[0] = errorText[0] + "\n" + errorLine;} } }catch (IOException e) {e.printStackTrace(); errorText[0] = e.getMessage();} });
            errorReader.start();
            while ((line = stdInput.readLine()) != null) { if(result == null){ result = line; }else{result = result + "\n" + line;} }
            errorReader.join();
            errors = errorText[0];
            // release the streams and wait for the command to end
            stdInput.close(); stdError.close();
            p.waitFor();

        }
        // catch errors
        catch (IOException e) {e.printStackTrace(); errors = e.getMessage();}
        catch (InterruptedException e) {Thread.currentThread().interrupt(); errors = e.toString();}

        // build return
        CRunExternalResults resultType = new CRunExternalResults();
        resultType.Errors  = errors;
        resultType.Output  = result;

        // return results
        return(resultType);
    }
}
