/*
 * Session data as string pairs, read by key and merged in bulk.
 */
package com.selvenor.utils.session;

import java.util.Map;

public interface Session {

    String get(String key);

    /** Merges the given keys into the stored session. */
    void set(Map<String, String> values);
}
