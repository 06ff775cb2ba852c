/*
 * Replaces the resources of a persisted bundle with the pairs read from a UTF-8 properties stream.
 * The stream is wrapped as a Spring resource and parsed through PropertiesLoaderSupport; then the
 * bundle's resource list is cleared and one resource is added per parsed key. Read failures go
 * into the bound transaction's collector as a system-failure violation, and the caller's stream is
 * closed in every case.
 */
package com.talbero.framework.configuration.localization.imports;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.localization.business.PersistentResourceBundle;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.InputStreamResource;
import org.springframework.core.io.support.PropertiesLoaderSupport;

final class ResourcePropertiesImporter extends AbstractResourceBundleImporter {
	
	/**
	 * @see com.talbero.framework.configuration.localization.imports.AbstractResourceBundleImporter#importResourceBundle(com.talbero.framework.portal.UserContext, java.lang.Long, com.talbero.framework.util.io.FileTypeEnum, java.io.InputStream)
	 */
	@Override
	@Nullable
	public MessageCollector importResourceBundle(UserContext inUserContext, Long inBundleGkey, FileTypeEnum inFileType, InputStream inInputStream){
		MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();

		N4LocalizedProperty n4l = new N4LocalizedProperty(inInputStream);

		
		try {
			// Parsing happens before the bundle is touched, so an IOException here leaves the
			// existing resources as they were.
			Properties props = n4l.getProperties();
			Enumeration  enumeration = props.keys();

			HibernateApi hibernateApi = HibernateApi.getInstance();
			
			PersistentResourceBundle bundle = (PersistentResourceBundle) hibernateApi.get(PersistentResourceBundle.class,inBundleGkey);

			// remove the existing resources and flush before adding the imported ones
			bundle.getCfgbundResources().clear();
			hibernateApi.flush();
				
			// Properties enumerates keys in hash order, not file order; a key repeated in the file
			// appears once, with the value from its last occurrence.
			while( enumeration.hasMoreElements()) {
				String key = (String)enumeration.nextElement();
				String value =  props.getProperty(key);
				bundle.addResource(key,value);
			}
		} catch (IOException e) {
			BizViolation bizViolation = BizViolation.create(FrameworkPropertyKeys.FAILURE__SYSTEM, null, e);
			messageCollector.appendMessage(bizViolation);
		} finally{
			if ( inInputStream != null) {
				try {
					inInputStream.close();
				} catch (IOException e) {
					LOGGER.error("Exception while closing input stream: ", e);
				}
			}
		}
			
		return messageCollector;
	}
	
	/**
	 * Loads the wrapped stream as a single properties location, decoded with the UTF-8 file
	 * encoding set in the constructor.
	 */
	private class N4LocalizedProperty extends PropertiesLoaderSupport {
		N4LocalizedProperty( InputStream inInputStream) {
		    setFileEncoding("UTF-8");
		    setLocation(new N4InputStream(inInputStream));
		}
		
		Properties getProperties() throws IOException {
			Properties props = new Properties();
			loadProperties(props);
			return props;
		}
	}
	
	/**
	 * Adapts the raw stream to the Resource type that setLocation needs; an InputStreamResource
	 * hands out its stream only once, so getProperties can succeed only once per instance.
	 */
	private class N4InputStream extends InputStreamResource {
		N4InputStream(InputStream inInputStream) {
			super(inInputStream);
		}

		@Override
		public String getFilename() throws IllegalStateException {
		    return "";
		}
		
	}
		
	private static final Logger LOGGER = Logger.getLogger(ResourcePropertiesImporter.class);
	
}
