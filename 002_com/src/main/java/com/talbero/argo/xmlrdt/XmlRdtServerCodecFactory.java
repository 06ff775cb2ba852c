/*
 * Supplies MINA with the XMLRDT encoder and decoder, returning the same two instances for every
 * session.
 */
package com.talbero.argo.xmlrdt;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.jetbrains.annotations.NotNull;

final class XmlRdtServerCodecFactory implements ProtocolCodecFactory {

  @Override
  public ProtocolEncoder getEncoder(@NotNull final IoSession inIoSession) {

    return _responseEncoder;
  }

  @Override
  public ProtocolDecoder getDecoder(@NotNull final IoSession inIoSession) {

    return _requestDecoder;
  }

    // shared encoder and decoder instances
  @NotNull private final ProtocolEncoder _responseEncoder = new XmlRdtProtocolEncoder();
  /**
   * One decoder serves all sessions; the cumulative decoder keeps each session's leftover bytes in
   * that session, not in the instance.
   */
  private final ProtocolDecoder _requestDecoder = new XmlRdtProtocolDecoder();
}
