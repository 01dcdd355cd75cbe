// Stand-in for the host installer: the argument list of an execAdv element.
package com.ibm.cic.common.executeAdapterData.execAdv;

import com.ibm.cic.common.executeAdapterData.IExecuteData;

public class ArgsExecuteData implements IExecuteData {

	private final ArgExecuteData[] arguments;

	public ArgsExecuteData(ArgExecuteData... arguments) {
		this.arguments = arguments;
	}

	public ArgExecuteData[] getArguments() {
		return arguments;
	}
}
