/* Stand-in for the installer framework's TextDisplayPanel: a WizardPanel, nothing more. */
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardPanel;

public class TextDisplayPanel extends WizardPanel {
}
