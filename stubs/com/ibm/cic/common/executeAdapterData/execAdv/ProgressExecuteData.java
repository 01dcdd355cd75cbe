// Stand-in for the host installer: the progress states of an execAdv element.
package com.ibm.cic.common.executeAdapterData.execAdv;

import com.ibm.cic.common.executeAdapterData.IExecuteData;

public class ProgressExecuteData implements IExecuteData {

	private final StateExecuteData[] states;

	public ProgressExecuteData(StateExecuteData... states) {
		this.states = states;
	}

	public StateExecuteData[] getStates() {
		return states;
	}
}
