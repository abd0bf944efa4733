package util;

/**
 * Runs an external command and hands its stdout and stderr to StreamLogger threads, one per
 * stream, each given the matching log file name.
 */
public class ExecCmdLog extends ExecCmdBase
{
  public ExecCmdLog()
  {
    super();
  }

  public ExecCmdLog(String[] cmdAndParams,
                    String stdOutFname,
                    String stdErrFname)
  {
    super(cmdAndParams);
    myStdOutFname = stdOutFname;
    myStdErrFname = stdErrFname;
  }

  /**
   * Use this exec() call when you want the execution to wait until the spawned
   * process has ended.
   */
  @Override
  public boolean exec()
  {
    return exec(true);
  }

  /**
   * @param waitForCompletion  If the called program doesn't end quickly on its
   *                           own, you probably want to set this value to
   *                           <code>false</code> so that the call returns
   *                           quickly (the called process lives outside of
   *                           this program's control after that point).
   */
  public boolean exec(boolean waitForCompletion)
  {
    // The StreamLoggers drain both streams, writing a file only where a name was given, so the
    // base starts no reader of its own on either.
    boolean result = super.exec(false, false);
    if (result)
    {
      try
      {
        StreamLogger errorLogger = new StreamLogger(myProcess.getErrorStream(),
                                                    myStdErrFname);
        StreamLogger outputLogger = new StreamLogger(myProcess.getInputStream(),
                                                     myStdOutFname);

        // Start the admin threads so any stream blocking will be avoided
        errorLogger.start();
        outputLogger.start();

        // Without waiting, true only means the process was started and the loggers were running;
        // they keep draining output after this returns. Waiting, the log files are complete.
        if (waitForCompletion)
        {
          int exitVal = myProcess.waitFor();
          errorLogger.join();
          outputLogger.join();
          if (exitVal != 0)
          {
            AppLog.instance().errorMsg(null, null, "ExecCmdLog.exec()",
                                       "Non-zero exit value : "+exitVal
                                       +" for process: "
                                       +myCmdAndParams[0]);
            // A non-zero exit turns the result false even though the process ran.
            result = false;
          }
        }
      }
      catch (Exception e)
      {
        AppLog.instance().errorMsg(null, null, "ExecCmdLog.exec()",
                                   "Exception trying to exec: "
                                   +myCmdAndParams[0]+" : "+e);
        result = false;
      }
    }
    return result;
  }

  private String myStdOutFname = null;
  private String myStdErrFname = null;
}
