/*
 * Chooses a platform policy that may supply a replacement command line for an install program: the
 * Windows policy wraps .js and .vbs scripts in a cscript call, while null means no replacement.
 */
package com.ibm.cic.agent.internal.adapters.executeAdapter.execAdv;

import com.ibm.cic.common.core.utils.AbstractPlatformPolicyFactory;

import org.eclipse.core.runtime.Path;

class PPExecAdvInstallOperation extends AbstractPlatformPolicyFactory {

	static PPExecAdvInstallOperation m_factory = new PPExecAdvInstallOperation();

	abstract class PPCommon {

		String[] platformSpecificCheck(String programName, Path fullProgname) {
			return null;
		}

	}

	protected Object createLinuxPolicy() {
		return new PPLinux();
	}

	protected Object createWindowsPolicy() {
		return new PPWindows();
	}

	/**
	 * The cast holds because both create methods return PPCommon subclasses.
	 */
	static PPCommon getPolicy() {
		return ((PPCommon) m_factory.getPlatformPolicy());
	}

	class PPWindows extends PPCommon {

		// Script files are run through the Windows script host.
		String[] platformSpecificCheck(String programName, Path fullProgname) {
			String programExtension = fullProgname.getFileExtension();
			if (programExtension != null) {
				// Lower-casing makes the match case-insensitive, so RUN.JS also matches.
				programExtension = programExtension.toLowerCase();
				if ("js".equals(programExtension) || "vbs".equals(programExtension)) { //$NON-NLS-1$ //$NON-NLS-2$
					// //nologo suppresses the script host banner; programName, not the full path,
					// becomes the script argument.
					return new String[] {"cscript.exe", "//nologo", programName}; //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			return null;
		}
	}

	class PPLinux extends PPCommon {
	}
}
