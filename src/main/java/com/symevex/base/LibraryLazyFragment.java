/*
 * Abstract fragment base that adds nothing to XLibraryLazyFragment beyond its name.
 */
package com.symevex.base;

public abstract class LibraryLazyFragment extends XLibraryLazyFragment {

}
