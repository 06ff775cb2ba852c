package com.talbero.argo.eventbus;

import com.talbero.framework.esb.server.configuration.ESBConfigSnippetGenerator;
import com.talbero.framework.eventbus.AbstractEventBusProcessor;
import com.talbero.framework.eventbus.IEventBusDynamicMuleFlowGeneration;
import com.talbero.framework.eventbus.api.IEventBusProcessor;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BeanFactoryUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This ESB Config Snippet Generator will register  the following beans as Mule flows:
 *      - all beans which are IEventBusProcessor AND IEventBusDynamicMuleFlowGeneration
 *
 * The following matters need to be noted:
 * - you choose to implement IEventBusDynamicMuleFlowGeneration for a specific event processor in order for that event processor flow to generate; another way of looking at it
 *   is: if you wish to define a custom Mule flow for an IEventBusProcessor than you need to dissociate that processor from this dynamic generation
 *   mechanism (i.e. don't implement IEventBusDynamicMuleFlowGeneration) and define your desired custom flow for your target event yourself
 * - for testing purposes, your event processor can choose to whithhold it's own flow to generate (i.e. to not generate the processor's own Mule flow via this mechanism) by
 *   implementing inhibitDynamicMuleFlowGeneration
 * - if for testing purposes, your event processor needs to indicate before/after (i.e. before/after the processor gets executed) test component beans to assert
 *   on, you should implement the following methods in your processor:
 *   - getBeforeTestComponentBeanId and
 *   - getAfterTestComponentBeanId
 *   and return a non-empty bean id from them to inject those test beans in the flow of the processor to capture data
 */
public class DynamicProcessorFlowGenerator implements ESBConfigSnippetGenerator {
    private static final Logger LOGGER = Logger.getLogger(DynamicProcessorFlowGenerator.class);

    static final String FLOW_NAME_PREFIX = "FLOW";
    /**
     * Template with six %s slots, filled in this order: flow name, inbound address,
     * before-test-component XML, processor bean ref, after-test-component XML, threading profile.
     * The String.format call in generateFlowXmlFor passes its arguments in this order, so the two
     * must change together.
     */
    static String _flowTemplate;

    /**
     * Used when a processor gives no threading profile. It limits the flow to one active thread,
     * and callers wait when that thread is busy.
     */
    static final String DEFAULT_THREADING_PROFILE_XML = "<threading-profile maxThreadsActive=\"1\" poolExhaustedAction=\"WAIT\"/>";
    static final String MULE_TEST_COMPONENT_XML = "<component><spring-object bean=\"%s\"/></component>";
    static final String MULE_TEST_COMPONENT_SPRING_BEAN_DECLARATION_XML_WRAPPER = "<spring:beans>%s</spring:beans>";
    static final String MULE_TEST_COMPONENT_SPRING_BEAN_DECLARATION_XML = "<spring:bean id=\"%s\" class=\"com.talbero.framework.esb.test.MuleTestComponent\"/>";

    static {
        StringBuilder sb = new StringBuilder();
        sb.append("<flow name=\"%s\"><vm:inbound-endpoint address=\"%s\"/>");
        sb.append("%s");
        sb.append("<custom-processor class=\"com.talbero.framework.esb.eventbus.MuleEventBusHandler\">");
        sb.append("<spring:property name=\"eventBusProcessor\" ref=\"%s\"/>");
        sb.append("</custom-processor>");
        sb.append("%s");
        sb.append("<flow-ref name=\"replyHandling\"/>");
        sb.append("<default-exception-strategy>");
        sb.append("<flow-ref name=\"ExceptionHandling\"/>");
        sb.append("</default-exception-strategy>");
        sb.append("%s");
        sb.append("</flow>");
        _flowTemplate = sb.toString();
    }

    @Override
    public String getXml(String inType) {
        // Only the "genFlow" type yields XML. Any other type, including null, gets an empty
        // string.
        if ("genFlow".equals(inType)) {
            String xml = generateFlowXmlForAllBeans();
            return xml;
        }
        return "";
    }

    @Override
    public String getAttributeValue(String inAttr) {
        return "";
    }

    public static String getFlowNamePrefix() {
        return FLOW_NAME_PREFIX;
    }

