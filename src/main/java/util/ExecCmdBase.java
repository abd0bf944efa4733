/*
 * Holds a copied command array, starts it as a child process through Runtime.exec, and keeps the
 * resulting Process for callers to read through process(). setCmdAndParams, or the array
 * constructor, must run before exec, which logs and returns false when the array is null or empty.
 * exec picks a launch path from the os.name property. Names starting with "Windows " but not
 * "Windows 9" go through cmd.exe /C with redirection tokens appended. All other names launch the
 * array directly and drain the discarded streams with reader threads.
 */
package util;

import java.io.File;

public abstract class ExecCmdBase {
   public ExecCmdBase() {
   }

   public ExecCmdBase(String[] cmdAndParams) {
      setCmdAndParams( cmdAndParams );
   }

   /**
    * The stored array is a new array filled element by element, so later changes to the caller's
    * array don't alter the command; passing null clears it.
    */
   public void setCmdAndParams(String[] cmdAndParams) {
      myCmdAndParams = null;
      if( cmdAndParams != null ) {
         int len = cmdAndParams.length;
         myCmdAndParams = new String[len];
         for( int i=0; i < len; i++ ) {
            myCmdAndParams[i] = cmdAndParams[i];
         }
      }
   }

   /**
    * Each element is followed by a space, so {"ls","-l"} gives "ls -l " with a trailing space. The
    * result is null when no command is set.
    */
   public String cmdAndParams() {
      String retval = null;

      if( myCmdAndParams != null ) {
         retval = "";
         for( int i=0; i < myCmdAndParams.length; i++ ) {
            retval += (myCmdAndParams[i] + " ");
         }
      }
      return retval;
   }

   /**
    * Stays null until an exec succeeds; each later successful exec replaces it, and a failed exec
    * leaves the previous Process in place.
    */
   public Process process() {
      return myProcess;
   }

   /**
    * Passes the array to Runtime.exec without a shell, so no redirection tokens are interpreted.
    * Reader threads drain the output streams the flags say to discard, which keeps the child from
    * stalling on a full pipe; the other streams stay in process() for the caller to read.
    */
   private boolean execOther(boolean stdOutToNul, boolean stdErrToNul) {
      String cmdToRun = myCmdAndParams[0]; // Just 1st parameter for log.
      AppLog.instance().debugMsg(null, null, "ExecCmdBase.execOther()", "About to exec: " + cmdToRun );
      try {
         // If exec throws, for example because the program cannot be found, the catch logs it and
         // returns false without touching myProcess.
         myProcess = Runtime.getRuntime().exec( myCmdAndParams );
         // Helper threads to capture the output. (System.out)
         StreamGobbler errorGobbler  = new StreamGobbler(myProcess.getErrorStream(), "ERROR");            
         StreamGobbler outputGobbler = new StreamGobbler(myProcess.getInputStream(), "OUTPUT");
         if( stdErrToNul ) errorGobbler.start();
         if( stdOutToNul ) outputGobbler.start();
         return true;
      } catch (Exception e) {
         AppLog.instance().errorMsg(null, null, "ExecCmdBase.execOther()", "Exception trying to exec: " + cmdToRun + " : " + e );
         return false;
      }
   }

   /**
    * A null envp makes the child inherit this process's environment. A null workingDir makes new
    * File throw, which the catch turns into a false return.
    */
   private boolean execOther(boolean stdOutToNul, boolean stdErrToNul, String workingDir) {
      String cmdToRun = myCmdAndParams[0]; // Just 1st parameter for log.
      AppLog.instance().debugMsg(null, null, "ExecCmdBase.execOther()", "About to exec: " + cmdToRun );
      try {
         String[] envp = null;
         File procDir = new File(workingDir);
         myProcess = Runtime.getRuntime().exec( myCmdAndParams, envp, procDir );
         // Helper threads to capture the output of system.out
         StreamGobbler errorGobbler  = new StreamGobbler(myProcess.getErrorStream(), "ERROR");            
         StreamGobbler outputGobbler = new StreamGobbler(myProcess.getInputStream(), "OUTPUT");
         if( stdErrToNul ) errorGobbler.start();
         if( stdOutToNul ) outputGobbler.start();
         return true;
      } catch (Exception e) {
         AppLog.instance().errorMsg(null, null, "ExecCmdBase.execOther()", "Exception trying to exec: " + cmdToRun + " : " + e );
         return false;
      }
   }

