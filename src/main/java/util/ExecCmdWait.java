package util;

/**
 * Use this class to call an external command through Java, while waiting for
 * the command to complete.  Stderr and stdout are sent to <code>/dev/null</code>.
 * This Class should be used sparingly -- when the command must be run with no
 * thread gobblers, and when the calling thread absolutely must know when the
 * called program completes before going on to subsequent processing.
 */
public class ExecCmdWait extends ExecCmdBase
{
  public ExecCmdWait()
  {
    super();
  }

  public ExecCmdWait(String[] cmdAndParams)
  {
    super(cmdAndParams);
  }

  @Override
  public boolean exec()
  {
    // Both streams are discarded, so nothing has to read them while waitFor blocks.
    boolean stdoutNul = true;
    boolean stderrNul = true;
    boolean result = super.exec(stdoutNul, stderrNul);
    if (result)
    {
      try
      {
        int exitVal = myProcess.waitFor();
        // Any non-zero exit code counts as failure.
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
        // An interrupted wait also ends here and reports failure, though the process may still be
        // running.
        AppLog.instance().errorMsg(null, getClass(), "exec()",
                                   "Exception trying to exec: "
                                   +myCmdAndParams[0]+" : "+e);
        result = false;
      }
    }
    return result;
  }

}
