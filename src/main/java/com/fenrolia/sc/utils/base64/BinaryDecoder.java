/*
 * Byte-array form of the decoder contract: turns source bytes into decoded bytes or throws
 * DecoderException.
 */
package com.fenrolia.sc.utils.base64;

public interface BinaryDecoder extends Decoder {
  byte[] decode(byte[] source) throws DecoderException;
}
