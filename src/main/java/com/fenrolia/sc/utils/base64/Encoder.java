/*
 * Generic encoding contract that takes and returns any Object and signals failure with
 * EncoderException.
 */
package com.fenrolia.sc.utils.base64;

public interface Encoder {
  Object encode(Object source) throws EncoderException;
}
