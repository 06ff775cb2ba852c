package com.talbero.xpscache.util;

import com.talbero.xpscache.XpsKeyFactory;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.CacheXmlParser;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

import javax.xml.parsers.ParserConfigurationException;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Reads a dump of the XPS cache (the XML form of its objects) into a map of the objects by key.
 */
public class CachePersister {

	/**
	 * Puts the objects of the dump file into the map, keyed by {@link XpsKeyFactory#createXpsObjectKey}.
	 *
	 * @return the number of objects read
	 */
	public int readCacheFromFile(Map<String, XpsObject> inOutCache, File inDumpFile) throws IOException {
		InputStream in = new BufferedInputStream(new FileInputStream(inDumpFile));
		try {
			CacheXmlParser parser = new CacheXmlParser();
			parser.parse(in);
			int count = 0;
			for (XpsObject object : parser.getHandler().getObjects()) {
				inOutCache.put(XpsKeyFactory.createXpsObjectKey(object.getTableId(), object.getCacheKey()), object);
				count++;
			}
			LOGGER.info("read " + count + " objects from " + inDumpFile);
			return count;
		} catch (SAXException e) {
			throw new IOException("cannot parse cache dump " + inDumpFile + ": " + e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			throw new IOException("cannot parse cache dump " + inDumpFile + ": " + e.getMessage(), e);
		} finally {
			in.close();
		}
	}

	private static final Logger LOGGER = Logger.getLogger(CachePersister.class);
}
