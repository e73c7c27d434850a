package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.common.CMNByteArrayWrapper;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.nio.charset.StandardCharsets;

//******************************************************************************
/** The base of the Application Advisors: runs one advising pass on a target
 *  and gives the Advisor its connection to it.
 *
 */
public abstract class
MCL_AppAdvisor
  implements
    ADV_Interface
{
  /** How long an Advisor waits for a connect to a server (in
   *  milliseconds).
   */
  static final int
    ADV_SOCK_OPEN_TIMEOUT_MS = 1000;
  /** How long an Advisor waits for what a server sends next (in
   *  milliseconds).
   */
  static final int
    ADV_SOCK_RECEIVE_TIMEOUT_MS = 2000;
  /** The socket handle of a pass that has not connected yet. */
  private static final int
    ADV_SOCK_NOT_OPENED = -2;
  /** The name that this Advisor is reported as. */
  protected String
    _sMCL_Name;
  /** The target of the current pass. */
  protected MCL_Target
    _oTarget;
  /** The level up to which trace lines are written; 0 is silent. */
  private int
    _iLogLevel = 0;
  /** The socket of the current pass: a handle, -1 when the connect failed,
   *  or ADV_SOCK_NOT_OPENED.
   */
  private int
    _iSocket = ADV_SOCK_NOT_OPENED;

  //***************************************************************************
  /** Constructor.
   *
   * @param sVersion the Advisor's version string
   * @param bFlag a flag that every Advisor here passes as false
   */
  protected
  MCL_AppAdvisor(String sVersion, boolean bFlag)
  {

  }

  //***************************************************************************
  /** Runs one advising pass: talks with the target and closes whatever
   *  connection the pass opened.
   *
   * @param oTarget the target
   * @param first how many passes this is into the Advisor's life
   * @return the load that getLoad gives
   */
  public int
  advise(MCL_Target oTarget, int first)
  {

    // getLoad and getCurrentSocket read the target from this field, so it is set before the pass
    // starts.
    _oTarget = oTarget;
    try
    {
      return getLoad(first);
    }
    finally
    {
      // Runs even when getLoad throws. A handle of -1 or ADV_SOCK_NOT_OPENED is never in the
      // socket table, so closing it does nothing.
      SRV_ConfigServer.socketapi.close(_iSocket);
      // Reset so that the next pass connects afresh instead of using a closed handle.
      _iSocket = ADV_SOCK_NOT_OPENED;
    }

  }

  //***************************************************************************
  /** Returns the socket of the current pass, connecting to the target on
   *  first need.
   *
   * @return the socket's handle, or -1 when the connect failed
   */
  public int
  getCurrentSocket()
  {

    // Only the not-opened state connects: after a failed connect (-1) the pass does not retry, and
    // every later send and receive in it returns -1.
    if (_iSocket == ADV_SOCK_NOT_OPENED)
    {
      _iSocket = SRV_ConfigServer.socketapi.connect(_oTarget.getHost(),
          _oTarget.getPort(), ADV_SOCK_OPEN_TIMEOUT_MS);
    }
    return _iSocket;

  }

  //***************************************************************************
  /** Writes a string's bytes on the current socket.
   *
   * @param sData the string
   * @return how many bytes were written, or -1
   */
  public int
  send(String sData)
  {

    // ISO-8859-1 turns each char below 256 into one byte of the same value, which receive undoes;
    // chars above that are sent as '?'.
    return SRV_ConfigServer.socketapi.sendBytes(getCurrentSocket(),
        new CMNByteArrayWrapper(sData.getBytes(StandardCharsets.ISO_8859_1)));

  }

  //***************************************************************************
  /** Waits for what the server sends next and appends it, one char per byte.
   *
   * @param strbuf the buffer that the bytes read are appended to
   * @return how many bytes were read, or -1
   */
  public int
  receive(StringBuffer strbuf)
  {

    return SRV_ConfigServer.socketapi.receive(getCurrentSocket(), strbuf,
        ADV_SOCK_RECEIVE_TIMEOUT_MS);

  }

  //***************************************************************************
  /** Tells whether this Advisor's exchange is a request string and a
   *  response string.
   *
   * @return true
   */
  public boolean
  requestAndResponseStrIsApplicable()
  {

    return true;

  }

  //***************************************************************************
  /** Sets the level up to which trace lines are written.
   *
   * @param iLogLevel the level; 0 is silent
   */
  public void
  setLogLevel(int iLogLevel)
  {

    _iLogLevel = iLogLevel;

  }

  //***************************************************************************
  /** Tells whether trace lines of a level are written.
   *
   * @param iLevel the level
   * @return true when iLevel is at most this Advisor's log level
   */
  public boolean
  logLevel(int iLevel)
  {

    // A line of level 0 or below is always written, even by a silent Advisor.
    return iLevel <= _iLogLevel;

  }

  //***************************************************************************
  /** Writes a trace line, as it is, to standard error.
   *
   * @param sLine the line
   */
  public void
  log(String sLine)
  {

    // print, not println: the caller gives any line end.
    System.err.print(sLine);

  }

}
