package com.braririo.awt;

import java.awt.datatransfer.StringSelection;

/**
 * Access to services of the system.
 */
public final class Toolkit {
	
	
	/**
	 * Puts the text on the system clipboard.
	 * 
	 * @param text - the text to copy
	 */
	public static final void setSystemClipboard(String text){
		StringSelection selection = new StringSelection(text);
		java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}
	
	
}
