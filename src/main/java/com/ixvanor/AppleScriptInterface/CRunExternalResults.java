package com.ixvanor.AppleScriptInterface;

// simple data structure to return results
public class CRunExternalResults
{
    /**
     * Null means the stream gave no lines. When the command could not run, Errors holds why.
     */
    public String Output = null;
    public String Errors = null;
    
};
