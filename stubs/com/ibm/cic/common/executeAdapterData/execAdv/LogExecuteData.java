// Stand-in for the host installer: a log condition, a log file and the pattern to match in it.
package com.ibm.cic.common.executeAdapterData.execAdv;

import com.ibm.cic.common.executeAdapterData.IExecuteData;

public class LogExecuteData implements IExecuteData {

	private final String file;
	private final String pattern;
	private final boolean evaluate;

	public LogExecuteData(String file, String pattern, boolean evaluate) {
		this.file = file;
		this.pattern = pattern;
		this.evaluate = evaluate;
	}

	public String getFile() {
		return file;
	}

	public String getPattern() {
		return pattern;
	}

	public boolean isEvaluate() {
		return evaluate;
	}
}
