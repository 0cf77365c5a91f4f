package com.ixvanor.AppleScriptInterface;

// simple data structure to return results
public class CRunExternalResults
{
    /**
     * Null means the stream gave no lines or the command could not run.
     */
    public String Output = null;
    public String Errors = null;
    
};
