/*
 * Stand-in for the JPush SDK's TagAliasCallback: told the result code (0 = set) of setting an
 * alias and tags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
