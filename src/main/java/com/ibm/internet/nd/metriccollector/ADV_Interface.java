package com.ibm.internet.nd.metriccollector;

//******************************************************************************
/** The interface that every Advisor implements.
 *
 */
public interface
ADV_Interface
{

  //***************************************************************************
  /** Called once, before the first advising pass, so that an Advisor can
   *  prepare itself.
   */
  void
  ADV_AdvisorInitialize();

  //***************************************************************************
  /** Talks with the current target and returns its load.
   *
   * @param first how many passes this is into the Advisor's life (1 for the
   *              first)
   * @return 0, or the load that the server reports, when the server answers;
   *         -1 when it does not
   */
  int
  getLoad(int first);

}
