// Stand-in for the host installer: the install adapter as the host calls it.
package com.ibm.cic.agent.core;

import com.ibm.cic.common.core.model.InstallableUnitPair;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface IInstallAdaptor {

	String getId();

	IStatus preInstallConfigure(InstallableUnitPair entry, InstallContext ctx, IProgressMonitor monitor);

	IStatus install(InstallableUnitPair entry, InstallContext ctx, IProgressMonitor monitor);

	IStatus postInstallConfigure(InstallableUnitPair entry, InstallContext ctx, IProgressMonitor monitor);
}
