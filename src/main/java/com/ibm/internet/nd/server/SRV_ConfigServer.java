package com.ibm.internet.nd.server;

//******************************************************************************
/** Holds what the server shares with its Advisors.
 *
 */
public class
SRV_ConfigServer
{
  /** The one table of open sockets, by int handle, that every Advisor
   *  connects, sends, receives and closes through.
   */
  public static final SRV_SocketAPI
    socketapi = new SRV_SocketAPI();

}
