package com.ibm.internet.nd.metriccollector;

import java.util.Arrays;
import java.util.List;

//******************************************************************************
/** Does the host's part for one Advisor: creates it, points it at a host and
 *  port, runs one pass and prints the load.
 *
 */
public class
MCL_AdvisorMain
{
  /** The names of the Advisors that can be run. */
  static final List<String>
    MCL_ADVISOR_NAMES = Arrays.asList(MCL_AppAdvisorimap.MCL_ADV_IMAP_NAME,
        MCL_AppAdvisorldap.MCL_ADV_LDAP_NAME,
        MCL_AppAdvisornntp.MCL_ADV_NNTP_NAME,
        MCL_AppAdvisorping.MCL_ADV_PING_NAME,
        MCL_AppAdvisorpop3.MCL_ADV_POP3_NAME,
        MCL_AppAdvisorrexec.MCL_ADV_REXEC_NAME,
        MCL_AppAdvisorsmtp.MCL_ADV_SMTP_NAME,
        MCL_AppAdvisorssl.MCL_ADV_SSL_NAME,
        MCL_AppAdvisortelnet.MCL_ADV_TELNET_NAME,
        MCL_AppAdvisorwlm.MCL_ADV_WLM_NAME);

  //***************************************************************************
  /** Runs one pass of an Advisor and prints its name, the target and the
   *  load, e.g. "imap localhost:143 load 0".
   *
   * @param asArgs the Advisor's name, the host, the port and an optional log
   *               level
   * @throws Exception when the Advisor cannot be created
   */
  public static void
  main(String[] asArgs) throws Exception
  {

    MCL_Target oTarget;
    int iLogLevel = 0;
    try
    {
      // Three or four arguments, and the name must be listed, so that the class loaded below is
      // always one of the Advisors.
      if (asArgs.length < 3 || asArgs.length > 4 ||
          !MCL_ADVISOR_NAMES.contains(asArgs[0]))
      {
        // A port or log level that is not a number throws NumberFormatException, a subclass of
        // IllegalArgumentException, so it also lands in the usage message.
        throw new IllegalArgumentException();
      }
      oTarget = new MCL_Target(asArgs[1], Integer.parseInt(asArgs[2]));
      if (asArgs.length == 4)
      {
        iLogLevel = Integer.parseInt(asArgs[3]);
      }
    }
    catch (IllegalArgumentException Ex)
    {
      System.err.println("usage: MCL_AdvisorMain <advisor> <host> <port> " +
          "[logLevel]; advisors: " + String.join(" ", MCL_ADVISOR_NAMES));
      // Exit code 2 marks a usage error; the return lets the code below see oTarget as always set.
      System.exit(2);
      return;
    }

    // The class name is the package, then MCL_AppAdvisor, then the name as given, e.g. "ping"
    // gives MCL_AppAdvisorping, so a listed name must match its class's suffix exactly, case
    // included.
    MCL_AppAdvisor oAdvisor = (MCL_AppAdvisor) Class.forName(
        MCL_AdvisorMain.class.getPackage().getName() + ".MCL_AppAdvisor" +
        asArgs[0]).getDeclaredConstructor().newInstance();
    oAdvisor.setLogLevel(iLogLevel);
    oAdvisor.ADV_AdvisorInitialize();
    int iLoad = oAdvisor.advise(oTarget, 1);
    System.out.println(oAdvisor._sMCL_Name + " " + oTarget.getTargetId() +
        " load " + iLoad);

  }

}
