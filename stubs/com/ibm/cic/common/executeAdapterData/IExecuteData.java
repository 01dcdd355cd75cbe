// Stand-in for the host installer: the type of every execute data element.
package com.ibm.cic.common.executeAdapterData;

public interface IExecuteData {
}
