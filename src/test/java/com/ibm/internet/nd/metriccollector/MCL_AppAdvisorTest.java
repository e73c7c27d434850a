package com.ibm.internet.nd.metriccollector;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

//******************************************************************************
/** Runs each Advisor's pass against a small server on a loopback port.
 *
 */
public class
MCL_AppAdvisorTest
{

  //***************************************************************************
  /** Runs one pass against a one-connection server that writes the greeting,
   *  then (when there is a reply) reads what the client sends first and
   *  writes the reply, then closes its side and reads to the end.
   *
   * @return the load; the server must have been sent sSent
   */
  private static int
  pass(MCL_AppAdvisor oAdvisor, String sGreeting, String sReply, String sSent)
    throws Exception
  {

    ServerSocket oServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    FutureTask<String> oPeer = new FutureTask<String>(() ->
    {
      try (ServerSocket oListen = oServer; Socket oSocket = oListen.accept())
      {
        oSocket.setSoTimeout(5000);
        InputStream oIn = oSocket.getInputStream();
        ByteArrayOutputStream oSent = new ByteArrayOutputStream();
        byte[] abBuffer = new byte[8192];
        int iRead;
        if (sGreeting != null)
        {
          oSocket.getOutputStream().write(sGreeting.getBytes(ISO_8859_1));
        }
        if (sReply != null && (iRead = oIn.read(abBuffer)) > 0)
        {
          oSent.write(abBuffer, 0, iRead);
          oSocket.getOutputStream().write(sReply.getBytes(ISO_8859_1));
        }
        oSocket.shutdownOutput();
        while ((iRead = oIn.read(abBuffer)) > 0)
        {
          oSent.write(abBuffer, 0, iRead);
        }
        return oSent.toString(ISO_8859_1);
      }
    });
    new Thread(oPeer).start();
    int iLoad = oAdvisor.advise(new MCL_Target("127.0.0.1", oServer.getLocalPort()), 1);
    assertEquals(sSent, oPeer.get(10, TimeUnit.SECONDS));
    return iLoad;

  }

  //***************************************************************************
  /** Returns the bytes of a static byte array field as a string. */
  private static String
  bytesOf(Class<?> oClass, String sField) throws Exception
  {

    Field oField = oClass.getDeclaredField(sField);
    oField.setAccessible(true);
    return new String((byte[]) oField.get(null), ISO_8859_1);

  }

  //***************************************************************************
  /** The IMAP Advisor reports 0 from a server that answers. */
  @Test
  public void
  testImap() throws Exception
  {

    assertEquals(0, pass(new MCL_AppAdvisorimap(), "* OK ready\r\n", "* BYE\r\n", "1 logout\r\n"));

  }

  //***************************************************************************
  /** The POP3 Advisor reports 0 from a server that answers. */
  @Test
  public void
  testPop3() throws Exception
  {

    assertEquals(0, pass(new MCL_AppAdvisorpop3(), "+OK ready\r\n", "+OK bye\r\n", "quit\r\n"));

  }

  //***************************************************************************
  /** The NNTP Advisor reports 0 from a server that answers. */
  @Test
  public void
  testNntp() throws Exception
  {

    assertEquals(0, pass(new MCL_AppAdvisornntp(), "200 ready\r\n", "205 bye\r\n", "quit\r\n"));

  }

  //***************************************************************************
  /** The SMTP Advisor reports 0 from a server that answers. */
  @Test
  public void
  testSmtp() throws Exception
  {

    assertEquals(0, pass(new MCL_AppAdvisorsmtp(), "220 ready\r\n", "221 bye\r\n", "quit\r\n"));

  }

  //***************************************************************************
  /** The WLM Advisor reports 0 from a server that answers. */
  @Test
  public void
  testWlm() throws Exception
  {

    assertEquals(0, pass(new MCL_AppAdvisorwlm(), null, "testhost\n", "SYST\n"));

  }

  //***************************************************************************
  /** The telnet Advisor reports 0 from a server that answers. */
  @Test
  public void
  testTelnet() throws Exception
  {

    assertEquals(0, pass(new MCL_AppAdvisortelnet(), "\u00ff\u00fd\u0018", null, ""));

  }

  //***************************************************************************
  /** The rexec Advisor reports 0 from a server that answers. */
  @Test
  public void
  testRexec() throws Exception
  {

    assertEquals(0, pass(new MCL_AppAdvisorrexec(), null, "\u0000date\n",
        bytesOf(MCL_AppAdvisorrexec.class, "abMsgRexec")));

  }

  //***************************************************************************
  /** The SSL Advisor reports 0 from a server that answers. */
  @Test
  public void
  testSsl() throws Exception
  {

    assertEquals(0, pass(new MCL_AppAdvisorssl(), null, "\u0015\u0003\u0000\u0000\u0002\u0002\u0046",
        bytesOf(MCL_AppAdvisorssl.class, "abClientHello")));

  }

  //***************************************************************************
  /** The LDAP Advisor reports 0 from a server that answers. */
  @Test
  public void
  testLdap() throws Exception
  {

    assertEquals(0, pass(new MCL_AppAdvisorldap(), null, bytesOf(MCL_AppAdvisorldap.class, "bBindResponse"),
        bytesOf(MCL_AppAdvisorldap.class, "bBindRequest") + bytesOf(MCL_AppAdvisorldap.class, "bAbandonReq") +
        bytesOf(MCL_AppAdvisorldap.class, "bUnbindRequest")));

  }

  //***************************************************************************
  /** Ping gives 10 for a local host and -1 for one that cannot be resolved. */
  @Test
  public void
  testPingReachability()
  {

    assertEquals(10, new MCL_AppAdvisorping().advise(new MCL_Target("localhost", 0), 1));
    assertEquals(-1, new MCL_AppAdvisorping().advise(new MCL_Target("nosuch.invalid", 0), 1));

  }

  //***************************************************************************
  /** A port that nothing listens on gives -1, through receive and through
   *  the socket API's raw send alike; so does a server that closes without a
   *  word.
   */
  @Test
  public void
  testServerNotAnswering() throws Exception
  {

    ServerSocket oServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    MCL_Target oTarget = new MCL_Target("127.0.0.1", oServer.getLocalPort());
    oServer.close();
    assertEquals(-1, new MCL_AppAdvisorimap().advise(oTarget, 1));
    assertEquals(-1, new MCL_AppAdvisorldap().advise(oTarget, 1));
    assertEquals(-1, pass(new MCL_AppAdvisorsmtp(), null, null, "quit\r\n"));

  }

  //***************************************************************************
  /** The load that an IMAP server reports is used, within 10..10000, and a
   *  malformed one gives 0.
   */
  @Test
  public void
  testImapReportedLoad() throws Exception
  {

    String[] asGreetings = {"load=[250]", "load=[3]", "load=[20000]", "load=[abc]", "load=[250"};
    int[] aiLoads = {250, 10, 10000, 0, 0};
    for (int i = 0; i < asGreetings.length; i++)
    {
      assertEquals(asGreetings[i], aiLoads[i],
          pass(new MCL_AppAdvisorimap(), "* OK " + asGreetings[i] + "\r\n", "* BYE\r\n", "1 logout\r\n"));
    }

  }

  //***************************************************************************
  /** The start creates the named Advisor, runs one pass and prints its load. */
  @Test
  public void
  testMainPrintsLoad() throws Exception
  {

    PrintStream oOut = System.out;
    ByteArrayOutputStream oPrinted = new ByteArrayOutputStream();
    System.setOut(new PrintStream(oPrinted, true));
    try
    {
      MCL_AdvisorMain.main(new String[] {"ping", "localhost", "7"});
    }
    finally
    {
      System.setOut(oOut);
    }
    assertEquals("ping localhost:7 load 10", oPrinted.toString().trim());

  }

}
