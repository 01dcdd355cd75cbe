/*
 * Runs an execAdv native operation and reports its progress from file and log state conditions.
 * doExec starts the ProcessRunner on a CustomOperationThread. The calling thread then walks the
 * configured states in order, builds a StateCondition tree for each, and polls it once a second
 * until it holds or the runner thread ends. Each satisfied state advances the progress monitor by
 * the difference from the previous state's percent. Arguments, the description and the condition
 * paths all go through variable substitution.
 */
package com.ibm.cic.agent.internal.adapters.executeAdapter.execAdv;

import com.ibm.cic.agent.core.AbstractVariableSubstitution;
import com.ibm.cic.agent.core.InstallContext;
import com.ibm.cic.agent.core.commonNativeInstallAdapter.ExecInstallOperation;
import com.ibm.cic.agent.core.commonNativeInstallAdapter.ICommonNativeInstallAdapter;
import com.ibm.cic.agent.core.commonNativeInstallAdapter.Messages;
import com.ibm.cic.agent.core.commonNativeInstallAdapter.Util;
import com.ibm.cic.common.commonNativeAdapterData.PerformCommonNativeData;
import com.ibm.cic.common.core.model.IInstallableUnit;
import com.ibm.cic.common.executeAdapterData.IExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.AndExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.ArgExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.ExecAdvExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.FileExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.LogExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.NotExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.OrExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.StateExecuteData;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;

/**
 * Run the execute custom native handler: common:execAdv.
 */
public class ExecAdvInstallOperation extends ExecInstallOperation {
	public ExecAdvInstallOperation(int action, IInstallableUnit iu, InstallContext ctx, ExecAdvExecuteData data, PerformCommonNativeData performData, ICommonNativeInstallAdapter.SupplementaryLogWriter writer) {
		super(action,iu,ctx,data,performData, writer);
		
	}

	/**
	 * The runner is passed to Thread as its Runnable, and this call does not return until that
	 * thread has been joined or an exception is raised.
	 */
	protected void doExec(ProcessRunner runner, IProgressMonitor monitor) throws CoreException {
		new CustomOperationThread(runner).runCustomOperationThread(monitor);
	}
	

	/**
	 * Builds one command-line argument per ArgExecuteData, in order, with variables substituted
	 * and absolute paths allowed. An argument that fails substitution is kept as its raw text, so
	 * the result always has the same length as the argument data.
	 */
	protected String[] getArguments() {
		ArgExecuteData[] argsData = getExecAdvData().getArgs().getArguments();
		String[] result = new String[argsData.length];
		for (int i=0; i<argsData.length;++i) {
			try {
				result[i] =  performVariableSubstitutions(argsData[i].getArgText(),AbstractVariableSubstitution.AllowAbsolutePath.TRUE);
			}
			catch (AbstractVariableSubstitution.VariableSubstitutionException e) {
				//just use the original String.
				result[i] =  argsData[i].getArgText();
			}
		}
			
		return result;
	}
	/**
	 * Applies the platform policy, which may wrap the program in another command.
	 */
	protected String[] platformSpecificCheck(String programName, Path fullProgname) {
		return PPExecAdvInstallOperation.getPolicy().platformSpecificCheck(programName, fullProgname);
	}

	/**
	 * Casts the inherited data back to the ExecAdvExecuteData type that the constructor requires.
	 */
	private ExecAdvExecuteData getExecAdvData() {
		return (ExecAdvExecuteData)getData();
	}
	
	/**
	 * A handy thread to run the custom native operation and monitor the
	 * state conditions. When the activity is finished, we stop the monitor.
	 */
	private class CustomOperationThread extends Thread
	{
		public CustomOperationThread(Runnable runnable) {
			super(runnable);
		}