   /**
    * Redirection tokens go at index numParams and after, while the loop fills the front. For
    * example, {"ls","-l"} with both flags set becomes {"ls","-l",">&","/dev/null","2>&1"}.
    */
   private boolean execUnix(boolean stdOutToNul, boolean stdErrToNul) {
      String cmdToRun = myCmdAndParams[0]; // Just 1st parameter for log.
      String[] command = null;
      int numParams = myCmdAndParams.length;

      if( stdOutToNul && stdErrToNul ) {
         command = new String[numParams+3];
         command[numParams+0] = ">&";
         command[numParams+1] = "/dev/null";
         command[numParams+2] = "2>&1";
      } else if( stdOutToNul ) {
         command = new String[numParams+2];
         command[numParams+0] = ">";
         command[numParams+1] = "/dev/null";
      } else if( stdErrToNul ) {
         command = new String[numParams+2];
         command[numParams+0] = "2>";
         command[numParams+1] = "/dev/null";
      } else {
         command = new String[numParams];
      }

      // Transfer command and parameters to actual command string array.
      for( int i=0; i < myCmdAndParams.length; i++ ) {
         command[i] = myCmdAndParams[i];
      }
      AppLog.instance().debugMsg(null, null, "ExecCmdBase.execUnix()", "About to exec: " + cmdToRun );
      try {
         myProcess = Runtime.getRuntime().exec( command );
         return true;
      } catch (Exception e) {
         AppLog.instance().errorMsg(null, null, "ExecCmdBase.execUnix()", "Exception trying to exec: " + cmdToRun + " : " + e );
         return false;
      }
   }

   private boolean execWinNT(boolean stdOutToNul, boolean stdErrToNul) {
      String cmdToRun = myCmdAndParams[0]; // Just 1st parameter for log.
      String[] command = null;
      // numParams counts the cmd.exe and /C prefix as well as the command. With stdout discarded,
      // {"dir","/b"} gives the six entries cmd.exe, /C, dir, /b, >, NUL.
      int numParams = myCmdAndParams.length + 2;

      // With both flags set, "> NUL 2>&1" sends stdout to NUL and then points stderr at the same
      // place. No reader threads are started on this path.
      if( stdOutToNul && stdErrToNul ) {
         command = new String[numParams+3];
         command[numParams+0] = ">";
         command[numParams+1] = "NUL";
         command[numParams+2] = "2>&1";
      } else if( stdOutToNul ) {
         command = new String[numParams+2];
         command[numParams+0] = ">";
         command[numParams+1] = "NUL";
      } else if( stdErrToNul ) {
         command = new String[numParams+2];
         command[numParams+0] = "2>";
         command[numParams+1] = "NUL";
      } else {
         command = new String[numParams];
      }

      // index fills the prefix and then the command, ending exactly at numParams, where the
      // redirection tokens already sit.
      int index=0;
      // Transfer command and parameters to actual command string array.
      // To support windows, prefix command and W2K requires "cmd /c" as the first two parameters.
      command[index++] = "cmd.exe";
      command[index++] = "/C";
      for( int i=0; i < myCmdAndParams.length; i++ ) {
         command[index++] = myCmdAndParams[i];
      }
      AppLog.instance().debugMsg(null, null, "ExecCmdBase.execWinNT()", "About to exec: " + cmdToRun );
      try {
         myProcess = Runtime.getRuntime().exec( command );
         return true;
      } catch (Exception e) {
         AppLog.instance().errorMsg(null, null, "ExecCmdBase.execWinNT()", "Exception trying to exec: " + cmdToRun + " : " + e );
         return false;
      }
   }

