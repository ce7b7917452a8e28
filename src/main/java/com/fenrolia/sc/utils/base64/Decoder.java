/*
 * Generic decoding contract that takes and returns any Object and signals failure with
 * DecoderException.
 */
package com.fenrolia.sc.utils.base64;

public interface Decoder {
  Object decode(Object source) throws DecoderException;
}
