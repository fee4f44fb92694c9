package com.ibm.ismp.wizardx.conditions;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.log.LogService;
import com.installshield.wizard.service.security.SecurityService;

/**
 * Condition that asks the security service whether the current user has admin privileges.
 */
public class AdminCheckWizardBeanCondition extends WizardBeanCondition
{
    public static final String copyrights1 = "Licensed Material - Property of IBM "
			+ "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. "
			+ "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final String copyrights = "Licensed Material - Property of IBM "
			+ "IBM(R) CrossWorlds(R) Servers(R) Version 4.1.0, 5724-C10. "
			+ "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String copyright = "(c) Copyright IBM Corporation 1997-2002.";

    private boolean exitProgram;
    private boolean isDebug;

    public AdminCheckWizardBeanCondition()
    {
	}

    /**
     * Declares the services this condition requires.
     *
     * @param buildSupport
     *            com.installshield.wizard.WizardBuilderSupport
     */
    public void build(WizardBuilderSupport buildSupport)
    {
		// These names must match the getService lookups in evaluateTrueCondition. That method
		// fetches both services.
		buildSupport.putRequiredService("securityService");
		buildSupport.putRequiredService("logService");
	}

    /**
     * Subclasses implement this method in order to define the condition. The return value
     * from this method will determine what value is returned from the <code>evaluate()</code>
     * method.
     *
     * @return true or false, depending on whether or not the condition is satisfied.
     */
    protected boolean evaluateTrueCondition()
    {
		// Starts false, so a failed lookup leaves the condition reading as non-admin.
		boolean admin = false;
		try
		{
			LogService logSvc = (LogService)getWizardBean().getWizard().getServices().getService("logService");
			SecurityService ss = (SecurityService)getWizardBean().getWizard().getServices().getService("securityService");

			admin = ss.isCurrentUserAdmin();

		}
		catch (ServiceException se)
		{
			logEvent(this, "err", se);
		}
		return admin;
	}

    /**
     * Returns the default name, a short description of the bean.
     *
     * @return java.lang.String
     */
    public String defaultName()
    {
        return "Admin Check Condition";
    }

    /**
     * Returns a long description of the bean.
     *
     * @return java.lang.String
     */
    public String describe()
    {
        // An evaluate value of 1 is taken as the "must have" sense. Every other value is described
        // as the negated requirement.
        int evaluate = getEvaluate();

        if (evaluate == 1)
            return "Must have admin privileges.";
        else
            return "Must not have admin privileges.";
    }
}
