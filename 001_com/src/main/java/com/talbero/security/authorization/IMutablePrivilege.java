/*
 * Writable view of a privilege that sets its name and description keys, scope coordinates, feature
 * ids and debug history. Diagnostic sources are added with appendSource rather than replaced.
 */
package com.talbero.security.authorization;

import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.license.feature.IFeatureId;

import java.util.List;

public interface IMutablePrivilege extends IPrivilege
{
	void setDescriptionKey( PropertyKey inDescriptionKey );

	void setNameKey( PropertyKey inNameKey );

	void setScopeCoordinates( ScopeCoordinates inScopeCoordinates );

	void setFeatureIds( List<IFeatureId> inFeatureIds );

	void setDebugHistory( String inDebugHistory );

	/**
	 * Adds a source instead of replacing, so one privilege can record several origins.
	 */
	void appendSource( IDetailedDiagnostics inSource );
}
