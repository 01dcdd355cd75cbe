/*
 * Builds each StateCondition from its type constant plus setters or addOperand, then checks what
 * isTrue reports against files in a fresh temporary folder.
 */
package com.ibm.cic.agent.internal.adapters.executeAdapter.execAdv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StateConditionTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private static StateCondition file(File path, String evaluate) {
		StateCondition c = new StateCondition(StateCondition.TYPE_FILE);
		c.setFileCondition(path.getPath(), evaluate);
		return c;
	}

	private static StateCondition log(File path, String evaluate) {
		StateCondition c = new StateCondition(StateCondition.TYPE_LOG);
		// The pattern is a regular expression that matches "step 1 done" but not "step 1 started".
		c.setLogCondition(path.getPath(), "step \\d+ done", evaluate);
		return c;
	}

	private static StateCondition combine(int type, StateCondition... operands) {
		StateCondition c = new StateCondition(type);
		for (StateCondition operand : operands) {
			c.addOperand(operand);
		}
		return c;
	}

	@Test
	public void fileConditionChecksExistenceAsEvaluated() throws Exception {
		File present = temp.newFile("present");
		File missing = new File(temp.getRoot(), "missing");
		// Evaluate text ignores case, so "yes" and "YES" both ask for the file to exist; "false"
		// asks for it to be absent, so a missing file then holds.
		assertTrue(file(present, "yes").isTrue());
		assertFalse(file(missing, "YES").isTrue());
		assertFalse(file(present, "false").isTrue());
		assertTrue(file(missing, "false").isTrue());
	}

	@Test
	public void logConditionWaitsForItsPattern() throws Exception {
		File logFile = new File(temp.getRoot(), "install.log");
		// A missing log counts as no match, so only the false evaluate holds; a non-matching line
		// changes nothing until "step 1 done" is written.
		assertFalse(log(logFile, "true").isTrue());
		assertTrue(log(logFile, "false").isTrue());
		Files.write(logFile.toPath(), "step 1 started\n".getBytes());
		assertFalse(log(logFile, "True").isTrue());
		assertTrue(log(logFile, "false").isTrue());
		Files.write(logFile.toPath(), "step 1 started\nstep 1 done\n".getBytes());
		assertTrue(log(logFile, "true").isTrue());
		assertFalse(log(logFile, "false").isTrue());
	}

	@Test
	public void combinatorsFollowTheirOperands() throws Exception {
		File present = temp.newFile("present");
		StateCondition yes = file(present, "yes");
		StateCondition no = file(present, "false");
		// AND with no operands holds and OR with none does not; AND fails on any false operand, OR
		// holds on any true one, and NOT with no operand is false.
		assertTrue(combine(StateCondition.TYPE_AND).isTrue());
		assertFalse(combine(StateCondition.TYPE_OR).isTrue());
		assertFalse(combine(StateCondition.TYPE_AND, yes, no, yes).isTrue());
		assertTrue(combine(StateCondition.TYPE_OR, no, yes).isTrue());
		assertFalse(combine(StateCondition.TYPE_NOT, yes).isTrue());
		assertFalse(combine(StateCondition.TYPE_NOT).isTrue());
	}
}
