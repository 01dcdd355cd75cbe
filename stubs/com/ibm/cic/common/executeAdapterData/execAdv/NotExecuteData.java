// Stand-in for the host installer: the negation of a condition.
package com.ibm.cic.common.executeAdapterData.execAdv;

import com.ibm.cic.common.executeAdapterData.IExecuteData;

public class NotExecuteData implements IExecuteData {

	private final IExecuteData condition;

	public NotExecuteData(IExecuteData condition) {
		this.condition = condition;
	}

	public IExecuteData getCondition() {
		return condition;
	}
}
