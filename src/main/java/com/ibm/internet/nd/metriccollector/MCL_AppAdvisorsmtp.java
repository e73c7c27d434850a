package com.ibm.internet.nd.metriccollector;

//******************************************************************************
/** Application SMTP Advisor.
 *
 *
 */
public class
MCL_AppAdvisorsmtp
  extends
    MCL_AppAdvisor
  implements
    ADV_Interface
{
  /** The name of this Advisor. */
  public static final String
    MCL_ADV_SMTP_NAME = "smtp";
  /** The string transmitted by the Advisor to an SMTP server to terminate
   * a connection in a social fashion.
   */
  static final String
    ADV_SMTP_QUIT = "quit\r\n";

  //***************************************************************************
  /** Constructor.
   */
  public
  MCL_AppAdvisorsmtp()
  {

   super(" Version: 08.00.00.5 - 10/09/2012-14:17:54-CDT", false);

    // Set the name that this Advisor will be reported as in strings such
    // as the response from a "manager report" command.
    _sMCL_Name = MCL_ADV_SMTP_NAME;

  }

  //***************************************************************************
  /** {@inheritDoc}
   */
  public void
  ADV_AdvisorInitialize()
  {

    // The default behavior is OK for this Advisor.  Accept the default.

  }

  //***************************************************************************
  /** {@inheritDoc}
   */
  protected int
  getSleepFudgeFactor()
  {

    return 18;

  }

  //***************************************************************************
  /** {@inheritDoc}
   */
  public int
  getLoad(int first)
  {

    if (logLevel(5))
    {
      log("MCL_AppAdvisorsmtp.getLoad(" + first + ")." + "\n");
    }

    int iLoad = -1;
    
    StringBuffer strbuf = new StringBuffer();
    // The only check is that the server's first output can be read; its content is not examined.
    int iStatus = super.receive(strbuf);
    if (iStatus >= 0)
    {
      // Load of zero is favorable in this simplistic advisor:
      iLoad = 0;
    }

    // Close the connection with the server, cleaning up attached social
    // etiquete in the process.
    // Quit is sent even when the first receive failed, and its send status is not checked.
    super.send(ADV_SMTP_QUIT);
    
    // The reply to quit is read only after a successful first receive; that read's status decides
    // whether one more receive follows. None of these reads changes the returned load of 0 or -1.
    if(-1 != iLoad)
      iStatus = super.receive(strbuf);
    
    if(-1 != iStatus)
      super.receive(strbuf);

    
    return iLoad;

  }
  //***************************************************************************
  /** {@inheritDoc}
   */
  public String
  toString()
  {
    return "MCL_AppAdvisorsmtp" + "\n";
  }

}
