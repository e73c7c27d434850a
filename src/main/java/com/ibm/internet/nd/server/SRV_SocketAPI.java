package com.ibm.internet.nd.server;

import com.ibm.internet.nd.common.CMNByteArrayWrapper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

//******************************************************************************
/** The socket API: a table of open TCP sockets, each known by an int handle.
 *  Every call on an unknown handle, -1 among them, returns -1.
 *
 */
public class
SRV_SocketAPI
{
  /** The open sockets, by handle. */
  private final Map<Integer, Socket>
    _mapSockets = new HashMap<Integer, Socket>();
  /** The handle that the next connect gives. */
  private int
    _iNextHandle = 0;

  //***************************************************************************
  /** Connects to a host and port.
   *
   * @param sHost the host's name or address
   * @param iPort the port
   * @param iTimeoutMs how long to wait for the connect (in milliseconds)
   * @return the new socket's handle, or -1 when the connect fails
   */
  public int
  connect(String sHost, int iPort, int iTimeoutMs)
  {

    Socket oSocket = new Socket();
    try
    {
      oSocket.connect(new InetSocketAddress(sHost, iPort), iTimeoutMs);
    }
    catch (IOException | IllegalArgumentException Ex)
    {
      // This socket never got a handle, so close(int) could not reach it. IllegalArgumentException
      // covers a port outside 0..65535.
      close(oSocket);
      return -1;
    }
    // The connect runs outside the lock, so a slow server does not hold up other Advisors; only
    // the table and counter are locked, which keeps each handle unique.
    synchronized (this)
    {
      _mapSockets.put(_iNextHandle, oSocket);
      // Handles start at 0 and only grow, so -1 and -2 are never in the table.
      return _iNextHandle++;
    }

  }

  //***************************************************************************
  /** Writes bytes on a socket.
   *
   * @param iSocket the socket's handle
   * @param baw the bytes to write
   * @return how many bytes were written, or -1
   */
  public int
  sendBytes(int iSocket, CMNByteArrayWrapper baw)
  {

    Socket oSocket = getSocket(iSocket);
    if (oSocket == null)
    {
      return -1;
    }
    try
    {
      oSocket.getOutputStream().write(baw.getBytes());
      oSocket.getOutputStream().flush();
      return baw.getBytes().length;
    }
    catch (IOException Ex)
    {
      return -1;
    }

  }

  //***************************************************************************
  /** Waits for what the peer sends next and appends it, one char per byte.
   *
   * @param iSocket the socket's handle
   * @param strbuf the buffer that the bytes read are appended to
   * @param iTimeoutMs how long to wait (in milliseconds)
   * @return how many bytes were read; -1 on a time-out, on a connection
   *         closed before anything was read, and on any error
   */
  public int
  receive(int iSocket, StringBuffer strbuf, int iTimeoutMs)
  {

    Socket oSocket = getSocket(iSocket);
    if (oSocket == null)
    {
      return -1;
    }
    byte[] abBuffer = new byte[8192];
    int iRead;
    try
    {
      // The timeout covers this read alone; SocketTimeoutException is an IOException, so a
      // time-out gives -1.
      oSocket.setSoTimeout(iTimeoutMs);
      // One read only: a reply split across packets may come back in parts, each of up to 8192
      // bytes.
      iRead = oSocket.getInputStream().read(abBuffer);
    }
    catch (IOException Ex)
    {
      return -1;
    }
    for (int i = 0; i < iRead; i++)
    {
      // Masking with 0xff keeps bytes 0x80..0xff as chars 128..255 instead of sign-extended
      // values, e.g. byte -1 becomes char 255.
      strbuf.append((char) (abBuffer[i] & 0xff));
    }
    // At end of stream read gives -1, so the loop appends nothing and -1 is returned.
    return iRead > 0 ? iRead : -1;

  }

  //***************************************************************************
  /** Closes a socket and forgets its handle.
   *
   * @param iSocket the socket's handle
   */
  public synchronized void
  close(int iSocket)
  {

    // remove gives null for an unknown handle, which the private close ignores, so closing twice,
    // or closing -1, does nothing.
    close(_mapSockets.remove(iSocket));

  }

  //***************************************************************************
  /** Returns the socket of a handle.
   *
   * @param iSocket the socket's handle
   * @return the socket, or null when the handle is not open
   */
  private synchronized Socket
  getSocket(int iSocket)
  {

    return _mapSockets.get(iSocket);

  }

  //***************************************************************************
  /** Closes a socket, ignoring any error.
   *
   * @param oSocket the socket, or null
   */
  private static void
  close(Socket oSocket)
  {

    try
    {
      if (oSocket != null)
      {
        oSocket.close();
      }
    }
    catch (IOException Ex)
    {
      // Nothing more can be done with it.
    }

  }

}
