/*
 * JVM diagnostics in the BizRequest and BizResponse style: loaded packages as ValueObject rows and
 * a thread dump as ValueHolder entries.
 */
package com.talbero.carina.diagnostic.system;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import java.util.List;

/**
 * The jvm diagnostics.
 */
public interface IJvmDiagnostics {

	List<ValueObject> getJvmLoadedPackages(BizRequest inRequest, BizResponse inOutResponse);

	List<ValueHolder> getThreadDumpVao(BizRequest inRequest, BizResponse inOutResponse);
}

