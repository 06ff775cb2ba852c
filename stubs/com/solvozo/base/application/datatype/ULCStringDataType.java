// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.datatype;

public class ULCStringDataType extends com.solvozo.base.application.ULCProxy implements com.solvozo.base.application.datatype.IDataType {}
