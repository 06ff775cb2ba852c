// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.datatype;

public class ULCNumberDataType extends com.solvozo.base.application.ULCProxy implements com.solvozo.base.application.datatype.IDataType {}