		/**
		 * Custom Native Operation wrapper.
		 * @param monitor
		 * @throws CoreException
		 */
		public void runCustomOperationThread(IProgressMonitor monitor) throws CoreException {
			try {
				// Progress is counted in percent, so state percents map directly onto monitor work
				// units.
				int totalWork = 100;
				int prevPercent = 0;

				monitor.beginTask(null, totalWork);
				monitor.subTask(getSubtask(prevPercent));

				// The process starts before state tracking begins, so the conditions below are
				// polled while it runs.
				this.start();
				
				StateExecuteData[] stateList = getExecAdvData().getProgress().getStates();
				
				// Each state waits for its own condition before the next one is considered, and
				// the monitor is advanced by the difference from the previous percent. For states
				// at 20, 50 and 100 percent, the monitor receives worked(20), worked(30) and
				// worked(50).
				states: for (int i = 0; i < stateList.length; i++) {
					StateExecuteData currState = stateList[i];
					int currPercent = currState.getPercent();
					IExecuteData currCondition = currState.getCondition();
					StateCondition conditionObj = createConditionObj(currCondition);
					//wait the condition to be true
					while (!conditionObj.isTrue()) {
						// While the runner thread is alive, the condition is re-checked once a
						// second. Once the thread has ended, the labelled break skips all
						// remaining states, and no further progress is reported for them.
						if (isAlive()) {
						    sleep(1000);	
						}
						else {
							//the end of the process is reached, stop tracking the states
							break states;
						}
					}
					monitor.worked(currPercent - prevPercent);
					prevPercent = currPercent;
					
					// Update percentage and descriptive message
					monitor.subTask(getSubtask(prevPercent));
				}
				
				// Waits for the process thread even when state tracking stopped early, so done is
				// reported only after the runner has finished.
				join();
				monitor.done();
			} catch (Exception e) {
				// Any failure here, such as a substitution error or an interrupted sleep or join,
				// is wrapped in a CoreException that carries the exception's text.
				throw Util.coreException(e, e.toString());
			}
		}
		
		private String getSubtask(int prevPercent) throws AbstractVariableSubstitution.VariableSubstitutionException {
			String operation = performVariableSubstitutions(getExecAdvData().getDescription());
			// Clamps only the displayed percent to the range 0 to 100, so 130 shows as 100 and -5
			// shows as 0; the amounts passed to monitor.worked are not clamped.
			int percent = prevPercent > 100 ? 100 : prevPercent < 0 ? 0 : prevPercent;
			return NLS.bind(Messages.CustomOperationThread_ProgressDesOnGoing, new Object[] {
					String.valueOf(percent),
					operation });
		}
		
		/**
		 * Recursively mirrors the IExecuteData tree as StateCondition objects. File and log paths
		 * are variable-substituted, and the evaluate flag is passed as the string form of a
		 * boolean. NOT takes at most one child, while AND and OR take any number; a missing child
		 * list leaves the node with no operands. Any other data type yields null.
		 */
		private StateCondition createConditionObj(IExecuteData execData) throws AbstractVariableSubstitution.VariableSubstitutionException {
			StateCondition currCondition = null;
			if (execData instanceof FileExecuteData) {
				FileExecuteData currData = (FileExecuteData)execData;
				currCondition = new StateCondition(StateCondition.TYPE_FILE);
				currCondition.setFileCondition(performVariableSubstitutions(currData.getPath(),AbstractVariableSubstitution.AllowAbsolutePath.TRUE),
                        String.valueOf(currData.isEvaluate()));
			}
			else if (execData instanceof LogExecuteData) {
				LogExecuteData currData = (LogExecuteData)execData;
				currCondition = new StateCondition(StateCondition.TYPE_LOG);
				currCondition.setLogCondition(performVariableSubstitutions(currData.getFile(),AbstractVariableSubstitution.AllowAbsolutePath.TRUE),
											  currData.getPattern(), String.valueOf(currData.isEvaluate()));
			}
			else if (execData instanceof NotExecuteData) {
				NotExecuteData currData = (NotExecuteData)execData;
				IExecuteData child = currData.getCondition();
				currCondition = new StateCondition(StateCondition.TYPE_NOT);
				if (child != null) {
					StateCondition childCondition = createConditionObj(child);
					currCondition.addOperand(childCondition);
				}
			}
			else if (execData instanceof AndExecuteData) {
				AndExecuteData currData = (AndExecuteData)execData;
				IExecuteData[] children = currData.getConditions();
				currCondition = new StateCondition(StateCondition.TYPE_AND);
				if (children != null) {
					for (IExecuteData element : children) {
						StateCondition childCondition = createConditionObj(element);
						currCondition.addOperand(childCondition);
					}
				}
			}
			else if (execData instanceof OrExecuteData) {
				OrExecuteData currData = (OrExecuteData)execData;
				IExecuteData[] children = currData.getConditions();
				currCondition = new StateCondition(StateCondition.TYPE_OR);
				if (children != null) {
					for (IExecuteData element : children) {
						StateCondition childCondition = createConditionObj(element);
						currCondition.addOperand(childCondition);
					}
				}
			}
			
			return currCondition;
		}
	}	
}
