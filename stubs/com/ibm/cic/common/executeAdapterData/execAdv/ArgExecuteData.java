// Stand-in for the host installer: one argument of an execAdv element.
package com.ibm.cic.common.executeAdapterData.execAdv;

import com.ibm.cic.common.executeAdapterData.IExecuteData;

public class ArgExecuteData implements IExecuteData {

	private final String argText;

	public ArgExecuteData(String argText) {
		this.argText = argText;
	}

	public String getArgText() {
		return argText;
	}
}
