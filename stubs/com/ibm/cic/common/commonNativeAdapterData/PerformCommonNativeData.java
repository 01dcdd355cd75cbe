// Stand-in for the host installer: the native data elements that run at one action number.
package com.ibm.cic.common.commonNativeAdapterData;

public class PerformCommonNativeData implements ICommonNativeData {

	private final int action;
	private final ICommonNativeData[] data;

	public PerformCommonNativeData(int action, ICommonNativeData... data) {
		this.action = action;
		this.data = data;
	}

	public int getAction() {
		return action;
	}

	public ICommonNativeData[] getData() {
		return data;
	}
}
