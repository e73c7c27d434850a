package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.common.CMNByteArrayWrapper;
import com.ibm.internet.nd.server.SRV_ConfigServer;

//******************************************************************************
/** Application Remote Exec Advisor.
 *
 *
 */
public class
  MCL_AppAdvisorrexec
  extends
    MCL_AppAdvisor
  implements
    ADV_Interface
{
  /** The name of this Advisor. */
  public static final String
    MCL_ADV_REXEC_NAME = "rexec";
  /** The request that this Advisor sends to rexec: an empty error port,
   *  the user, the password and the command, each terminated by a NUL.
   */
  public final static byte[]
    abMsgRexec =
    {
    0,117,115,101,114,0,112,97,115,115,119,111,114,100,0,100,97,116,101,0
    };

  //***************************************************************************
  /** Constructor.
   */
  public
  MCL_AppAdvisorrexec()
  { 

    super(" Version: 08.00.00.5 - 10/09/2012-14:17:54-CDT", false);

    // Set the name that this Advisor will be reported as in strings such
    // as the response from a "manager report" command.
    _sMCL_Name = MCL_ADV_REXEC_NAME;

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
  public int
  getLoad(int first)
  {

    if (logLevel(5))
    {
      log("MCL_AppAdvisorrexec.getLoad(" + first + ")." + "\n");
    }

    // Only -1 or 0 is ever returned.
    int iLoad = -1;
    int retlen;
 
    int socket = super.getCurrentSocket();
    CMNByteArrayWrapper
      baw = new CMNByteArrayWrapper(abMsgRexec);

    // The request goes out as raw bytes on the current socket, through the socket API rather than
    // super.send.
    retlen = SRV_ConfigServer.socketapi.sendBytes(socket, baw);
    // A negative length from the send leaves the load at -1, and nothing is read.
    if (retlen >= 0)
    {
      StringBuffer strbuf = new StringBuffer();
      
      // Any readable reply gives 0, and its content is not examined. No closing message is sent
      // afterwards.
      if (super.receive(strbuf) >= 0)
      {
        // Load of zero is favorable in this simplistic advisor:
        iLoad = 0;
      }
    }
    if (logLevel(5))
    {
      log("MCL_AppAdvisorrexec.getLoad() returning load of " + iLoad + "." +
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
    return "MCL_AppAdvisorrexec" + "\n";
  }

}
