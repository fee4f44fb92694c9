/* Stand-in for the installer framework's WizardBeanCondition: a condition owned by a bean, evaluated
   as it is (evaluate 1) or negated (evaluate 2). */
package com.installshield.wizard;

public abstract class WizardBeanCondition {
    private WizardBean wizardBean;
    private int evaluate = 1;

    public WizardBean getWizardBean() {
        return wizardBean;
    }

    public void setWizardBean(WizardBean wizardBean) {
        this.wizardBean = wizardBean;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public boolean evaluate() {
        boolean holds = evaluateTrueCondition();
        return evaluate == 2 ? !holds : holds;
    }

    protected abstract boolean evaluateTrueCondition();

    public abstract String defaultName();

    public abstract String describe();

    public void build(WizardBuilderSupport support) {
    }

    public void logEvent(Object source, String type, Object message) {
        wizardBean.logEvent(source, type, message);
    }
}
