// Stand-in for the host installer: an installable unit, reduced to its native adapter data.
package com.ibm.cic.common.core.model;

import com.ibm.cic.common.commonNativeAdapterData.ICommonNativeData;

public class IInstallableUnit {

	private final ICommonNativeData[] adapterData;

	public IInstallableUnit(ICommonNativeData... adapterData) {
		this.adapterData = adapterData;
	}

	public ICommonNativeData[] getAdapterData() {
		return adapterData;
	}
}
