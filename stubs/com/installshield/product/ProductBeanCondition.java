/* Stand-in for the installer framework's ProductBeanCondition: a condition owned by a ProductBean. */
package com.installshield.product;

import com.installshield.wizard.WizardBeanCondition;

public abstract class ProductBeanCondition extends WizardBeanCondition {
    public ProductBean getProductBean() {
        return (ProductBean) getWizardBean();
    }

    public void build(ProductBuilderSupport support) {
    }

    public boolean isEventLogged(String type) {
        return getWizardBean().isEventLogged(type);
    }
}
