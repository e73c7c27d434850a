package com.ibm.internet.nd.metriccollector;

//******************************************************************************
/** Application IMAP Advisor.
 *
 *
 */
public class
MCL_AppAdvisorimap
  extends
    MCL_AppAdvisor
  implements
    ADV_Interface
{
  /** The name of this Advisor. */
  public static final String
    MCL_ADV_IMAP_NAME = "imap";
  /** The default amount of time an Advisor is willing to wait for the
   *  opening of a socket for communication with a server to be completed
   *  (in milliseconds).
   */
  static final long
   ADV_IMAP_SOCK_OPEN_TIMEOUT_MS = 1000;
  /** The string transmitted by the Advisor to an IMAP server to terminate
   * a connection gracefully.
   */
  static final String
    ADV_IMAP_QUIT = "1 logout\r\n";
  /** Prefix for a load value in an Application Advisor response. */
  static final String
    PXY_ADV_LOAD_PREFIX = "load=[";
  /** Suffix for a load value in an Application Advisor response. */
  static final String
    PXY_ADV_LOAD_SUFFIX = "]";

  //****************************************************************************
  /** Constructor.
   */
  public
  MCL_AppAdvisorimap()
  {

    super(" Version: 08.00.00.5 - 10/09/2012-14:17:54-CDT", false);

    // Set the name that this Advisor will be reported as in strings such
    // as the response from a "manager report" command.
    _sMCL_Name = MCL_ADV_IMAP_NAME;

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

    return 21;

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
      log("MCL_AppAdvisorimap.getLoad(" + first + ").\n");
    }

    int iLoad = -1;
    
    StringBuffer strbuf = new StringBuffer();
    // A negative status from this first receive leaves the load at -1. The logout below is still
    // sent either way.
    int iStatus = super.receive(strbuf);
    if (iStatus >= 0)
    {
      // Load of zero is favorable, unless the server reports its own load
      // below.
      iLoad = 0;

      String sTemp = strbuf.toString();
      // Search for the indication that a specific load value follows.  If
      // found, the value found will be the load of the server.
      int iLoadIndex = sTemp.indexOf(PXY_ADV_LOAD_PREFIX);
      // A successful read that has no marker yields a load of 0. Only the first marker in the
      // buffer is used.
      if (iLoadIndex != -1)
      {
        int iLoadIndexStart = iLoadIndex + PXY_ADV_LOAD_PREFIX.length(),
            iLoadIndexEnd = sTemp.indexOf(PXY_ADV_LOAD_SUFFIX, iLoadIndexStart);

        // A prefix with no closing bracket after it is ignored, and the load stays at 0.
        if (iLoadIndexEnd != -1)
        {
          String sLoad = sTemp.substring(iLoadIndexStart, iLoadIndexEnd);
          try
          {
            // For example "load=[250]" gives 250. A value such as " 25", "abc", an empty value, or
            // a number beyond the int range throws here, and the load stays at 0.
            int iSrvProvReportedLoad = Integer.parseInt(sLoad);
            // Put the reported value into legal bounds.
            if (iSrvProvReportedLoad < 10)
            {
              iSrvProvReportedLoad = 10;
            }
            else if (iSrvProvReportedLoad > 10000)
            {
              iSrvProvReportedLoad = 10000;
            }
            // After clamping, a load reported by the server always lies within 10..10000, so it
            // can never come out as 0 or -1. For example "load=[3]" or "load=[-5]" becomes 10, and
            // "load=[20000]" becomes 10000.
            iLoad = iSrvProvReportedLoad;

            if (logLevel(5))
            {
              log("MCL_AppAdvisorimap: Extracted load from server, returning " +
                  "iLoad=" + iLoad + "\n");
            }

          }
          catch (NumberFormatException Ex)
          {
            if (logLevel(5))
            {
              log("MCL_AppAdvisorimap: Invalidly formatted load value, " +
                  "returning iLoad=" + iLoad + "\n");
            }
          }

        }

      }

    }

    // Close the connection with the server, cleaning up attached social
    // etiquete in the process.
    // The logout's send status is not checked.
    super.send(ADV_IMAP_QUIT);
    
    // The reply to the logout is read only when the first receive succeeded. The status of that
    // read decides whether one more receive follows. None of these reads changes the returned
    // load.
    if(-1 != iLoad)
      iStatus = super.receive(strbuf);
    
    if(-1 != iStatus)
      super.receive(strbuf);
    
    if (logLevel(5))
    {
      log("MCL_AppAdvisorimap.getLoad() returning load of " + iLoad + "." +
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
    return "MCL_AppAdvisorimap" + "\n";
  }

}
