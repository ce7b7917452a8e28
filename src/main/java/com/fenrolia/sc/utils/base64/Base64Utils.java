package com.fenrolia.sc.utils.base64;

import android.util.Base64;

/**
 * Standard Base64 (RFC 4648 alphabet, padded, no line breaks). Used for the "params" query of the
 * share pages and for the picture captcha sent by the server.
 */
public class Base64Utils implements BinaryEncoder, BinaryDecoder {

    public static String encodeToString(byte[] src) {
        if (src == null) {
            return null;
        }
        return Base64.encodeToString(src, Base64.NO_WRAP);
    }

    /**
     * Line breaks in the text are skipped. Text that is not Base64 throws IllegalArgumentException.
     */
    public static byte[] decodeFromString(String src) {
        if (src == null) {
            return null;
        }
        return Base64.decode(src, Base64.DEFAULT);
    }

    @Override
    public byte[] encode(byte[] source) throws EncoderException {
        return Base64.encode(source, Base64.NO_WRAP);
    }

    @Override
    public Object encode(Object source) throws EncoderException {
        if (!(source instanceof byte[])) {
            throw new EncoderException("Parameter supplied to Base64 encode is not a byte[]");
        }
        return encode((byte[]) source);
    }

    @Override
    public byte[] decode(byte[] source) throws DecoderException {
        try {
            return Base64.decode(source, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new DecoderException("Bad Base64 input", e);
        }
    }

    @Override
    public Object decode(Object source) throws DecoderException {
        if (source instanceof byte[]) {
            return decode((byte[]) source);
        } else if (source instanceof String) {
            return decode(((String) source).getBytes());
        }
        throw new DecoderException("Parameter supplied to Base64 decode is not a byte[] or a String");
    }
}
