/*
 * Fragment activity base that adds nothing to XLibraryBaseFragmentActivity beyond its name.
 */
package com.symevex.base;

public class LibraryBaseFragmentActivity extends XLibraryBaseFragmentActivity{

	 
	
	  
}
