package cn.jpush.android.api;

import java.util.Set;

/** Stand-in for the JPush client (no registry serves it): the answer to setting alias and tags. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
