// Stand-in for com.parse:parse-livequery-android (not served here), its part inside the SDK's own
// package: the Parse SDK 1.17 internals the LiveQuery client needs (the app id and client key, a
// query's where as JSON, an object from the server's JSON), as the library's 1.0 releases reached
// them from this package.
package com.parse;

import org.json.JSONObject;

public final class LiveQueryCodec {

    private LiveQueryCodec() {
    }

    public static String applicationId() {
        return ParsePlugins.get().applicationId();
    }

    public static String clientKey() {
        return ParsePlugins.get().clientKey();
    }

    /** The query's constraints as the REST API's where, pointers encoded as pointers. */
    public static JSONObject where(ParseQuery<?> query) {
        return (JSONObject) PointerEncoder.get().encode(query.getBuilder().build().constraints());
    }

    /** An object of the server's JSON (objectId, createdAt, fields ...), as the registered subclass. */
    public static <T extends ParseObject> T decode(JSONObject json, String className) {
        return ParseObject.fromJSON(json, className, ParseDecoder.get());
    }
}