    //========================================================= generation
    String generateFlowXmlFor(Map<String, Object> inBeanNamesToProcessors) {
        StringBuilder flowXmlBuilder = new StringBuilder();
        StringBuilder testComponentsBeanDeclarationsXmlBuilder = new StringBuilder();
        List<String> testComponentBeanIds = new ArrayList<>();

        // Flows are emitted in the map's iteration order. For the HashMap built in
        // generateFlowXmlForAllBeans, that order is not guaranteed between runs.
        for (String bean : inBeanNamesToProcessors.keySet()) {
            Object processor = inBeanNamesToProcessors.get(bean);
            String threadingProfileXmlSnippet = null;

            // Repeats the caller's type filter, so maps passed in by other callers in this package
            // are filtered the same way.
            if (!(processor instanceof IEventBusProcessor) || !(processor instanceof IEventBusDynamicMuleFlowGeneration)) {
                continue;
            }

            // The address is read before the inhibition check, so getAddress is called even for
            // processors whose flow is skipped.
            String address = ((IEventBusProcessor) processor).getAddress() + "?connector=eventBusConnector";

            //1. processor/bean specific dynamic flow inhibition (for testing purposes)
            if (((IEventBusDynamicMuleFlowGeneration) processor).inhibitDynamicMuleFlowGeneration()) {
                continue;
            }

            //2. processor/bean specific dynamic flow template (marked variables) prepare:

            //marked variable - threadingProfileXmlSnippet
            String tempThreadingProfileXMLSnippet = ((IEventBusDynamicMuleFlowGeneration) processor).getMuleFlowThreadingProfileXMLSnippet();
            // A whitespace-only snippet counts as absent and falls back to the default profile.
            if (tempThreadingProfileXMLSnippet == null || tempThreadingProfileXMLSnippet.trim().isEmpty()) {
                threadingProfileXmlSnippet = DEFAULT_THREADING_PROFILE_XML;
            } else {
                //processor would have custom thread profile settings
                threadingProfileXmlSnippet = tempThreadingProfileXMLSnippet;
            }

            //marked variables - beforeTestComponentBeanIdOfProcessor, afterTestComponentBeanIdOfProcessor
            String[] beforeAndAfterXml = processBeforeAndAfterTestComponentBeans(
                    ((IEventBusDynamicMuleFlowGeneration) processor).getBeforeTestComponentBeanId(),
                    ((IEventBusDynamicMuleFlowGeneration) processor).getAfterTestComponentBeanId(),
                    testComponentBeanIds);

            //3. append processor/bean specific dynamic flow
            String flowXML = String.format(_flowTemplate, getFlowNamePrefix() + bean, address, beforeAndAfterXml[0], bean, beforeAndAfterXml[1], threadingProfileXmlSnippet);
            // The flow name is the prefix plus the bean name: bean "fooProcessor" gives
            // "FLOWfooProcessor". Its vm address is the processor address with
            // "?connector=eventBusConnector" appended.
            flowXmlBuilder.append(flowXML);
        }

        //4. prepare non-processor non-flow but important declarations: i.e. beans from MuleTestComponent class
        String beanDeclarationXmlSegment = "";
        // The spring:beans wrapper is written only if some processor named a non-blank test
        // component. Otherwise the output holds flows only.
        if (!testComponentBeanIds.isEmpty()) {
            Iterator testComponentIdIterator = testComponentBeanIds.iterator();

            while (testComponentIdIterator.hasNext()) {
                testComponentsBeanDeclarationsXmlBuilder.append(String.format(MULE_TEST_COMPONENT_SPRING_BEAN_DECLARATION_XML, testComponentIdIterator.next()));
            }

            // Each collected id is declared once as a MuleTestComponent bean, and the declarations
            // go ahead of all flows.
            beanDeclarationXmlSegment = String.format(MULE_TEST_COMPONENT_SPRING_BEAN_DECLARATION_XML_WRAPPER, testComponentsBeanDeclarationsXmlBuilder.toString());
        }

        //5. concatenate them (the declarations & the flows) and return them back
        String xml = beanDeclarationXmlSegment.concat(flowXmlBuilder.toString());
        LOGGER.debug("Generated the following dynamic Mule flow XML (for these registered processor beans : " + xml);
        return xml;
    }

    private String generateFlowXmlForAllBeans() {
        // Candidates are beans of type AbstractEventBusProcessor, searched in this factory and its
        // ancestors. They are kept only if they also implement both interfaces.
        String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), AbstractEventBusProcessor.class);
        Map<String, Object> beanNamesToProcessors = new HashMap<>();

        for (String beanName : beanNames) {
            Object processor = PortalApplicationContext.getBean(beanName);

            if (!(processor instanceof IEventBusProcessor) || !(processor instanceof IEventBusDynamicMuleFlowGeneration)) {
                continue;
            }

            beanNamesToProcessors.put(beanName, processor);
        }

        return generateFlowXmlFor(beanNamesToProcessors);
    }

    /**
     * Returns [beforeXml, afterXml], with "" for a null or blank id. Each non-blank id is added
     * once to the shared list, so a test component used by several processors is declared only
     * once.
     */
    private String[] processBeforeAndAfterTestComponentBeans(String inBeforeTestComponentBeanId, String inAfterTestComponentBeanId, List<String> inOutValidTestComponentBeanIds) {
        String[] res = new String[2];

        res[0] = getTestComponentXml(inBeforeTestComponentBeanId);
        res[1] = getTestComponentXml(inAfterTestComponentBeanId);

        if (res[0] != null && res[0].length() > 0) {
            if (!inOutValidTestComponentBeanIds.contains(inBeforeTestComponentBeanId)) {
                inOutValidTestComponentBeanIds.add(inBeforeTestComponentBeanId);
            }
        }

        if (res[1] != null && res[1].length() > 0) {
            if (!inOutValidTestComponentBeanIds.contains(inAfterTestComponentBeanId)) {
                inOutValidTestComponentBeanIds.add(inAfterTestComponentBeanId);
            }
        }

        return res;
    }

    /**
     * A null or blank id yields "", which leaves that template slot empty.
     */
    private String getTestComponentXml(String inTestComponentBeanId) {
        if (inTestComponentBeanId != null && !inTestComponentBeanId.trim().isEmpty()) {
            return String.format(MULE_TEST_COMPONENT_XML, inTestComponentBeanId);
        } else {
            return "";
        }
    }
}
