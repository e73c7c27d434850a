package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.common.CMNByteArrayWrapper;
import com.ibm.internet.nd.server.SRV_ConfigServer;

//******************************************************************************
/** Application LDAP Advisor.
 *
 *
 */
public class
  MCL_AppAdvisorldap
  extends
    MCL_AppAdvisor
  implements
    ADV_Interface
{
  /** The name of this Advisor. */
  public static final String
    MCL_ADV_LDAP_NAME = "ldap";
  /** The default port on which Advisor communicates with LDAP servers. */
  static final int
    ADV_LDAP_DEF_ADV_ON_PORT = 389;
  /** The default interval between the end of processing of one response
   * from a target and the beginning of processing the next response
   * from the target.
   */
  static final int
    ADV_LDAP_DEF_INTERVAL = 30;
  /** The LDAP bind request. */
  private static final byte[] bBindRequest =
    {
    0x30,0x29,0x02,0x01,0x01,0x60,0x07,0x02,
    0x01,0x03,0x04,0x00,(byte)0x80,0x00,0x0a,
    0x1b,0x30,0x19,0x04,0x17,0x32,0x2e,0x31,
    0x36,0x2c,0x38,0x34,0x30,0x2e,0x31,0x2e,
    0x31,0x31,0x33,0x37,0x33,0x30,0x2e,0x33,
    0x2e,0x34,0x2e,0x32
    };
  /** The response from the LDAP server, indicating OK. */
  private static final byte[] bBindResponse =
    {
    0x30,0x0c,0x02,0x01,0x01,0x61,0x07,0x0a,
    0x01,0x00,0x04,0x00,0x40,0x00
    };
  /** The Abandon request .*/
  private static final byte[] bAbandonReq =
    {
    0x30,0x23,0x02,0x01,0x03,0x50,0x01,0x02,
    0x0a,0x1b,0x30,0x19,0x04,0x17,0x32,0x2e,
    0x31,0x36,0x2c,0x38,0x34,0x30,0x2e,0x31,
    0x2e,0x31,0x31,0x33,0x37,0x33,0x30,0x2e,
    0x33,0x2e,0x34,0x2e,0x32
    };
  /** The LDAP client's unbind. */
  private static final byte[] bUnbindRequest =
    {
    0x30,0x22,0x02,0x01,0x04,0x42,0x00,0x0a,
    0x1b,0x30,0x19,0x04,0x17,0x32,0x2e,0x31,
    0x36,0x2c,0x38,0x34,0x30,0x2e,0x31,0x2e,
    0x31,0x31,0x33,0x37,0x33,0x30,0x2e,0x33,
    0x2e,0x34,0x2e,0x32
    };

  /** Constructor.
   */
  public
  MCL_AppAdvisorldap()
  {

    super(" Version: 08.00.00.5 - 10/09/2012-14:17:54-CDT", false);

    // Set the name that this Advisor will be reported as in strings such
    // as the response from a "manager report" command.
    _sMCL_Name = MCL_ADV_LDAP_NAME;

  }

  //***************************************************************************
  /** {@inheritDoc}
   */
  public void
  ADV_AdvisorInitialize()
  {

    // The default behavior is OK for this Advisor.  Accept the default.
  }
  
  /**
   * Always false for this advisor, whose exchange is built from the fixed byte arrays used in
   * getLoad.
   */
  @Override
  public boolean requestAndResponseStrIsApplicable()
  {
    return false;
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
      log("MCL_AppAdvisorldap.getLoad(" + first + ")." + "\n");
    }

    // The result is -1 unless both the bind send and the following receive succeed; otherwise it
    // is 0.
    int iLoad = -1;
    boolean bSend = true;
    String strActiveSend = "";

    if (bSend)
    {

        // New wrappers are built on every call around the shared static arrays.
        CMNByteArrayWrapper
          bawBind = new CMNByteArrayWrapper(bBindRequest),
          bawAbandon = new CMNByteArrayWrapper(bAbandonReq),
          bawUnbind = new CMNByteArrayWrapper(bUnbindRequest);
        String
          sGoodBind = new String(bBindResponse);

        if (logLevel(5))
        {
          log("MCL_AppAdvisorldap.getLoad() sending request: " + strActiveSend +
              "." + "\n");
        }

        // The bind request goes out as raw bytes on the advisor's current socket, through the
        // socket API rather than super.send.
        int socket = super.getCurrentSocket();
        // Perform the send:
        int retlen = SRV_ConfigServer.socketapi.sendBytes(socket, bawBind);
        
        // A negative length from the send leaves the load at -1, and nothing further is read or
        // sent.
        if (retlen >= 0)
        {
        
          StringBuffer strbuf = new StringBuffer();
          // Only the receive status is checked; the reply's bytes do not affect the load.
          if (super.receive(strbuf) >= 0)
          {
            // Load of zero is favorable in this simplistic advisor:
            iLoad = 0;

            // Abandon the bind, then unbind; no responses are awaited.
            SRV_ConfigServer.socketapi.sendBytes(socket, bawAbandon);
            // The status of these two sends is ignored, so a failure here leaves the load at 0.
            // The abandon is always sent before the unbind.
            SRV_ConfigServer.socketapi.sendBytes(socket, bawUnbind);
          }
        }
    }

    if (logLevel(5))
    {
      log("MCL_AppAdvisorldap.getLoad() returning load of " + iLoad + "." +
          "\n");
    }

    return iLoad;

  }

  //***************************************************************************
  /** {@inheritDoc} */
  public String
  toString()
  {
    return "MCL_AppAdvisorldap" + ", " + "_sMCL_Name=" + 
        _sMCL_Name + "\n";
  }

}
