/*
 * Declares four metafield ids for the rptopt key group. Each is made by MetafieldIdFactory.valueOf
 * from its lower-camel key, e.g. RPTOPT_MIME_TYPE from rptoptMimeType.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the report output entity.
 */
public interface ArgoReportOutputField {
	public static final MetafieldId RPTOPT_BYTE_ARRAY = MetafieldIdFactory.valueOf("rptoptByteArray");
	public static final MetafieldId RPTOPT_FILE_EXTENSION = MetafieldIdFactory.valueOf("rptoptFileExtension");
	public static final MetafieldId RPTOPT_MIME_TYPE = MetafieldIdFactory.valueOf("rptoptMimeType");
	public static final MetafieldId RPTOPT_NAME = MetafieldIdFactory.valueOf("rptoptName");
}
