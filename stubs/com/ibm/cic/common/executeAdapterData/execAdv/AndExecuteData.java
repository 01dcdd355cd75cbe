// Stand-in for the host installer: a condition that holds when all of its conditions hold.
package com.ibm.cic.common.executeAdapterData.execAdv;

import com.ibm.cic.common.executeAdapterData.IExecuteData;

public class AndExecuteData implements IExecuteData {

	private final IExecuteData[] conditions;

	public AndExecuteData(IExecuteData... conditions) {
		this.conditions = conditions;
	}

	public IExecuteData[] getConditions() {
		return conditions;
	}
}
