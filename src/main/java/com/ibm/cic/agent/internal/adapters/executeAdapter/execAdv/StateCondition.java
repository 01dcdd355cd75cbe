/*
 * Evaluates a tree of progress conditions. Leaf nodes check whether a file exists, or whether a log
 * file's text matches a pattern, or the opposite, as chosen by an evaluate string, and inner nodes
 * combine their operands with AND, OR or NOT. isTrue
 * recurses through the whole tree on every call, so the result reflects the file system at that
 * moment. A node is built by constructing it with a type, then either setting a file or log
 * condition for a leaf or adding operands for a combinator.
 */
package com.ibm.cic.agent.internal.adapters.executeAdapter.execAdv;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * StateCondition for monitoring the progress of custom native operation.
 * 
 * We have 3 state conditions: OR, AND, NOT
 * and 2 file conditions: file existence, log file
 */
public class StateCondition {
    /**
     * State condition types
     */
    public static final int TYPE_OR  		= 1;
    public static final int TYPE_AND 		= 2;
    public static final int TYPE_NOT 		= 3;
    public static final int TYPE_FILE 		= 4;
    public static final int TYPE_LOG       	= 5;

	/**
	 * Operators
	 */
    public static final String OPERATOR_AND = "AND"; //$NON-NLS-1$
    public static final String OPERATOR_OR  = "OR"; //$NON-NLS-1$
    public static final String OPERATOR_NOT = "NOT"; //$NON-NLS-1$

	/**
	 * Condition value keys
	 */
    public static final String KEY_TYPE     = "Type";	// The type of condition //$NON-NLS-1$
    public static final String KEY_VALUE    = "Value";	// The value of condition //$NON-NLS-1$
    public static final String KEY_PATH     = "Path";	// The path of file to check //$NON-NLS-1$
    public static final String KEY_EVALUATE = "Evaluate";// Whether to evaluate 'true/false' //$NON-NLS-1$
    public static final String KEY_FILE  	= "File";	// The file to match //$NON-NLS-1$
    public static final String KEY_PATTERN  = "Pattern";// Pattern to match//$NON-NLS-1$


    /**
     * Holds one of the TYPE_ constants, which decides both which fields are used and how isTrue
     * evaluates the node.
     */
    private int type = 0;											// Type of condition

    /**
     * Set only for file and log leaves, and replaced as a whole by each set call.
     */
    private Properties properties = null;							// Properties related to condition

    /**
     * Created only for AND, OR and NOT; for other types it stays null, so addOperand must only be
     * called on those three types.
     */
    private Vector<StateCondition> operands = null;                          		// List of operands

    public StateCondition(int type) {
	this.type = type;

	// Build the list of operands if necessary
	if ((type == TYPE_AND) || (type == TYPE_OR) || (type == TYPE_NOT)) {
	    operands = new Vector<StateCondition>();
	}
    }

    /**
     * Set a file condition
     * @param path the path whose existence is checked
     * @param eval evaluate condition
     */
    public void setFileCondition(String path, String eval) {
	Properties p = new Properties();
	// Properties rejects null values, so both path and eval must be non-null here.
	p.setProperty(KEY_PATH, path);
	p.setProperty(KEY_EVALUATE, eval);
	properties = p;
    }
 
    /**
     * Set a log file related condition
     * @param file the log file
     * @param pattern the pattern for matching the file 
     * @param eval evaluate condition
     */
    public void setLogCondition(String file, String pattern, String eval) {
    	Properties p = new Properties();
    	p.setProperty(KEY_FILE, file);
   	    p.setProperty(KEY_PATTERN, pattern);
    	p.setProperty(KEY_EVALUATE, eval);
    	properties = p;
    }
    
    /**
     * Add an operand condition
     * @param c a state condition
     */
    public void addOperand(StateCondition c) {
 	// Operands are evaluated in the order they were added.
 	operands.add(c);
    }

    /**
     * Test the state of this condition
     * @return true if satisfied
     */
    public boolean isTrue() {
        //for file and log condition
	if (type == StateCondition.TYPE_FILE) {
		return isFileConditionTrue();
	}
	else if (type == StateCondition.TYPE_LOG) {
		return isLogConditionTrue();
	}
		//for NOT, AND, OR condition
	else if (type == StateCondition.TYPE_AND) {
		// Stops at the first false operand; with no operands, the AND is true.
		Iterator<StateCondition> iter = operands.iterator();
		while (iter.hasNext()) {
		    StateCondition c = iter.next();
		    if (!c.isTrue()) {
			return false;
		    }
		}
		return true;
    	}
    	else if (type == StateCondition.TYPE_OR) {
		// Stops at the first true operand; with no operands, the OR is false.
		Iterator<StateCondition> iter = operands.iterator();
		while (iter.hasNext()) {
		    StateCondition c = iter.next();
		    if (c.isTrue()) {
			return true;
		    }
		}
		return false;
    	}
    	else if (type == StateCondition.TYPE_NOT) {
		// Only the first operand is negated, and a NOT without any operand evaluates to false
		// rather than true.
		Iterator<StateCondition> iter = operands.iterator();
		if (iter.hasNext()) {
		    StateCondition c = iter.next();
                    return (!c.isTrue());
		}
		return false;
	}
    	else {
	    // A type that matches none of the constants above counts as already satisfied.
	    return true;
	}
    }
    
    private boolean isFileConditionTrue() {
        String path = properties.getProperty(StateCondition.KEY_PATH);
        String evaluate = properties.getProperty(StateCondition.KEY_EVALUATE);
        File file = new File(path);
        boolean isFileExist = file.exists();
        
        // A case-insensitive "true" or "yes" means the file must exist; any other value, such as
        // the "false" that callers pass, means it must be absent.
        if (evaluate.equalsIgnoreCase("true") || evaluate.equalsIgnoreCase("yes")) { //$NON-NLS-1$ //$NON-NLS-2$
            return isFileExist;
        }
        else {
        	//evaluate condition is false
            return !isFileExist;
        }
    }
        
    private boolean isLogConditionTrue() {
        String fileName = properties.getProperty(StateCondition.KEY_FILE);
        String evaluate = properties.getProperty(StateCondition.KEY_EVALUATE);
        // The result depends on whether the named log file's text contains a match of the pattern,
        // using the same evaluate rule as a file condition; a missing or unreadable file has none.
        File file = new File(fileName);
        boolean isMatched;
        try {
            String text = new String(Files.readAllBytes(file.toPath()));
            isMatched = Pattern.compile(properties.getProperty(StateCondition.KEY_PATTERN)).matcher(text).find();
        }
        catch (IOException e) {
            isMatched = false;
        }
        
        if (evaluate.equalsIgnoreCase("true") || evaluate.equalsIgnoreCase("yes")) { //$NON-NLS-1$ //$NON-NLS-2$
            return isMatched;
        }
        else {
        	//evaluate condition is false
            return !isMatched;
        }
    }
}
