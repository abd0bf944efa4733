package util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * This class stores the stdout output created when an Executable is executed.
 * This output can be retrieved by the caller using the returned
 * <code>String[]</code> -- be aware of the space requirements when using this
 * class since <code>String[]</code> is used to store the contents of stdout
 * output.  Use the {@link util.ExecCmdNoWait} or {@link util.ExecCmdWait}
 * classes if you don't need to save stdout output.  Note that stderr will be
 * sent to <code>/dev/null</code>.
 */
public class ExecCmdResult extends ExecCmdBase
{
  public ExecCmdResult()
  {
    super();
  }

  public ExecCmdResult(String[] cmdAndParams)
  {
    super(cmdAndParams);
  }

  /**
   * Null until an exec reads at least one line of stdout; an exec that reads no lines leaves the
   * earlier array in place.
   */
  public String[] result()
  {
    return myResult;
  }

  public boolean hasResult()
  {
    if (myResult != null && myResult.length > 0)
      return true;
    else
      return false;
  }

  @Override
  public boolean exec()
  {
    // stdout must stay open because it is read below; stderr is discarded.
    boolean nulStdoutFlag = false;  // don't nul it out
    boolean nulStderrFlag = true;
    boolean result = super.exec(nulStdoutFlag, nulStderrFlag);
    if (result)
    {
      try
      {
        // The inner catch reports read failures; anything else, such as an interrupted waitFor,
        // falls to the outer catch.
        try
        {
          BufferedReader br = null;
          ArrayList alist = null;
          String line = null;

          /*----------------------------------------------------
           * Read the stdout stream
           */
          InputStreamReader isr = null;
          isr = new InputStreamReader(myProcess.getInputStream());
          br = new BufferedReader(isr);
          alist = new ArrayList();
          // All of stdout is read before waitFor, so a process that fills its output pipe cannot
          // stall while this thread waits for it to exit.
          try
          {
            while ((line = br.readLine()) != null)
            {
              alist.add(line);
            }
          }
          finally
          {
            br.close();
          }

          /*----------------------------------------------------
           * Wait for completion if needed.  Return the success flag to the
           * caller.
           */
          int exitVal = myProcess.waitFor();
          // A non-zero exit still keeps the lines that were read; callers should check the return
          // value before using result().
          if (exitVal != 0)
          {
            AppLog.instance().errorMsg(null, getClass(), "exec()",
                                       "Non-zero exit value : "+exitVal
                                       +" for process: "
                                       +myCmdAndParams[0]);
            result = false;
          }

          /*----------------------------------------------------
           * Copy the output lines into the result buffer
           */
          if (alist.size() > 0)
          {
            // Example: three lines of output give a three-element array in the order the process
            // wrote them.
            myResult = new String[alist.size()];
            for (int i=0; i<alist.size(); i++)
            {
              myResult[i] = (String)alist.get(i);
            }
          }
        }
        catch (IOException ioe)
        {
          AppLog.instance().errorMsg(null, getClass(), "exec()",
                                     "Failed reading output stream of cmd: "
                                     +myCmdAndParams[0]
                                     +" IOException: "+ioe);
          result = false;
        }
      }
      catch (Exception e)
      {
        AppLog.instance().errorMsg(null, getClass(), "exec()",
                                   "Exception trying to exec: "
                                   +myCmdAndParams[0]+" : "+e);
        result = false;
      }
    }
    return result;
  }

  /**
   * Same as exec() except that workingDir is passed to the base exec.
   */
  public boolean exec(String workingDir)
  {
    boolean nulStdoutFlag = false;  // don't nul it out
    boolean nulStderrFlag = true;
    boolean result = super.exec(nulStdoutFlag, nulStderrFlag, workingDir);
    if (result)
    {
      try
      {
        try
        {
          BufferedReader br = null;
          ArrayList alist = null;
          String line = null;

          /*----------------------------------------------------
           * Read the stdout stream
           */
          InputStreamReader isr = null;
          isr = new InputStreamReader(myProcess.getInputStream());
          br = new BufferedReader(isr);
          alist = new ArrayList();
          try
          {
            while ((line = br.readLine()) != null)
            {
              alist.add(line);
            }
          }
          finally
          {
            br.close();
          }

          /*----------------------------------------------------
           * Wait for completion if needed.  Return the success flag to the
           * caller.
           */
          int exitVal = myProcess.waitFor();
          if (exitVal != 0)
          {
            AppLog.instance().errorMsg(null, getClass(), "exec()",
                                       "Non-zero exit value : "+exitVal
                                       +" for process: "
                                       +myCmdAndParams[0]);
            result = false;
          }

          /*----------------------------------------------------
           * Copy the output lines into the result buffer
           */
          if (alist.size() > 0)
          {
            myResult = new String[alist.size()];
            for (int i=0; i<alist.size(); i++)
            {
              myResult[i] = (String)alist.get(i);
            }
          }
        }
        catch (IOException ioe)
        {
          AppLog.instance().errorMsg(null, getClass(), "exec()",
                                     "Failed reading output stream of cmd: "
                                     +myCmdAndParams[0]
                                     +" IOException: "+ioe);
          result = false;
        }
      }
      catch (Exception e)
      {
        AppLog.instance().errorMsg(null, getClass(), "exec()",
                                   "Exception trying to exec: "
                                   +myCmdAndParams[0]+" : "+e);
        result = false;
      }
    }
    return result;
  }

  private String[] myResult = null;
}
