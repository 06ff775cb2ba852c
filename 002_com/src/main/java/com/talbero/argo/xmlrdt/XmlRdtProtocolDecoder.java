/*
 * Turns bytes accumulated from a MINA session into XmlRdtEnvelope objects, decoding every complete
 * frame present and passing them on together as one List.
 */
package com.talbero.argo.xmlrdt;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.jetbrains.annotations.NotNull;

final class XmlRdtProtocolDecoder extends CumulativeProtocolDecoder {

  @Override
  protected boolean doDecode(
    @NotNull final IoSession inSession,
    // last portion of data received from remote peer
    @NotNull final IoBuffer inByteBuffer,
    // sink for decoded messages
    @NotNull final ProtocolDecoderOutput inDecoderOutput) throws Exception {

    LOGGER.debug("Entered decode XMLRDT bytes into XmlRdtEnvelope ...");

    int fullXmlRdtEnvelopesInBuffer = XmlRdtEnvelope.getNumberOfXmlRdtEnvelopesInBuffer(inByteBuffer);

    // Returning false with the buffer untouched makes the cumulative decoder keep the bytes and
    // call again when more arrive; for a 15-byte frame with only 9 bytes received, the count is 0.
    if (fullXmlRdtEnvelopesInBuffer == 0) {

      return false;
    }

    List<XmlRdtEnvelope> requestEnvelopes = new ArrayList<XmlRdtEnvelope>();

    for (int index = 0; index < fullXmlRdtEnvelopesInBuffer; index++) {

      XmlRdtEnvelope requestEnvelope = new XmlRdtEnvelope();
      // Each read consumes one frame from the buffer's position, so frames are taken in order and
      // a trailing partial frame stays for the next call.
      requestEnvelope.fromByteBuffer(inByteBuffer);
      requestEnvelopes.add(requestEnvelope);
    }

    inDecoderOutput.write(requestEnvelopes);

    return true;
  }

  private static final Logger LOGGER =  Logger.getLogger(XmlRdtProtocolDecoder.class);
}
