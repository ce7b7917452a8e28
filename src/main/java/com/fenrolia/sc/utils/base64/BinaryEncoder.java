/*
 * Byte-array form of the encoder contract: turns source bytes into encoded bytes or throws
 * EncoderException.
 */
package com.fenrolia.sc.utils.base64;

public interface BinaryEncoder extends Encoder {
  byte[] encode(byte[] source) throws EncoderException;
}
