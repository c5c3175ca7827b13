/*
 * Abstract fragment base that adds nothing to XLibraryBaseFragment beyond its name.
 */
package com.symevex.base;

public abstract class LibraryBaseFragment extends XLibraryBaseFragment {

}
