/*
 * A persistent diagnostic-table entity that takes its mapping from its Hbr superclass and is
 * marked global-scope and not extensible.
 */
package com.talbero.framework.persistence;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.util.scope.IGlobalScope;

@SuppressWarnings("serial")
public class CarinaDatabaseDiagnosticTable extends CarinaDatabaseDiagnosticTableHbr implements IGlobalScope, IDataModelNotExtensible {
}
