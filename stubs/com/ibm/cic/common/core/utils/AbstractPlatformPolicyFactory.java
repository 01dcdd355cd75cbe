// Stand-in for the host installer: creates once the policy object of the platform it runs on.
package com.ibm.cic.common.core.utils;

public abstract class AbstractPlatformPolicyFactory {

	private Object policy;

	protected abstract Object createLinuxPolicy();

	protected abstract Object createWindowsPolicy();

	/**
	 * The Windows policy on Windows, the Linux one elsewhere.
	 */
	public Object getPlatformPolicy() {
		if (policy == null) {
			policy = System.getProperty("os.name").startsWith("Windows") ? createWindowsPolicy() : createLinuxPolicy(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return policy;
	}
}
