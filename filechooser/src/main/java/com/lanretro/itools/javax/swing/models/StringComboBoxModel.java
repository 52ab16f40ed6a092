package com.lanretro.itools.javax.swing.models;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box model of strings, empty when made.
 */
public class StringComboBoxModel extends DefaultComboBoxModel {
}
