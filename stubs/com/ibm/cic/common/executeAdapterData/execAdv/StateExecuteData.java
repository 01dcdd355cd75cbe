// Stand-in for the host installer: a progress state, the percent reached once its condition holds.
package com.ibm.cic.common.executeAdapterData.execAdv;

import com.ibm.cic.common.executeAdapterData.IExecuteData;

public class StateExecuteData implements IExecuteData {

	private final int percent;
	private final IExecuteData condition;

	public StateExecuteData(int percent, IExecuteData condition) {
		this.percent = percent;
		this.condition = condition;
	}

	public int getPercent() {
		return percent;
	}

	public IExecuteData getCondition() {
		return condition;
	}
}
