package com.ibm.internet.nd.common;

//******************************************************************************
/** Wraps the bytes that an Advisor sends as they are.
 *
 */
public class
CMNByteArrayWrapper
{
  /** The wrapped bytes. */
  private final byte[]
    _abBytes;

  //***************************************************************************
  /** Constructor.
   *
   * @param abBytes the bytes to wrap; they are not copied
   */
  public
  CMNByteArrayWrapper(byte[] abBytes)
  {

    // The array is kept as given, not copied, so a later change by the caller shows in getBytes
    // and in what is sent.
    _abBytes = abBytes;

  }

  //***************************************************************************
  /** Returns the wrapped bytes.
   *
   * @return the bytes given to the constructor
   */
  public byte[]
  getBytes()
  {

    return _abBytes;

  }

}
