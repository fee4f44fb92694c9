package com.ibm.ismp.wizardx.conditions;

import com.installshield.wizard.WizardBeanCondition;

public class UsernameMaxLengthWizardBeanCondition extends WizardBeanCondition {

	private static final String copyright =
		"(C) Copyright IBM Corporation 2003.";

	/**
	 * Applies until setMaxLength is called.
	 */
	private static final int DEFAULT_MAX_LENGTH = 20;

	private int maxLength = DEFAULT_MAX_LENGTH;

	/**
	 * get the max length
	 * @return int - max length
	 */
	int getMaxLength() {
		return maxLength;
	}

	/**
	 * set the max length
	 * @param length - length
	 */
	public void setMaxLength(int length) {
		// Not range-checked. A negative length makes the condition always false, since no name
		// length is below zero.
		maxLength = length;
	}
	
    /**
     * Subclasses implement this method in order to define the condition. The return value
     * from this method will determine what value is returned from the <code>evaluate()</code>
     * method.
     *
     * @return true or false, depending on the username length
     */
    protected boolean evaluateTrueCondition() {
        try
        {
	        // The comparison is inclusive. With maxLength 20, a 20-character name passes and a
	        // 21-character name fails. A missing user.name property throws here and yields false.
	        if ( System.getProperties().getProperty("user.name").length() <= maxLength )
	        	return true;
        } 
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        
        return false;
	}
		
    /**
     * Returns the default name, a short description of the bean.
     *
     * @return java.lang.String
     */
    public String defaultName()
    {
        return "Username Length";
    }

    /**
     * Returns a long description of the bean.
     *
     * @return java.lang.String
     */
    public String describe()
    {
        return "Username must be less than specified length.";
    }

}
