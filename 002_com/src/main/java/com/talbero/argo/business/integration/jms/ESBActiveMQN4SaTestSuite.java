/*
 * Checks that plugin network connector fragments are requested in array order and appear in that
 * order after the built-in connectors in the generated networks XML. Each test plugin writes its
 * name to a shared audit trail when asked for its fragment and returns that name as the fragment.
 * The trail therefore records call order, while the XML records placement.
 */
package com.talbero.argo.business.integration.jms;

import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.LogUtils;

import java.util.function.Function;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ESBActiveMQN4SaTestSuite extends BaseTestCase {

  public ESBActiveMQN4SaTestSuite(@NotNull String inTestName) {
    super(inTestName);
  }

  /**
   * The ordering, between invocations, of the {@link IActiveMqConfigPlugin}-s
   * must be preserved;
   * <ul>
   * <li> {@link ESBActiveMQN4#ESBActiveMQN4(IActiveMqConfigPlugin[]) constructor} </li>
   * </ul>
   * The ordering observed at the XML level also must be preserved.
   * <ul>
   * <li> {@link ESBActiveMQN4#injectNetworks}</li>
   * </ul>
   */
  @SuppressWarnings({"HardCodedStringLiteral"})
  public void testNetworkConnectorInjection() {
    final StringBuilder injectionAuditTrail = new StringBuilder();

    // Each plugin built here returns its own name as its fragment and appends that name to the
    // audit trail on every call.
    final Function<String, IActiveMqConfigPlugin> pluginFactory = new Function<String, IActiveMqConfigPlugin>() {
      @Override
      public IActiveMqConfigPlugin apply(@Nullable String inPluginName) {
        assert inPluginName != null;
        return new IActiveMqConfigPlugin() {
          @NotNull
          @Override
          public String getNetworkConnectorsXmlFragment() {
            injectionAuditTrail.append(inPluginName);
            return inPluginName;
          }
        };
      }
    };
    final IActiveMqConfigPlugin[] plugins = {
          pluginFactory.apply("p1"),
          pluginFactory.apply("p2")
    };
    final ESBActiveMQN4 esbActiveMQN4 = new ESBActiveMQN4(plugins);
    // The check holds for any node type, since every network builder appends plugin fragments
    // after its own connectors.
    final String networksXmlFragment = esbActiveMQN4.getXml("networks");

    LogUtils.forceLogAtInfo(LOGGER, String.format("injectionAuditTrail(%s)", injectionAuditTrail));
    // Each plugin must be called once, p1 before p2; a repeated pass would leave p1p2p1p2 and
    // fail.
    assertEquals("p1p2",
                 injectionAuditTrail.toString());
    LogUtils.forceLogAtInfo(LOGGER, String.format("networksXmlFragment(%s)", networksXmlFragment));
    // The XML must open with networkConnectors, close a built-in connector before p1p2, and end
    // with the closing tag.
    if (false == EXPECTED_NETWORK_CONNECTORS_INJECTED_PATTERN.matcher(networksXmlFragment).matches()) {
      fail(String.format("networksXmlFragment(%s) does not match(%s)",
                         networksXmlFragment,
                         EXPECTED_NETWORK_CONNECTORS_INJECTED_PATTERN));
    }
  }

  private static final Logger LOGGER = Logger.getLogger(ESBActiveMQN4SaTestSuite.class);

  /**
   * DOTALL lets each .* span the line breaks in the generated XML.
   */
  private static final Pattern EXPECTED_NETWORK_CONNECTORS_INJECTED_PATTERN =
        Pattern.compile("^<networkConnectors.*</networkConnector>.*p1p2.*</networkConnectors>.*$",
                        Pattern.DOTALL | Pattern.COMMENTS);
}
