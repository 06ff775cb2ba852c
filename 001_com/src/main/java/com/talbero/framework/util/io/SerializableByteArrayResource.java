package com.talbero.framework.util.io;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import org.springframework.core.io.InputStreamSource;

/**
 * In-memory content that can be read any number of times and travels with its holder when it is
 * serialized (e.g. a mail attachment queued for sending).
 */
public class SerializableByteArrayResource implements InputStreamSource, Serializable {

  private final byte[] _byteArray;

  public SerializableByteArrayResource(byte[] inByteArray) {
    _byteArray = inByteArray == null ? new byte[0] : inByteArray;
  }

  /**
   * @return a new stream over the content
   */
  @Override
  public InputStream getInputStream() {
    return new ByteArrayInputStream(_byteArray);
  }
}
