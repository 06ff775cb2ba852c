/*
 * Supplies Spring configuration resources built from a list of class-path XML files, rewriting
 * each file's text before it is handed on. Every file goes through the same pipeline: read the
 * text, replace quoted "${name}" placeholders whose value resolveAttributeValue returns, splice
 * whatever injectConfigurationXml returns right after the opening beans tag, and wrap the result
 * in an in-memory resource that still reports the original file name. Subclasses change the
 * outcome through those two hooks and the lifecycle overrides, while the bean name, file list and
 * configuration type come in through setters and are read by the hooks and log lines.
 */
package com.talbero.framework.esb.server.configuration;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.server.IntegrationContextLoadingException;
import com.talbero.framework.util.BizFailure;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.security.util.InMemoryResource;

/**
 * Base integration configurer that loads its configuration files from the class path.
 */
public class IntegrationConfigurerImpl implements IIntegrationConfigurer {

    /**
     * Read by the default jmxDomain resolution, so it must be set before resources are built.
     */
    private String _beanId;
    /**
     * Stays null until setFilesInClassPath is called; the getter turns that into an empty list.
     */
    private List<String> _filesInClassPath;
    /**
     * Must be set before preInitialize, postInitialize or dispose run, since each of them
     * dereferences it to log.
     */
    private EsbConfigurationTypeEnum _configurationTypeEnum;
    private static final Logger LOGGER = Logger.getLogger(IntegrationConfigurerImpl.class);

    @Override
    public String getBeanName() {
        return _beanId;
    }

    public void setBeanName(String inName) {
        this._beanId = inName;
    }

