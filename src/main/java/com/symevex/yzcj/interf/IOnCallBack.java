/*
 * Callback contract that receives a result together with the callback instance that produced it.
 */
package com.symevex.yzcj.interf;

import com.symevex.base.LibraryBaseProgressCallbackImpl;

public interface IOnCallBack<T> {
    public void callBack(T resul, LibraryBaseProgressCallbackImpl<T> libraryBaseProgressCallback);
}
