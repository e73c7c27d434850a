// Stand-in for the workload-manager peer that the wlm Advisor talks to; the
// real peer can't be had here. It listens on loopback and answers each line
// that it reads on a connection with one line, this system's name, until the
// client closes. Run: java stubs/SRV_WlmPeer.java <port>

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

//******************************************************************************
/** The wlm peer's stand-in.
 *
 */
public class
SRV_WlmPeer
{

  //***************************************************************************
  /** Serves one connection after another on the given loopback port.
   *
   * @param asArgs the port
   * @throws Exception when the port cannot be listened on
   */
  public static void
  main(String[] asArgs) throws Exception
  {

    String sName = InetAddress.getLocalHost().getHostName();
    try (ServerSocket oServer = new ServerSocket(Integer.parseInt(asArgs[0]),
        50, InetAddress.getLoopbackAddress()))
    {
      while (true)
      {
        try (Socket oSocket = oServer.accept();
             BufferedReader oIn = new BufferedReader(new InputStreamReader(
                 oSocket.getInputStream()));
             PrintWriter oOut = new PrintWriter(oSocket.getOutputStream(), true))
        {
          while (oIn.readLine() != null)
          {
            oOut.print(sName + "\n");
            oOut.flush();
          }
        }
        catch (IOException Ex)
        {
          // The client went away; serve the next one.
        }
      }
    }

  }

}
