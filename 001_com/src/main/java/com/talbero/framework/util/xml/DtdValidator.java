/*
 * Parses XML from a Reader with DTD validation turned on, resolving each referenced DTD by its
 * file name on the classpath through the Spring application context. Any parse or read failure
 * surfaces as a BizViolation carrying the invalid-XML key, with the cause attached.
 */
package com.talbero.framework.util.xml;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.context.AbstractApplicationContextAwareBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.springframework.core.io.Resource;
import org.springframework.util.StringUtils;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class DtdValidator extends AbstractApplicationContextAwareBean {

	public static final String BEAN_ID = "dtdValidator";

	/**
	 * Validates the xml document retrieved through the given <tt>Reader</tt> against the DTD files referenced
	 * in the parsed xml document, looked up on the classpath.
	 * @return the parsed xml <tt>Document</tt>.
	 */
	public Document validate(Reader inReader) throws BizViolation {
		try {
			SAXBuilder saxBuilder = XmlFactory.createBuilder();
			// Stops the parser from loading external general entities; the DTD itself still goes
			// through the resolver below.
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String inPublicId, String inSystemId) {
					// Only the last path segment of the system id is kept, so "dtd/config.dtd"
					// becomes "config.dtd" for the classpath lookup.
					String filename = StringUtils.getFilename(inSystemId);
					try {
						Resource resource = getApplicationContext().getResource(BeanFactoryUtil.getClassPathFileName(filename));
						InputStream fileStream = resource.getInputStream();
						return new InputSource(fileStream);
					} catch (IOException e) {
						// An unreadable DTD yields an empty source with the original system id
						// instead of an exception.
						InputSource emptySource = new InputSource(new StringReader(""));
						emptySource.setSystemId(inSystemId);
						return emptySource;
					}
				}
			});
			saxBuilder.setValidation(true);
			Document xmlDoc = saxBuilder.build(inReader);
			return xmlDoc;

		} catch (JDOMException e) {
			throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML, null, e);
		} catch (IOException e) {
			throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML, null, e);
		}
	}
}
