// Stand-in for the host installer: a file condition, a path that must exist or be absent.
package com.ibm.cic.common.executeAdapterData.execAdv;

import com.ibm.cic.common.executeAdapterData.IExecuteData;

public class FileExecuteData implements IExecuteData {

	private final String path;
	private final boolean evaluate;

	public FileExecuteData(String path, boolean evaluate) {
		this.path = path;
		this.evaluate = evaluate;
	}

	public String getPath() {
		return path;
	}

	public boolean isEvaluate() {
		return evaluate;
	}
}
