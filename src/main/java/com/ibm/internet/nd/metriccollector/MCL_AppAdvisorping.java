package com.ibm.internet.nd.metriccollector;

//******************************************************************************
/** Application ICMP (ping) Advisor.
 *
 * Force a load of ten.
 *
 */
public class
  MCL_AppAdvisorping
  extends
    MCL_AppAdvisor
  implements
    ADV_Interface
{
  /** The name of this Advisor. */
  public static final String
    MCL_ADV_PING_NAME = "ping";
  /** The default load value returned by this Advisor unless the target
   * is unreachable.  If the target is unreachable, the Advisor will
   * return a value that indicates that the target is not currently able
   * to provide Service. */
  private static final int
    PING_DEFAULT_VALUE = 10;

  //***************************************************************************
  /** Constructor.
   */
  public
  MCL_AppAdvisorping()
  {

    super(" Version: 08.00.00.5 - 10/09/2012-14:17:54-CDT", false);
    
    _sMCL_Name = MCL_ADV_PING_NAME;

  }

  //***************************************************************************
  /** {@inheritDoc} */
  public void
  ADV_AdvisorInitialize()
  { }

  //***************************************************************************
  /** {@inheritDoc}
   */
  protected int
  getSleepFudgeFactor()
  {

    return 23;

  }
  //***************************************************************************
  /** {@inheritDoc}
   */
  public int
  getLoad(int first)
  {
    // No traffic is exchanged and first is ignored; the load depends only on the target's
    // reachability.
    return getLoadValue();
  }
  
  protected int getLoadValue()
  {
    if (logLevel(5))
    {
      log("getLoadValue() for target " + _oTarget.getTargetId() + "." +
          "\n");
    }
    
    // Every reachability value other than unreachable yields 10, so a reachable target always
    // reports the same load and never 0.
    int iLoadValue = PING_DEFAULT_VALUE;
    
    if(_oTarget.getReachability() == MCL_Target.MCL_TARGET_UNREACHABLE)
      iLoadValue = -1;
    
    return iLoadValue;
  }
  
  //***************************************************************************
  /** {@inheritDoc}
   */
  public String
  toString()
  {
    return "MCL_AppAdvisorping" + "\n";
  }

}
