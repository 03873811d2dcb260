// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: told what a query found.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> objects, AVException e);
}
