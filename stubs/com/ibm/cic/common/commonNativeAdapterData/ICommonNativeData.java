// Stand-in for the host installer: a native data element of an installable unit.
package com.ibm.cic.common.commonNativeAdapterData;

public interface ICommonNativeData {
}
