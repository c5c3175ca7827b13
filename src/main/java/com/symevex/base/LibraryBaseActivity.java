/*
 * Activity base that adds nothing to XLibraryBaseActivity beyond its name.
 */
package com.symevex.base;

public class LibraryBaseActivity extends XLibraryBaseActivity{

	 
	
	  
}
