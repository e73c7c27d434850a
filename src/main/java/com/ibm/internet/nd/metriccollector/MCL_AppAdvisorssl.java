package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.common.CMNByteArrayWrapper;
import com.ibm.internet.nd.server.SRV_ConfigServer;

//******************************************************************************
/** Application SSL Advisor.  Sends a "client hello" to the server and
 * expects a reply.
 *
 *
 */
public class
MCL_AppAdvisorssl
  extends
    MCL_AppAdvisor
  implements
    ADV_Interface
{
  /** The name of this Advisor. */
  public static final String
    MCL_ADV_SSL_NAME = "ssl";
  /** The "client hello" sent to the server. */
  public static final byte[] abClientHello =
    {
    (byte)0x80,0x1C,0x01,0x03,0x00,0x00,0x03,0x00,
    0x00,0x00,0x10,0x00,0x00,0x03,0x1A,(byte)0xFC,
    (byte)0xE5,0x20,(byte)0xFD,0x3A,0x3C,0x18,
    (byte)0xAB,0x67,(byte)0xB0,0x52,(byte)0xB1,0x1D,
    0x55,0x44
    };

  //***************************************************************************
  /** Constructor.
   */
  public
  MCL_AppAdvisorssl()
  {

    super(" Version: 08.00.00.5 - 10/09/2012-14:17:54-CDT", false);

    // Set the name that this Advisor will be reported as in strings such
    // as the response from a "manager report" command.
    _sMCL_Name = MCL_ADV_SSL_NAME;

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
      log("MCL_AppAdvisorssl.getLoad(" + first + ")." + "\n");
    }

    // Only -1 or 0 is ever returned.
    int iLoad = -1;
    int retlen;

    int socket = super.getCurrentSocket();
    CMNByteArrayWrapper
      baw = new CMNByteArrayWrapper(abClientHello);

    // The hello goes out as raw bytes on the current socket, through the socket API rather than
    // super.send.
    retlen = SRV_ConfigServer.socketapi.sendBytes(socket, baw);

    // A negative length from the send leaves the load at -1, and nothing is read.
    if (retlen >= 0)
    {

      StringBuffer strbuf = new StringBuffer();
      
      // Any readable reply gives 0. The reply is not parsed, and nothing further is sent on the
      // connection afterwards.
      if (super.receive(strbuf) >= 0)
      {
        // Load of zero is favorable in this simplistic advisor:
        iLoad = 0;
      }
    }
    if (logLevel(5))
    {
      log("MCL_AppAdvisorssl.getLoad() returning load of " + iLoad + "." +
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
    return "MCL_AppAdvisorssl" + "\n";
  }

}
