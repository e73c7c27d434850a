package com.ibm.internet.nd.metriccollector;

import java.io.IOException;
import java.net.InetAddress;

//******************************************************************************
/** A target of an Advisor: a host and a port.
 *
 */
public class
MCL_Target
{
  /** The reachability of a target that answers. */
  static final int
    MCL_TARGET_REACHABLE = 1;
  /** The reachability of a target that cannot be resolved or does not
   *  answer.
   */
  static final int
    MCL_TARGET_UNREACHABLE = 2;
  /** How long a reachability check waits for the host (in milliseconds). */
  static final int
    MCL_TARGET_REACH_TIMEOUT_MS = 1000;
  /** The host, as the user wrote it. */
  private final String
    _sHost;
  /** The port. */
  private final int
    _iPort;

  //***************************************************************************
  /** Constructor.
   *
   * @param sHost the host's name or address
   * @param iPort the port
   */
  public
  MCL_Target(String sHost, int iPort)
  {

    _sHost = sHost;
    _iPort = iPort;

  }

  //***************************************************************************
  /** Returns the host.
   *
   * @return the host, as the user wrote it
   */
  public String
  getHost()
  {

    return _sHost;

  }

  //***************************************************************************
  /** Returns the port.
   *
   * @return the port
   */
  public int
  getPort()
  {

    return _iPort;

  }

  //***************************************************************************
  /** Returns the host and port, e.g. "localhost:143".
   *
   * @return the target's id
   */
  public String
  getTargetId()
  {

    return _sHost + ":" + _iPort;

  }

  //***************************************************************************
  /** Checks whether the host can be resolved and answers.
   *
   * @return MCL_TARGET_REACHABLE (1), or MCL_TARGET_UNREACHABLE (2)
   */
  public int
  getReachability()
  {

    try
    {
      // getByName throws UnknownHostException, an IOException, for a name that cannot be resolved.
      // isReachable uses ICMP echo or a TCP attempt on port 7, never _iPort.
      if (InetAddress.getByName(_sHost).isReachable(MCL_TARGET_REACH_TIMEOUT_MS))
      {
        return MCL_TARGET_REACHABLE;
      }
    }
    catch (IOException Ex)
    {
      // An unknown host is unreachable.
    }
    // Also reached when the host resolves but does not answer within MCL_TARGET_REACH_TIMEOUT_MS.
    return MCL_TARGET_UNREACHABLE;

  }

}
