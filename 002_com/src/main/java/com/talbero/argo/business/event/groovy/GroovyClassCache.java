/*
 * Compiles Groovy source into classes and caches up to 200 of them in a least-recently-used map
 * keyed by the source text. getGroovyClass checks the cache and, on a miss, calls parseGroovy,
 * which wraps the source in the preamble and postamble before compiling. Both default to empty
 * strings, are set through the setters, and are not part of the cache key.
 */
package com.talbero.argo.business.event.groovy;

import com.talbero.framework.util.BizFailure;

import groovy.lang.GroovyClassLoader;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.collections.map.LRUMap;
import org.codehaus.groovy.control.CompilationFailedException;

public class GroovyClassCache {
	public static final String BEAN_ID = "generalGroovyClassCache";

	public Class getGroovyClass(String inGroovyCode) {
		Class groovyClass = (Class)_classCache.get(inGroovyCode);
		if (groovyClass == null) {
			// Let's limit this synchronization.  The worst that could happen is the
			// cache entry could be compiled twice.
			synchronized(GroovyClassCache.class) {
				groovyClass = parseGroovy(inGroovyCode);
				_classCache.put(inGroovyCode, groovyClass);
			}
		}
		return groovyClass;
	}

	public Class parseGroovy(String inGroovyCode) {
		String script = _preAmble + inGroovyCode + _postAmble;

		ClassLoader parent = getClass().getClassLoader();
		// A new loader for each compile, child of this class's loader, so compiled scripts can see
		// the application's classes.
		GroovyClassLoader loader = new GroovyClassLoader(parent);
		Class groovyClass;
		try {
			groovyClass = loader.parseClass(script);
		}
		catch (CompilationFailedException e) {
			// Turns the Groovy compile error into a BizFailure whose message carries the
			// compiler's text.
			BizFailure bizFailure = BizFailure.createProgrammingFailure("Failed to parse groovy action:\n" + e, e);
			throw bizFailure;
		}
		finally {
			// Runs on success and failure alike, and a close error is dropped so the compiled
			// class is still returned.
			try { loader.close(); }
			catch (IOException e) { }
		}
		return groovyClass;
	}

	public void setPreAmble(String inPreAmble) {
		_preAmble = inPreAmble;
	}

	public void setPostAmble(String inPostAmble) {
		_postAmble = inPostAmble;
	}

	private String _preAmble = "";
	private String _postAmble = "";
	private Map _classCache =  Collections.synchronizedMap(new LRUMap(200));

}
