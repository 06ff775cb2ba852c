package com.talbero.xpscache.cache;

import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.objects.XpoChe;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads XPS cache objects from their XML form: each element with a "tableId" attribute is one
 * object, named by its element and holding its attributes as fields (e.g. {@code <Che gkey="0"
 * pkey="-834206453" tableId="11" .../>}). Other elements (a root holding a dump) are passed through.
 */
public class CacheXmlParser {

	private CacheXmlHandler _handler = new CacheXmlHandler();

	/**
	 * Parses the XML text; the objects are then held by the handler.
	 */
	public void parse(String inXml) throws SAXException, ParserConfigurationException, UnsupportedEncodingException {
		try {
			parse(new ByteArrayInputStream(inXml.getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			throw e;
		} catch (IOException e) {
			throw new SAXException(e);
		}
	}

	/**
	 * Parses the XML stream; the objects are then held by the handler. A failure to read the stream
	 * is reported as a SAXException.
	 */
	public void parse(InputStream inStream) throws SAXException, ParserConfigurationException, UnsupportedEncodingException {
		_handler = new CacheXmlHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(false);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		SAXParser parser = factory.newSAXParser();
		try {
			parser.parse(new InputSource(inStream), _handler);
		} catch (UnsupportedEncodingException e) {
			throw e;
		} catch (IOException e) {
			throw new SAXException(e);
		}
	}

	public CacheXmlHandler getHandler() {
		return _handler;
	}

	/**
	 * The object of the element: a typed object for the elements that have one, else a generic one.
	 */
	static XpsObject createObject(String inElementName, Attributes inAttributes) {
		if ("Che".equals(inElementName)) {
			XpoChe che = new XpoChe();
			for (int i = 0; i < inAttributes.getLength(); i++) {
				che.setAttribute(inAttributes.getQName(i), inAttributes.getValue(i));
			}
			return che;
		}
		XpsObject object = new XpsObject();
		object.setEntityName(inElementName);
		for (int i = 0; i < inAttributes.getLength(); i++) {
			String name = inAttributes.getQName(i);
			String value = inAttributes.getValue(i);
			if ("tableId".equals(name)) {
				object.setTableId(Integer.parseInt(value.trim()));
			} else if ("gkey".equals(name)) {
				object.setGkey(value.trim().length() == 0 ? null : Long.valueOf(value.trim()));
			} else if ("pkey".equals(name)) {
				object.setPkey(value.trim().length() == 0 ? null : Long.valueOf(value.trim()));
			}
			object.setField(name, value);
		}
		return object;
	}

	/**
	 * Collects the objects of the elements.
	 */
	public static class CacheXmlHandler extends DefaultHandler {
		private final List<XpsObject> _objects = new ArrayList<XpsObject>();

		@Override
		public void startElement(String inUri, String inLocalName, String inQName, Attributes inAttributes) throws SAXException {
			if (inAttributes.getValue("tableId") == null) {
				return;
			}
			try {
				_objects.add(createObject(inQName, inAttributes));
			} catch (NumberFormatException e) {
				throw new SAXException("bad number in element " + inQName + ": " + e.getMessage(), e);
			}
		}

		/**
		 * The first object read, or null when none was.
		 */
		public XpsObject getObject() {
			return _objects.isEmpty() ? null : _objects.get(0);
		}

		public List<XpsObject> getObjects() {
			return Collections.unmodifiableList(_objects);
		}
	}
}
