// Stand-in for the host installer: wraps an exception in a CoreException with an ERROR status.
package com.ibm.cic.agent.core.commonNativeInstallAdapter;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

public class Util {

	/**
	 * @param message the status message, or null for the exception's text
	 */
	public static CoreException coreException(Throwable e, String message) {
		return new CoreException(Status.error(message != null ? message : e.toString(), e));
	}
}
