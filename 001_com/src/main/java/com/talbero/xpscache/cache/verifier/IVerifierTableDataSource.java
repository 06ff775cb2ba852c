package com.talbero.xpscache.cache.verifier;

import com.talbero.xpscache.XpsObject;

import java.util.Collection;
import java.util.List;

/**
 * A side of a verification: gives the objects of the tables.
 */
public interface IVerifierTableDataSource {

	Collection<XpsObject> getObjects(List<VerifierTableBehavior> inTableBehaviors);

	String getName();
}
