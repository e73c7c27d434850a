package com.ibm.internet.nd.metriccollector;

//******************************************************************************
/** Application WLM Advisor.
 *
 *
 */
public class
  MCL_AppAdvisorwlm
  extends
    MCL_AppAdvisor
  implements
    ADV_Interface
{
  /** The name of this Advisor. */
  public static final String
    MCL_ADV_WLM_NAME = "wlm";

  //***************************************************************************
  /** Constructor.
   */
  public
  MCL_AppAdvisorwlm()
  {

    super(" Version: 08.00.00.5 - 10/09/2012-14:17:54-CDT", false);

    // Set the name that this Advisor will be reported as in strings such
    // as the response from a "manager report" command.
    _sMCL_Name = MCL_ADV_WLM_NAME;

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
      log("MCL_AppAdvisorwlm.getLoad(" + first + ")." + "\n");
    }

    int iLoad = -1;
    // A negative status from sending SYST skips the receive and leaves the load at -1. The line
    // ends with a bare newline, not CR LF.
    if (super.send("SYST\n") >= 0)
    {
      StringBuffer strbuf = new StringBuffer();
      // Any readable reply gives 0; its content is not examined.
      if (super.receive(strbuf) >= 0)
      {
        // Load of zero is favorable in this simplistic advisor:
        iLoad = 0;
      }
    }

    if (logLevel(5))
    {
      log("MCL_AppAdvisorwlm.getLoad() returning load of " + iLoad + "." +
          "\n");
    }
    return iLoad;

  }

  // **************************************************************************
  /** {@inheritDoc}
   */
  public String
  toString()
  {
    return "MCL_AppAdvisorwlm" + "\n";
  }

}
