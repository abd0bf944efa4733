package util;

/**
 * Use this class to call an external command through Java, while waiting for
 * the command to complete.  Stderr and stdout are sent to gobbler-threads.
 * This Class should rarely be used -- when the command must be run with no
 * output or when the calling thread absolutely must know when the called
 * program completes before going on to subsequent processing.
 */
public class ExecCmdWaitGobblers extends ExecCmdBase
{
  public ExecCmdWaitGobblers()
  {
    super();
  }

  public ExecCmdWaitGobblers(String[] cmdAndParams)
  {
    super(cmdAndParams);
  }

  @Override
  public boolean exec()
  {
    // Neither stream is discarded; per the class comment, gobbler threads drain them while waitFor
    // blocks.
    boolean stdoutNul = false;
    boolean stderrNul = false;
    boolean result = super.exec(stdoutNul, stderrNul);
    if (result)
    {
      new StreamGobbler(myProcess.getErrorStream(), "ERROR").start();
      new StreamGobbler(myProcess.getInputStream(), "OUTPUT").start();
      try
      {
        // Blocks the calling thread until the command ends, with no timeout.
        int exitVal = myProcess.waitFor();
        if (exitVal != 0)
        {
          AppLog.instance().errorMsg(null, getClass(), "exec()",
                                     "Non-zero exit value : "+exitVal
                                     +" for process: "
                                     +myCmdAndParams[0]);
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
    boolean stdoutNul = false;
    boolean stderrNul = false;
    boolean result = super.exec(stdoutNul, stderrNul, workingDir);
    if (result)
    {
      new StreamGobbler(myProcess.getErrorStream(), "ERROR").start();
      new StreamGobbler(myProcess.getInputStream(), "OUTPUT").start();
      try
      {
        int exitVal = myProcess.waitFor();
        if (exitVal != 0)
        {
          AppLog.instance().errorMsg(null, getClass(), "exec()",
                                     "Failing exit value : "+exitVal
                                     +" for process: "
                                     +myCmdAndParams[0]);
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

}
