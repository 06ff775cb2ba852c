package com.talbero.framework.esb.server.configuration;

import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.util.ClusterNodeUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.ServerSocket;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.xbean.BrokerFactoryBean;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.mule.util.FileUtils;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;

/**
 * Override BrokerFactoryBean to close free socket.
 *
 * But we can not override exposed parameters due to BrokerFactoryBean parameters is declared as private and private methods.
 */
public class ESBBrokerFactoryBean extends BrokerFactoryBean {
    private static final Logger LOGGER = Logger.getLogger(ESBBrokerFactoryBean.class);


    public static final String BEAN_ID = "amqBrokerService";
    // We will parse activemq.xml as template by replacing tags by snippet properties of this generator.
    private ESBConfigSnippetGenerator _parser;

    public void setParser(ESBConfigSnippetGenerator inParser) {
        _parser = inParser;
    }

    /**
     * The template is rendered and swapped in before super.afterPropertiesSet, so the broker is
     * built from the rendered XML and not the raw template.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        // 1. load template of activemq.xml
        // 2. parse snippet XML in activemq.x by running parser
        Resource resource = getConfig();
        if (resource != null) {
            // 1.
            StringWriter writer = new StringWriter();
            try (InputStream in = resource.getURL().openStream()) {
                IOUtils.copy(in, writer);
            }
            String xmlStr = writer.toString();

            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace(String.format("templateXml(%s)", xmlStr));
            }

            // 2.
            xmlStr = ESBServerHelper.parseConfigString(xmlStr, _parser);
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace(String.format("renderedXml(%s)", xmlStr));
            }


            Resource rc = new ByteArrayResource(xmlStr.getBytes());
            setConfig(rc);

            // Print out activemq.xml for development and debugging to check if it is parsed correctly.
            String id = ESBServerHelper.getCoordinateFromEnvironment();
            // The file name uses the coordinate with slashes turned into hyphens, for example
            // "A/B" gives "A-B-parsed-activemq.xml". When the coordinate is empty, the node name
            // is used instead. This copy is for inspection only, and the broker reads the
            // in-memory resource.
            if (StringUtils.isEmpty(id)) {
                id = ClusterNodeUtils.getUniqueConstantNodeName();
            } else {
                id = ESBServerHelper.getCoordinateFromEnvironment().replace('/', '-');
            }
            File outFile = FileUtils.newFile(ESBServerHelper.getPersistentWorkingDirectory() + "/esb/" + id + "-parsed-activemq.xml");
            org.apache.commons.io.FileUtils.writeStringToFile(outFile, xmlStr);
        }

        // The generator may hold a ServerSocket that reserves the broker port. It is released just
        // before super.afterPropertiesSet lets the broker bind that port. The field is cleared
        // before closing, so the socket is handed off only once.
        if (_parser instanceof ESBActiveMQConfigGenerator) {
            ServerSocket socket;
            socket = ((ESBActiveMQConfigGenerator) _parser).getSocket();
            if (socket != null) {
                try {
                    ((ESBActiveMQConfigGenerator) _parser).setSocket(null);
                    socket.close();
                } catch (IOException e) {
                    //Do nothing
                }
            }
        }
        super.afterPropertiesSet();
    }

    /**
     * Called manually to start the broker that afterPropertiesSet built.
     */
    public void init() throws Exception {
        BrokerService broker = getBroker();
        // manually called.
        setStart(true);
        broker.start();
    }
}