    @Override
    public List<String> getFilesInClassPath() {
        if (_filesInClassPath == null) {
            return new ArrayList<>();
        }
        return Collections.unmodifiableList(_filesInClassPath);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public void setFilesInClassPath(List<String> inFilesInClassPath) {
        // Wraps the given list in a read-only view, so a null argument throws
        // NullPointerException.
        _filesInClassPath = Collections.unmodifiableList(inFilesInClassPath);
    }

    @Override
    public final EsbConfigurationTypeEnum getConfigurationType() {
        return _configurationTypeEnum;
    }

    public void setConfigurationTypeEnum(EsbConfigurationTypeEnum inConfigurationTypeEnum) {
        this._configurationTypeEnum = inConfigurationTypeEnum;
    }

    /**
     * Override this method to inject additional configurations.
     *
     * @param inFileName : File being read.
     * @return : XML to inject, or null if nothing is injected.
     */
    @Nullable
    protected String injectConfigurationXml(String inFileName) {
        //Override and inject additional Spring and SI configurations
        return null;
    }

    /**
     * Override this method to provide the value of an attribute in open file.
     *
     * @param inFileName      : File being read.
     * @param inAttributeName : Header (attribute) name.
     * @return : Value of attribute.
     */
    @Nullable
    protected String resolveAttributeValue(String inFileName, String inAttributeName) {
        // For example, a bean named "orders" turns "${jmxDomain}" in int-common-config.xml into
        // "si.orders".
        if (inFileName.endsWith("int-common-config.xml") && "jmxDomain".equals(inAttributeName)) {
            return "si." + getBeanName();
        }
        //If needed, override to provide the values for other attributes.
        return null;
    }

    /**
     * true, if the JVM must exit upon a failure. Use this for the integration that holds a master configurations
     * on which other configurations significantly depends on.
     *
     * @return : whether the JVM must stop on an initialization failure.
     */
    @Override
    public boolean mustStopJVMOnInitFailure() {
        return false;
    }

    /**
     * Perform any initialization before the application context is being loaded.
     */
    @Override
    public void preInitialize() {
        LOGGER.info(getConfigurationType().getName() + " is preInitialized.");
    }

    /**
     * Perform any initialization after the application context is being loaded.
     */
    @Override
    public void postInitialize() {
        LOGGER.info(getConfigurationType().getName() + " is initialized.");
    }

    @Override
    public void dispose() {
        LOGGER.info(getConfigurationType().getName() + " is disposed.");
    }

    /**
     * Extend to provide more resources if needed at run time.
     *
     * @return cannot be null
     */
    @Override
    @NotNull
    public List<Resource> getResources() {

        List<Resource> configResources = new ArrayList<>();
        if (getFilesInClassPath() != null) {
            for (String filesInClassPath : getFilesInClassPath()) {
                // Each path is resolved relative to this class's package unless it starts with a
                // slash.
                Resource cpr = new ClassPathResource(filesInClassPath, IntegrationConfigurerImpl.class);
                try {
                    Resource rc = getEnhancedResource(cpr);
                    configResources.add(rc);
                } catch (IntegrationContextLoadingException inE) {
                    LOGGER.error(inE);
                }
            }
        }
        return configResources;
    }


    @Override
    @NotNull
    public String getResource(String inConfigFileName) throws IntegrationContextLoadingException {
        try {
            // Matches by suffix, so "common-config.xml" also picks "int-common-config.xml"; if
            // several entries match, any one of them may be chosen.
            Optional<String> filename = getFilesInClassPath().stream().filter(fileName -> fileName.endsWith(inConfigFileName)).findAny();
            if (filename.isPresent()) {
                ResourcePatternResolver resourcePatternResolver = new PathMatchingResourcePatternResolver();
                Resource[] resources = resourcePatternResolver.getResources("classpath*:" + filename.get());
                // Zero matches, or the same path found more than once on the class path, falls
                // through to the not-found failure.
                if (resources.length == 1) {
                    return getEnhancedXml(resources[0]);
                }
            }
            throw BizFailure.create("Config file not found: " + inConfigFileName);
        } catch (Exception inE) {
            throw new IntegrationContextLoadingException(inE);
        }
    }

    @Override
    @NotNull
    public Resource getEnhancedResource(Resource inResource) throws IntegrationContextLoadingException {
        try {
            String xml = getEnhancedXml(inResource);
            // The filename override keeps the in-memory copy reporting the source file's name.
            return new InMemoryResource(xml) {
                @Override
                public String getFilename() {
                    return inResource.getFilename();
                }
            };
        } catch (Exception inE) {
            LOGGER.error(inE);
            throw new IntegrationContextLoadingException(inE);
        }
    }

    @Override
    @NotNull
    public Resource getEnhancedResource(@NotNull final String inXMLConfig, @NotNull final String inXMLFileName) throws IntegrationContextLoadingException {
        try {
            String constructedXML = getEnhancedXml(inXMLConfig, inXMLFileName);
            // Same placeholder-then-injection pipeline as for a class-path resource, applied to
            // XML already in memory.
            String injectedXml = injectConfigurationXml(inXMLFileName);
            String completeXML = mergeXml(constructedXML, injectedXml);
            return new InMemoryResource(completeXML) {
                @Override
                public String getFilename() {
                    return inXMLFileName;
                }
            };
        } catch (Exception inE) {
            throw new IntegrationContextLoadingException(inE);
        }
    }

    private String getEnhancedXml(Resource inResource) throws IOException {
        StringWriter writer = new StringWriter();
        // The stream is closed on exit, and the bytes are decoded with the platform default
        // charset.
        try (InputStream in = inResource.getURL().openStream()) {
            IOUtils.copy(in, writer);
        }
        String originalXmlContent = writer.toString();
        String constructedXML = getEnhancedXml(originalXmlContent, inResource.getFilename());
        String injectedXml = injectConfigurationXml(inResource.getFilename());
        return mergeXml(constructedXML, injectedXml);
    }

    private String getEnhancedXml(String inOriginalXmlContent, final String inResourceFileName) {

        int beginIndex = 0;
        int endIndex = 0;
        StringBuilder sb = new StringBuilder(inOriginalXmlContent);
        /*
         * Replace each "${attribute}" placeholder whose value can be resolved.
         */
        String value;
        String inXml;
        // Scans for placeholders sitting directly inside double quotes; a "${" that has no later
        // "}\"" ends the scan.
        while ((beginIndex = sb.indexOf("\"${", beginIndex)) != -1) {
            if ((endIndex = sb.indexOf("}\"", beginIndex)) != -1) {
                // Skips the three characters of "\"${" and trims, so "${ jmxDomain }" resolves the
                // same as "${jmxDomain}".
                String attr = sb.substring((beginIndex + 3), endIndex).trim();
                value = resolveAttributeValue(inResourceFileName, attr);
                if (value != null) {
                    // Replaces from "$" through "}" and keeps both quotes, so "\"${jmxDomain}\""
                    // becomes "\"si.orders\"".
                    sb.replace(beginIndex + 1, endIndex + 1, value);
                }
                // Moves the search past the replaced value, or past "\"${" when nothing was
                // resolved, which leaves that placeholder in the text unchanged.
                beginIndex = beginIndex + (value == null ? 0 : value.length()) + 3;
                inXml = sb.toString();
                sb = new StringBuilder(inXml);
            } else {
                break;
            }
        }
        return sb.toString();
    }

    private static String mergeXml(@NotNull String inOriginalXmlContent, @Nullable String inInjectedXml) {
        if (inInjectedXml == null) {
            return inOriginalXmlContent;
        }
        // Requires at least one attribute after "beans"; a bare "<beans>" or a missing beans
        // element leaves the content unchanged, and the injected XML is dropped.
        Pattern p = Pattern.compile("<beans [^>]*>");
        Matcher m = p.matcher(inOriginalXmlContent);
        if (m.find()) {
            int endIndex = m.end();
            // For example, "<beans a=\"1\"><bean/>" with injected "<x/>" becomes "<beans
            // a=\"1\">\r\n<x/><bean/>".
            return inOriginalXmlContent.substring(0, endIndex) + "\r\n" + inInjectedXml + inOriginalXmlContent.substring(endIndex);
        }
        return inOriginalXmlContent;
    }

}
