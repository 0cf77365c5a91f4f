import com.ixvanor.AppleScriptInterface.CAppleScript;

// A caller's use: print the startup disk's name, then run the arguments as the lines of a script.
public class Example {
    public static void main(String[] args){
        CAppleScript script = new CAppleScript();
        System.out.println("Startup disk: " + script.getStartUpDiskName());

        script.CommandString = String.join("\r\n", args);
        if(script.PerformScript() == true){
            System.out.println("Output: " + script.getLastOutput());
        }else{
            System.out.println("Error: " + script.getLastError());
        }
    }
}
