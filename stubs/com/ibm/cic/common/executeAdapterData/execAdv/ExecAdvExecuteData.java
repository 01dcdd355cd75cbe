// Stand-in for the host installer: an execAdv element, the program to run with its arguments and progress states.
package com.ibm.cic.common.executeAdapterData.execAdv;

import com.ibm.cic.common.commonNativeAdapterData.ICommonNativeData;
import com.ibm.cic.common.executeAdapterData.IExecuteData;

public class ExecAdvExecuteData implements ICommonNativeData, IExecuteData {

	private final String program;
	private final String description;
	private final ArgsExecuteData args;
	private final ProgressExecuteData progress;

	public ExecAdvExecuteData(String program, String description, ArgsExecuteData args, ProgressExecuteData progress) {
		this.program = program;
		this.description = description;
		this.args = args;
		this.progress = progress;
	}

	public String getProgram() {
		return program;
	}

	public String getDescription() {
		return description;
	}

	public ArgsExecuteData getArgs() {
		return args;
	}

	public ProgressExecuteData getProgress() {
		return progress;
	}
}
