package com.ibm.internet.nd.metriccollector;

//******************************************************************************
/**
 *  telnet Advisor.
 *
 */
public class
MCL_AppAdvisortelnet
  extends
    MCL_AppAdvisor
  implements
    ADV_Interface
{
  /** The name of this Advisor. */
  public static final String
    MCL_ADV_TELNET_NAME = "telnet";
  /** The default amount of time an Advisor is willing to wait for the
   *  opening of a socket for communication with a server.
   */
  static final long
   ADV_TELNET_SOCK_OPEN_TIMEOUT_MS = 1000;


  //***************************************************************************
  /** Constructor.
   */
  public
  MCL_AppAdvisortelnet()
  {

    super(" Version: 08.00.00.5 - 10/09/2012-14:17:54-CDT", false);

    // Set the name that this Advisor will be reported as in strings such
    // as the response from a "manager report" command.
    _sMCL_Name = MCL_ADV_TELNET_NAME;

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

    return 16;

  }

  //***************************************************************************
  /** {@inheritDoc}
   */
  @Override
  public int
  getLoad(int first)
  {

    if (logLevel(5))
    {
      log("MCL_AppAdvisortelnet.getLoad(" + first + ")." + "\n");
    }

    // Only -1 or 0 is ever returned.
    int iLoad = -1;
    StringBuffer strbuf = new StringBuffer();
    // Nothing is sent to the server. The only check is that its first output can be read; that
    // output is not examined, and no closing message follows.
    int iStatus = super.receive(strbuf);
    
    if (iStatus >= 0)
    {
      // Load of zero is favorable in this simplistic advisor:
      iLoad = 0;
    }

    if (logLevel(5))
    {
      log("MCL_AppAdvisortelnet.getLoad() returning load of " + iLoad + "." +
          "\n");
    }

    return iLoad;

  }

  //***************************************************************************
  /** {@inheritDoc}
   */
  public String
  toString()
  {
    return "MCL_AppAdvisortelnet" + "\n";
  }

}