   /**
    * Same array layout as the two-argument version, started in workingDir with a null envp so the
    * child inherits the environment; a null workingDir ends in the catch and returns false.
    */
   private boolean execWinNT(boolean stdOutToNul, boolean stdErrToNul, String workingDir) {
      String cmdToRun = myCmdAndParams[0]; // Just 1st parameter for log.
      String[] command = null;
      int numParams = myCmdAndParams.length + 2;

      if( stdOutToNul && stdErrToNul ) {
         command = new String[numParams+3];
         command[numParams+0] = ">";
         command[numParams+1] = "NUL";
         command[numParams+2] = "2>&1";
      } else if( stdOutToNul ) {
         command = new String[numParams+2];
         command[numParams+0] = ">";
         command[numParams+1] = "NUL";
      } else if( stdErrToNul ) {
         command = new String[numParams+2];
         command[numParams+0] = "2>";
         command[numParams+1] = "NUL";
      } else {
         command = new String[numParams];
      }

      int index=0;
      // Transfer command and parameters to actual command string array.
      // To support windows, prefix command and W2K requires "cmd /c" as the first two parameters.
      command[index++] = "cmd.exe";
      command[index++] = "/C";
      for( int i=0; i < myCmdAndParams.length; i++ ) {
         command[index++] = myCmdAndParams[i];
      }
      AppLog.instance().debugMsg(null, null, "ExecCmdBase.execWinNT()", "About to exec: " + cmdToRun );
      String[] envp = null;
      try {
         File procDir = new File(workingDir);
         myProcess = Runtime.getRuntime().exec( command, envp, procDir );
         return true;
      } catch (Exception e) {
         AppLog.instance().errorMsg(null, null, "ExecCmdBase.execWinNT()", "Exception trying to exec: " + cmdToRun + " : " + e );
         return false;
      }
   }

   public boolean exec() {
      boolean stdOutToNul = false;
      boolean stdErrToNul = false;

      return exec( stdOutToNul, stdErrToNul );
   }

   /**
    * Dispatch follows the os.name prefix. "Windows 95" goes to execOther, "Windows 10" or "Windows
    * XP" go to execWinNT, and Linux and every other name go to execOther. If reading the property
    * throws, the "Windows 2000" fallback routes to execWinNT.
    */
   public boolean exec(boolean stdOutToNul, boolean stdErrToNul) {
      if( (myCmdAndParams != null) && (myCmdAndParams.length > 0) ) {
         String osName = "Windows 2000"; // assume windows..
         try {
            osName = System.getProperty("os.name");
         } catch (Exception e) {
            osName = "Windows 2000";
         }
         if( osName.startsWith("Windows 9") ) {
            // Handle windows9x
            return execOther( stdOutToNul, stdErrToNul );
         } else if( osName.startsWith("Windows ") ) {
            // Handle windowsNT/2k
            return execWinNT( stdOutToNul, stdErrToNul );
         } else if( osName.startsWith("Linux" ) ) {
            // Handle Unix/Linux
            return execOther( stdOutToNul, stdErrToNul );
         } else {
            // Unsupported OS.
            return execOther( stdOutToNul, stdErrToNul );
         } 
      } else {
         AppLog.instance().errorMsg(null, null, "ExecCmdBase.exec()", "Got null command." );
      }
      return false;
   }

   /**
    * Same dispatch as the two-argument exec, with workingDir passed to each launcher as the
    * child's current directory.
    */
   public boolean exec(boolean stdOutToNul, boolean stdErrToNul, String workingDir) {
      if( (myCmdAndParams != null) && (myCmdAndParams.length > 0) ) {
         String osName = "Windows 2000"; // assume windows..
         try {
            osName = System.getProperty("os.name");
         } catch (Exception e) {
            osName = "Windows 2000";
         }
         if( osName.startsWith("Windows 9") ) {
            // Handle windows9x
            return execOther( stdOutToNul, stdErrToNul, workingDir );
         } else if( osName.startsWith("Windows ") ) {
            // Handle windowsNT/2k
            return execWinNT( stdOutToNul, stdErrToNul, workingDir );
         } else if( osName.startsWith("Linux" ) ) {
            // Handle Unix/Linux
            return execOther( stdOutToNul, stdErrToNul, workingDir );
         } else {
            // Unsupported OS.
            return execOther( stdOutToNul, stdErrToNul, workingDir );
         } 
      } else {
         AppLog.instance().errorMsg(null, null, "ExecCmdBase.exec()", "Got null command." );
      }
      return false;
   }

   /**
    * Package-private, so same-package classes and subclasses read and set these directly.
    */
   Process myProcess = null;
   String[] myCmdAndParams = null;
}
