/*
 * Static entry points that forward each XMLRDT send and each service-address lookup to a single
 * Ecn4MessageProcessor. The processor is fetched by the bean name ecn4MessageProcessor on first
 * use and then cached in a static field, so every later call reuses the same instance. The class
 * also holds shared constants for lift and drop action codes and the service name.
 */
package com.talbero.argo.xmlrdt;

import com.talbero.argo.business.model.Yard;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.BizViolation;

import java.net.InetSocketAddress;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Deprecated
public class XmlRdtMessageProcessor {

  /**
   * Null until getEcn4MessageProcessor first runs; every static method here goes through that
   * getter rather than reading this field directly.
   */
  private static Ecn4MessageProcessor ECN4_MESSAGE_PROCESSOR;

  public static void sendXmlRdtMessage(@NotNull final String inMessage,
            @NotNull final InetSocketAddress inSocketAddress) throws BizViolation {
    getEcn4MessageProcessor().sendXmlRdtMessage(inMessage, inSocketAddress);
  }

  public static void sendXmlRdtMessage(@NotNull final String inMessage,
                                       @NotNull final Yard inYard) throws BizViolation {
      getEcn4MessageProcessor().sendXmlRdtMessage(inMessage, inYard);
  }

  public static void sendXmlRdtMessage(@NotNull final String inMessage,
                                       @NotNull final Long inYardGkey) throws BizViolation {
      getEcn4MessageProcessor().sendXmlRdtMessage(inMessage, inYardGkey);
  }


  @Nullable
  public static InetSocketAddress getXmlRdtServiceAddressForYard(Yard inYard) throws BizViolation {
    return getEcn4MessageProcessor().getXmlRdtServiceAddressForYard(inYard);
  }

  public static Ecn4MessageProcessor getEcn4MessageProcessor() {
    if (ECN4_MESSAGE_PROCESSOR == null) {
      ECN4_MESSAGE_PROCESSOR = (Ecn4MessageProcessor) Roastery.getBean("ecn4MessageProcessor");
    }
    return ECN4_MESSAGE_PROCESSOR;
  }

	private static final Logger LOGGER  = Logger.getLogger(XmlRdtMessageProcessor.class);

  public static final String ACTION_CODE_CHE_LIFT  = "L";
  public static final String ACTION_CODE_CHE_DROP  = "D";


  public static final String XMLRDT_SERVICE = "XMLRDTService";
}
