package util;

/**
 * Use this class to call an external command through Java without waiting for
 * it to exit/finish.  Stderr and stdout are sent to <code>/dev/null</code>.
 */
public class ExecCmdNoWait extends ExecCmdBase
{
  /**
   * Constructor which, obviously, does not handle command and parameters.
   */
  public ExecCmdNoWait()
  {
    super();
  }

  /**
   * @param cmdAndParams  Command and parameters that make up the command line.
   *   This parameter can be a convenient way of specifying multiple
   *   parameters.
   */
  public ExecCmdNoWait(String[] cmdAndParams)
  {
    super(cmdAndParams);
  }

  @Override
  public boolean exec()
  {
    // Both streams are discarded and the process is never waited on, so the result reflects only
    // the base exec call.
    boolean stdoutNul = true;
    boolean stderrNul = true;
    return super.exec(stdoutNul, stderrNul);
  }
}
