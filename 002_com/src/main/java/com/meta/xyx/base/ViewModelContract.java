/*
 * Requires each implementer to return a String from httpApiTag; nothing else is declared.
 */
package com.meta.xyx.base;

public interface ViewModelContract {

    String httpApiTag();
}
